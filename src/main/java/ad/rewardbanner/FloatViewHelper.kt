/*
 * Shows a floating prompt inside a host ViewGroup and slides the main activity's float view out
 * and back in. showFloatView inflates the prompt, empties the container, wires the confirm and
 * close buttons and adds the prompt; both buttons clear isFloatViewShown and empty the container,
 * with confirm first calling the callback. animateFloatViewOut moves the float view down and
 * clears startDelayEnabled until that animation ends. animateFloatViewIn returns the view to its
 * laid-out position and waits START_DELAY_MS first whenever startDelayEnabled is still false.
 */
package ad.rewardbanner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import binding.bind
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFloatingViewBinding
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import launcher.ActivityLauncher

object FloatViewHelper {

    // 标记是否展示floatView
    @JvmStatic
    var isFloatViewShown = false

    /**
     * Becomes false when animateFloatViewOut is called, and only
     * FloatAnimatorListener.onAnimationEnd sets it back to true.
     */
    private var startDelayEnabled = true

    const val ANIMATION_DURATION_MS = 600L

    const val START_DELAY_MS = 1000L

    interface ConfirmCallback {
        fun onConfirm()
    }

    fun showFloatView(
        context: Context,
        activity: FragmentActivity,
        startActivityLauncher: ActivityLauncher,
        floatView: ViewGroup,
        confirmCallback: ConfirmCallback? = null
    ) {

        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied and the container's default layout params are used on addView.
        val view = layoutInflater.inflate(R.layout.wi_item_floating_view, null)

        val binding: WiItemFloatingViewBinding = view.bind(WiItemFloatingViewBinding::class.java)
        // Removes every child of the container, not just an earlier prompt, so repeated calls
        // leave exactly one prompt.
        removeFloatViews(floatView = floatView)
        binding.confirmButton.setOnClickListener {
            onConfirmClick(confirmCallback, floatView, it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(floatView, it)
        }
        binding.titleText.text = "获取所有特权"
        floatView.addView(view)
    }


    fun removeFloatViews(floatView: ViewGroup) {
        var index = floatView.childCount
        if (index <= 0) {
            return
        }
        floatView.removeAllViews()
    }

    private fun onConfirmClick(confirmCallback: ConfirmCallback?, floatView: ViewGroup, v: View) {
        // 执行确认逻辑
        confirmCallback?.onConfirm()
        // 隐藏悬浮窗
        isFloatViewShown = false
        removeFloatViews(floatView)
    }

    private fun onCloseClick(floatView: ViewGroup, v: View) {
        // 隐藏悬浮窗
        isFloatViewShown = false
        removeFloatViews(floatView)
    }

    fun animateFloatViewIn(activity: FragmentActivity?) {
        // Only WiMainActivity provides getFloatView, so for any other activity, or for null,
        // nothing is animated.
        if (activity !is WiMainActivity) {
            return
        }
        // Animating translationY to 0 returns the view to its laid-out position from wherever the
        // out-animation left it.
        val translationOff = 0f
        val animFloat1 = ObjectAnimator.ofFloat(
            activity.getFloatView(),
            "translationY",
            translationOff
        )
        animFloat1.duration = ANIMATION_DURATION_MS
        // When called before the out-animation has ended, the slide back starts 1000 ms later
        // instead of at once.
        if (!startDelayEnabled) {
            animFloat1.startDelay = START_DELAY_MS
        }
        animFloat1.start()
    }


    fun animateFloatViewOut(activity: FragmentActivity?) {
        startDelayEnabled = false
        if (activity !is WiMainActivity) {
            return
        }
        // A positive translationY moves the view down by the value that
        // SizeUtils.dp2px(150f) returns.
        val translationOn = SizeUtils.dp2px(150f).toFloat()
        val animFloat2 =
            ObjectAnimator.ofFloat(activity.getFloatView(), "translationY", translationOn)
        animFloat2.duration = ANIMATION_DURATION_MS
        // The listener restores startDelayEnabled when this 600 ms slide finishes.
        animFloat2.addListener(FloatAnimatorListener())
        animFloat2.start()
    }

    class FloatAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            startDelayEnabled = true
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
}
