/*
 * Base activity that hosts one fragment from getContentFragment in the layout's frame, with its
 * own finish button in place of the base title bar.
 */
package me.charity.core.base.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import me.charity.core.R
import me.charity.core.databinding.ActivityDefaultBinding

abstract class BaseDetaultActivity : BaseBindingActivity<ActivityDefaultBinding>() {

    /**
     * Inverts the base default, so these screens get no created title bar.
     */
    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.finish -> { finish() }
        }
    }

    abstract fun getContentFragment(): Fragment



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setOnClickListeners(mBinding.finish)

        // Adding only on a fresh start avoids a second copy after recreation, when the fragment
        // manager restores the first.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.frame,getContentFragment())
                show(getContentFragment())

            }.commitAllowingStateLoss()
        }

    }
}
