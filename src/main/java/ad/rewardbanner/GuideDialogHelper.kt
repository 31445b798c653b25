/*
 * Shows onboarding overlays built from GuideDialogFragment, each configured with finger, text and
 * content positions and shown under the tag "dialog". The swipe and background guides each check
 * their own AppSettings flag and set it to true right after show(), so each appears only while its
 * flag is false. The tap guide has no such check and shows a new dialog on every call.
 */
package ad.rewardbanner

import androidx.fragment.app.FragmentManager
import app.date.AppSettings
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.widget.dialog.GuideDialogFragment

object GuideDialogHelper {

    /**
     * 显示上下滑动引导
     */
    fun showSwipeGuide(supportFragmentManager: FragmentManager) {
        // A false flag means the swipe guide has not been shown yet; the flag is set to true right
        // after show(), so later calls skip the dialog.
        if (!AppSettings.IS_FIRST_OPEN_WALLPAPER) {
            GuideDialogFragment.newInstance().apply {
                setGuideCancelable(true)
                setFingerWidth(69f)
                setFingerHeight(92f)
                setFingerImage(R.mipmap.biz_ic_guide_finger_2)
                setFingerX(210f)
                setFingerY(330f)
                setTextY(74f)
                setTipText("上下滑动可切换壁纸")
                setTextX(207f)
            }.show(supportFragmentManager, "dialog")
            AppSettings.IS_FIRST_OPEN_WALLPAPER = true
        }
    }

    /**
     * 显示点击组件区域引导
     */
    fun showTapGuide(supportFragmentManager: FragmentManager) {
        // There is no first-time check here, so each call stacks another dialog under the same
        // "dialog" tag.
        GuideDialogFragment.newInstance().apply {
            setGuideCancelable(true)
            setFingerWidth(69f)
            setFingerHeight(92f)
            setFingerImage(R.mipmap.biz_ic_guide_finger_1)
            setFingerX(195f)
            setFingerY(172f)
            setTextY(111f)
            setTipText("点击组件区域会有惊喜哦")
            setContentImage(R.mipmap.biz_bg_guide_content_1)
            setContentWidth(83f)
            setTextX(299f)
            setContentHeight(71f)
        }.show(supportFragmentManager, "dialog")
    }

    /**
     * 显示全屏背景引导
     */
    fun showBackgroundGuide(supportFragmentManager: FragmentManager) {
        if (!AppSettings.IS_FIRST_GUIDE_MAIN_OPEN) {
            GuideDialogFragment.newInstance().apply {
                // The full-screen background guide cannot be dismissed by the user, unlike the
                // other two guides, which are cancelable.
                setFullScreen(true)
                setBackgroundImage(R.mipmap.biz_bg_guide)
                setGuideCancelable(false)
            }.show(supportFragmentManager, "dialog")
            AppSettings.IS_FIRST_GUIDE_MAIN_OPEN = true
        }
    }
}
