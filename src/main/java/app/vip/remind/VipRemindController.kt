/*
 * Drives a membership-unlock flow for a list of function ids. It shows a reminder popup, a
 * forced-payment popup, a retain-video popup or a reminder page, and routes their buttons to a
 * lazily built ReloadingContentPresenter through onReload. Both presenters are created with this
 * controller as their view, so the overridden callbacks below turn what they report into pages,
 * popups and UiCallback calls. Setters return this so they chain, and type, bean, extras, launcher
 * and listener must be set before the popups or callbacks that read them. The host activity is
 * held through a weak reference, and every popup and navigation uses it.
 */
package app.vip.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callback.ReloadingView
import app.callback.UiCallback
import app.changeface.FaceTaskPresenter
import app.changeface.ReloadingContentPresenter
import launcher.ActivityLauncher
import app.ui.extensions.navigateTo
import app.switchconfig.SwitchConfigManager
import app.vip.route.launchVipPageForResult
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.activity.SetCallShowPayActivity
import com.elvivan.module.auth.activity.SetWallPagerPayActivity
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.widget.dialog.IAAVIPOpenRemindXPopup
import com.elvivan.module.auth.widget.dialog.RetainFaceVideoXPopup
import com.elvivan.module.auth.widget.dialog.VIPOpenRemindXPopup
import com.elvivan.module.common_new.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import ui.reload.ReloadView
import java.lang.ref.WeakReference

/**
 * 会员提醒弹窗控制器,用于提醒和购买会员
 */
class VipRemindController(activity: Activity) : ReloadingView, ReloadView {

    /**
     * 弹窗类型: 1 会员开通提醒弹窗, 2 强制付费弹窗, 3 来电秀会员提醒页, 4 壁纸会员提醒页
     */
    private var type = 0
    /**
     * Merged into the reminder-page bundle and passed to launchVipPageForResult; null adds
     * nothing.
     */
    private var extras: Bundle? = null
    private var retainPopup: RetainFaceVideoXPopup? = null
    private var vipPopup: VIPOpenRemindXPopup? = null
    /**
     * Required by onReloadSuccess, onIntegralLoaded and showReloading. The first two throw
     * IllegalArgumentException when it is missing, and the third fails on !!.
     */
    private var launcher: ActivityLauncher? = null
    private var listener: UiCallback? = null

    @JvmField
    var bean: ReloadingBean? = null
    /**
     * Pending ids in order. The head is unlocked next, and each finished id is removed in
     * onLoading.
     */
    private var functionIds: MutableList<Long> = ArrayList()
    /**
     * Created on the first getPayPopup call, so only flows that press a pay or watch button build
     * it.
     */
    private val payPopupLazy = lazy {
        ReloadingContentPresenter(this)
    }

    /**
     * requireActivity throws if the fragment is not attached, so use this only after attach.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * Built once and reused. forcedPayment is set on it, and its vip-center button reloads the pay
     * presenter; both handlers return false.
     */
    private val vipPopupLazy = lazy {
        val popup = IAAVIPOpenRemindXPopup(getActivity())
        popup.forcedPayment = true
        popup.onVIPRemindClickListener = object : IAAVIPOpenRemindXPopup.OnVIPRemindClickListener {
            override fun onStartVipCenterClick(): Boolean {
                getPayPopup().onReload()
                return false
            }

            override fun onBackClick(): Boolean {
                return false
            }
        }
        popup
    }

    private val helperLazy = lazy {
        FaceTaskPresenter(this)
    }
    /**
     * Held weakly so the controller does not keep the activity alive; getActivity fails once it is
     * collected.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    fun setLauncher(launcher: ActivityLauncher): VipRemindController {
        this.launcher = launcher
        return this
    }

    /**
     * Replaces any earlier ids with this single one: ids [5, 6] followed by setFunctionId(9) leave
     * [9].
     */
    fun setFunctionId(functionId: Long): VipRemindController {
        if (functionIds.isNotEmpty()) {
            functionIds.clear()
        }
        functionIds.add(functionId)
        return this
    }

    /**
     * Throws NullPointerException when no ids are set. Otherwise it starts the helper on the first
     * id with the stored bean without removing it; removal happens in onLoading.
     */
    fun launchFirstFunction() {
        if (functionIds.isEmpty()) {
            throw NullPointerException("functionId list can't be empty")
        }
        val id = functionIds.first()
        getHelper().makeAuthAfter(id, bean)
    }

