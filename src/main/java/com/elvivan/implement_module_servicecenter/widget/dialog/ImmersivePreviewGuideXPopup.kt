/*
 * A full-screen guide overlay for the immersive preview. Once it is created, it binds its inflated
 * layout and dismisses itself when the user taps anywhere on its root view.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.XpopupImmersivePreviewGuideBinding
import com.lxj.xpopup.impl.FullScreenPopupView

class ImmersivePreviewGuideXPopup(context: Context) : FullScreenPopupView(context) {

    private var binding: XpopupImmersivePreviewGuideBinding? = null

    override fun getImplLayoutId() = R.layout.xpopup_immersive_preview_guide

    override fun onCreate() {
        super.onCreate()
        binding = XpopupImmersivePreviewGuideBinding.bind(popupImplView)
        binding!!.root.setOnClickListener {
            dismiss()
        }
    }
}
