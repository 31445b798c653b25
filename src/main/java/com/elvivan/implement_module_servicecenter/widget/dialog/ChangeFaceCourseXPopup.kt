package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import app.flags.LocalFlagManager
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.XpopupChangeFaceCourseBinding
import com.lxj.xpopup.core.CenterPopupView

/** The change-face course shown over the preview on first use; closing it marks it seen. */
class ChangeFaceCourseXPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.xpopup_change_face_course

    override fun onCreate() {
        super.onCreate()
        XpopupChangeFaceCourseBinding.bind(popupImplView).xpopupClose.setOnClickListener {
            LocalFlagManager.isShowChangeCourse = false
            dismiss()
        }
    }
}