    override fun onLoading(functionId: Long, bean: ReloadingBean?) {
        // The unlocked id is done; the next one starts, or the listener hears once all are.
        functionIds.remove(functionId)
        // With ids [1014, 1017], onLoading(1014) leaves [1017] and starts 1017. Then
        // onLoading(1017) empties the list, and the listener gets 1017.
        if (functionIds.isEmpty()) {
            listener?.onDataLoaded(functionId, bean)
        }else{
            val id = functionIds.first()
            // The next id starts with the stored this.bean, ignoring the bean passed in.
            getHelper().makeAuthAfter(id, this.bean)
        }
    }

    /**
     * 显示会员开通提醒弹窗
     */
    fun showVipRemind() {
        // The popup is only rebuilt and shown again while isShow() returns false.
        if (vipPopup == null || !vipPopup!!.isShow()) {
            // onRefresh runs before every show, including when the popup already exists.
            listener?.onRefresh()
            // The popup and its click handlers are made once, and later shows only build a new
            // XPopup wrapper around it.
            if (vipPopup == null) {
                vipPopup = VIPOpenRemindXPopup(getActivity())
                // The free-save text is chosen only at creation, so a switch change after the
                // first show is not applied to this popup.
                if (SwitchConfigManager.isFreeSaveVideo()) {
                    vipPopup!!.setFreeContent("观看视频免费保存")
                    vipPopup!!.setShowFree(true)
                }
                vipPopup!!.setOnVIPRemindClickListener(object : VIPOpenRemindXPopup.VIPRemindClickListener {
                    // Watching an ad opens the retain-video popup instead of the pay presenter.
                    override fun onWatchAdClick(): Boolean {
                        showRetainPopup()
                        return true
                    }

                    override fun onStartVipCenterClick(): Boolean {
                        getPayPopup().onReload()
                        return true
                    }

                    override fun onBackClick(): Boolean {
                        return false
                    }
                })
            }
            // Back presses and outside taps do not close it, so it closes through its own buttons
            // or the dismiss in showReloading.
            XPopup.Builder(getActivity()).hasStatusBarShadow(false)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView) {
                        listener?.onLoadComplete()
                    }
                })
                .asCustom(vipPopup)
                .show()
        }
    }

    /**
     * Throws NullPointerException when the reference is missing, and the !! throws as well once
     * the activity has been collected.
     */
    override fun getActivity(): Activity {
        if (activityRef == null) {
            throw NullPointerException("activity can't be null")
        }
        return activityRef?.get()!!
    }

    fun getHelper(): FaceTaskPresenter {
        return helperLazy.value
    }

    fun setBean(bean: ReloadingBean): VipRemindController {
        this.bean = bean
        return this
    }

    fun getPayPopup(): ReloadingContentPresenter {
        return payPopupLazy.value
    }

    fun setExtras(extras: Bundle?): VipRemindController {
        this.extras = extras
        return this
    }

    /**
     * 打开会员提醒页面
     */
    fun openVipRemindActivity() {
        // Type 3 opens the call-show page; every other type, including 4 and 0, opens the
        // wallpaper page.
        val path = if (type == 3) {
            "/auth/SetCallShowVIPRemindActivity"
        } else {
            "/auth/SetWallPagerVIPRemindActivity"
        }
        // The bean goes under "data", then the extras are copied over it, so an extras entry named
        // "data" replaces the bean.
        getActivity().navigateTo(path,
            bundleOf("data" to bean).apply { extras?.let{ putAll(it) } })
    }

    /**
     * Replaces the pending ids with the list's contents in order; an empty list makes
     * launchFirstFunction throw.
     */
    fun setFunctionIds(list: List<Long>): VipRemindController {
        if(functionIds.isNotEmpty()){
            functionIds.clear()
        }
        functionIds.addAll(list)
        return this
    }

    /**
     * 显示强制付费弹窗
     */
    fun showForcedPayPopup() {
        // Reuses the single lazily built forced popup and shows it only while it is not already
        // showing.
        val forcePopup = getForcedPayPopup()
        if (!forcePopup.isShow()) {
            XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(forcePopup)
                .show()
        }
    }

    fun getForcedPayPopup(): IAAVIPOpenRemindXPopup {
        return vipPopupLazy.value
    }

    /**
     * Reports the stored bean and leaves the pending id list untouched.
     */
    override fun onReloadStart(functionId: Long) {
        listener?.onDataLoaded(functionId, bean)
    }

    fun setType(type: Int): VipRemindController {
        this.type = type
        return this
    }

    override fun onReloadError(functionId: Long, bean: ReloadingBean?) {
        listener?.showMessage("获取积分信息失败,请稍后重试")
    }

    /**
     * Clears the message, throws when no launcher was set, and otherwise asks the pay presenter to
     * reload again.
     */
    override fun onReloadSuccess(functionId: Long, bean: ReloadingBean?) {
        listener?.showMessage(null)
        if (launcher == null) {
            throw java.lang.IllegalArgumentException("startActivityLauncher can't be null")
        }
        getPayPopup().onReload()
    }

    override fun onIntegralLoaded(functionId: Long, info: IntegralInfoBean, bean: ReloadingBean?) {
        if (launcher == null) {
            throw java.lang.IllegalArgumentException("startActivityLauncher can't be null")
        }
        // 1017 picks the wallpaper pay activity; 1014 and every other id pick the call-show pay
        // activity.
        val tClass =  if (functionId == 1014L) {
            SetCallShowPayActivity::class.java
        } else if (functionId == 1017L) {
            SetWallPagerPayActivity::class.java
        } else {
            SetCallShowPayActivity::class.java
        }

        val intent = Intent(getActivity(), tClass).apply {
            // The pay page gets the bean under "data" and the integral info under "integral".
            putExtras(bundleOf("data" to bean, "integral" to info))
        }
        // On RESULT_OK the listener gets the stored this.bean rather than the bean passed in; any
        // other result clears the message.
        launcher?.launch(intent) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) {
                listener?.onDataLoaded(functionId, this.bean)
            }else{
                listener?.showMessage(null)
            }
        }
    }

    override fun onReloadFinished() {
        listener?.showMessage("解锁素材失败,请稍后重试")
    }

    /**
     * A null bean uses the VIP center route; otherwise the bean's own route path is used.
     */
    override fun showReloading(bean: ReloadingBean?) {
        //打开会员购买页面
        val path = if (bean == null) {
            "/vip/VipCenterActivity"
        } else {
            bean.realRoutePath
        }
        // launcher must be set, or the !! throws. The branch runs by type, then onActivityResult
        // always receives the result, so type 0 only forwards it.
        getActivity().launchVipPageForResult(
            launcher!!, path,
            ActivityResultCallback { result: ActivityResult ->
                when(type){
                    // For type 1, RESULT_OK dismisses the reminder popup; any other
                    // result shows it again.
                    1 -> if (result.resultCode == Activity.RESULT_OK) {
                        vipPopup?.dismiss()
                    } else {
                        showVipRemind()
                    }
                    // Type 2 mirrors type 1 for the forced popup: RESULT_OK closes it, and
                    // anything else shows it again.
                    2 -> if (result.resultCode == Activity.RESULT_OK) {
                        getForcedPayPopup().dismiss()
                    } else {
                        showForcedPayPopup()
                    }
                    // Types 3 and 4 do nothing on RESULT_OK and reopen the reminder page on any
                    // other result.
                    3, 4 -> if (result.resultCode != Activity.RESULT_OK) {
                        openVipRemindActivity()
                    }
                }
                listener?.onActivityResult(result)
            },
            extras
        )
        getActivity().overridePendingTransition(R.anim.activity_anim_up_in, R.anim.activity_anim_silent)
    }

    fun setListener(listener: UiCallback): VipRemindController {
        this.listener = listener
        return this
    }

    /**
     * 显示视频挽留弹窗
     */
    private fun showRetainPopup() {
        // Same show-once rule as showVipRemind: the popup is reused and shown only while it is not
        // already showing.
        if (retainPopup == null || !retainPopup!!.isShow()) {
            listener?.onRefresh()
            if (retainPopup == null) {
                retainPopup = RetainFaceVideoXPopup(getActivity())
                retainPopup!!.setOnRetainViewClickListener(object : RetainFaceVideoXPopup.OnRetainViewClickListener {
                    override fun onExitClick(): Boolean {
                        // Exit asks the listener to finish the activity.
                        listener?.onFinishActivity()
                        return true
                    }

                    override fun onWatchAdClick(): Boolean {
                        // Watching the ad leads to the pay presenter's reload, the same as the
                        // vip-center button.
                        getPayPopup().onReload()
                        return true
                    }
                })
            }
            // Cover and video are set on every show, so a bean changed between shows is used; null
            // fields pass through as null.
            retainPopup!!.setCover(bean?.materialCoverImage, bean?.userReloadingVideoUrl)
            XPopup.Builder(getActivity())
                .hasStatusBarShadow(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    // On creation the listener's onRetry runs first, then handleBackImageClick is
                    // called on the popup.
                    override fun onCreated(popupView: BasePopupView) {
                        listener?.onRetry()
                        if (retainPopup != null) {
                            retainPopup!!.handleBackImageClick()
                        }
                    }
                })
                .asCustom(retainPopup)
                .show()
        }
    }
}
