package me.charity.core.base.activity

import androidx.viewbinding.ViewBinding

/**
 * A binding screen without the base's title bar: its layout is the whole screen.
 */
abstract class BaseVBActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    override fun hasTitleBar(): Boolean = false

    /** Swipe-back closing; screens that turn it off return false. */
    open fun isSwipeBackEnabled(): Boolean = true

    fun getViewBinding(): VB = mBinding
}
