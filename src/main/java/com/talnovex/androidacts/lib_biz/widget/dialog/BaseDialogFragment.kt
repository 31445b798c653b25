/*
 * Provides a base for dialog fragments whose subclasses supply only the content view, while window
 * size, gravity, offsets, dimming, animation and back-key handling come from public properties set
 * before the view is created. onCreateView builds the content, passes it to the view-created
 * listener, then applies the window layout. onViewCreated darkens the host activity's window and
 * onDestroyView restores it. show() first invokes the show listener, then adds the fragment
 * through its own transaction.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnKeyListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    /**
     * When true, which is the default, onViewCreated calls initImmersionBar after the base setup;
     * subclasses override either member to skip or change it.
     */
    open val isImmersionEnabled: Boolean get() = true

    open fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .init()
    }

    /**
     * Set in onAttach, so reading it before attachment throws; setWindowAlpha acts on it only when
     * it is an Activity.
     */
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View

    /**
     * Called once per onCreateView with the new content view, before the window layout is applied.
     */
    private var viewCreatedListener: ((View) -> Unit)? = null

    fun setOnViewCreatedListener(listener: (View) -> Unit) {
        viewCreatedListener = listener
    }

    //默认 center
    var gravity = Gravity.CENTER
    /**
     * Installed only when cancelOnTouchOutside is false; returning true consumes the first back
     * press, so it does not cancel the dialog.
     */
    private val keyListener = OnKeyListener { dialog, keyCode, event ->
        return@OnKeyListener isBackKeyDown(dialog, keyCode, event)
    }
    /**
     * Copied into the window attributes by applyWindowLayout; the defaults make the window wrap
     * its content.
     */
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT

    var windowAnimations: Int? = null

    /**
     * 是否允许点击外部dialog消失
     */
    var cancelOnTouchOutside: Boolean = false

    /**
     * 屏幕横向偏移
     */
    var xOffset: Int = 0

    /**
     * 屏幕Y方向偏移
     */
    var yOffset: Int = 0

    /**
     * 背景是否变暗显示
     */
    var dimBehind: Boolean = false

    /**
     * 背景是否全透明显示
     */
    var noDim: Boolean = false

    /**
     * Reads every layout property at call time, so later changes have no effect until it runs
     * again. The dialog's window must exist, or the non-null assertion below throws.
     */
    fun applyWindowLayout() {
        val window = dialog?.window
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (dimBehind && null != window) {
            window.setDimAmount(0f)
        }
        if (noDim && null != window) {
            window.setDimAmount(0f)
        }
        //设置点击外部是否消失
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)

        // Clears the decor view's padding so the content fills the size set in the attributes
        // below.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = width
        lp.height = height
        lp.gravity = gravity
        lp.x = xOffset
        lp.y = yOffset
        windowAnimations?.let { window.setWindowAnimations(it) }
        // Assigning lp back is what makes the window apply the changes made to it.
        window.attributes = lp
        // 键盘事件
        if (!cancelOnTouchOutside) {
            dialog?.setOnKeyListener(keyListener)
        }
    }

    companion object {
        @JvmStatic
        fun isBackKeyDown(
            dialog: DialogInterface,
            keyCiode: Int,
            event: KeyEvent?,
        ): Boolean {
            // A null event makes the comparison false, so only a non-null first press (repeatCount
            // 0) of back returns true; repeats and other keys pass through unhandled.
            val isBack = keyCiode == KeyEvent.KEYCODE_BACK
            return isBack && event?.repeatCount == 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Content first, then the listener, then the layout, so the listener sees the view before
        // the window is configured.
        val view = createContentView(inflater, container, savedInstanceState)
        viewCreatedListener?.invoke(view)
        applyWindowLayout()
        return view
    }

    /**
     * Writes a boolean field declared on DialogFragment, looked up by name through reflection; a
     * missing or inaccessible field only prints the stack trace and leaves the flag unchanged.
     */
    fun setDialogFlag(name: String, value: Boolean) {
        try {
            val field = DialogFragment::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(this, value)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun setWindowAlpha(context: Context, alpha: Float) {
        // Any context that is not an Activity is ignored and no alpha change happens.
        val activity: Activity? = if (context is Activity) context else null
        if (null == activity) {
            return
        }
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    override fun onDestroyView() {
        if (dimBehind) {
            val mDialogContext = mContext
            val alpha = activity?.window?.attributes?.alpha ?: 1f
            // Undoes the dimming from onViewCreated: an alpha of 1 became 0.35 there, and 0.35 /
            // 0.35 gives 1 again.
            val newAlpha = alpha / 0.35F
            setWindowAlpha(mDialogContext, newAlpha)
        }
        if (noDim) {
            setWindowAlpha(mContext, 1f)
        }
        super.onDestroyView()
    }

    private var dismissListener: (() -> Unit)? = null

    private var showListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun setOnShowListener(listener: () -> Unit) {
        showListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // activity is null while the fragment is not attached, so this early return can only
        // trigger for an attached fragment whose host is finishing or destroyed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        showListener?.invoke()
        // Sets DialogFragment's own shown state, because this override adds the fragment itself
        // instead of calling super.show.
        setDialogFlag("mDismissed", false)
        setDialogFlag("mShownByMe", true)
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Unlike commit(), this does not throw after the host has saved its state; the add may
        // then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (dimBehind) {
            val mDialogContext = mContext
            val alpha = activity?.window?.attributes?.alpha ?: 1f
            // Scales the host window's current alpha, so 1 becomes 0.35 and the activity behind
            // the dialog looks darker.
            val newAlpha = 0.35F * alpha
            setWindowAlpha(mDialogContext, newAlpha)
        }
        if (noDim) {
            setWindowAlpha(mContext, 1f)
        }
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the immersion setup sees a fully created view.
        if (isImmersionEnabled) {
            initImmersionBar()
        }
    }
}
