/*
 * Gives fragments a shared lifecycle skeleton: onCreateView inflates the VB binding through
 * ViewBindingInflater, and onViewCreated creates the ActivityLauncher, registers with
 * FragmentRegistry, optionally registers with EventBus, and then calls initView. onResume calls
 * lazyLoad once, the first time the fragment resumes while not hidden, and after that calls
 * onUserVisible; onPause calls onUserInvisible. The loading popup is built on first use and then
 * reused. onDestroy releases the binding and the launcher, so mBinding and fragmentHelper throw
 * NullPointerException if read before they are set or after onDestroy.
 */
package me.charity.core.base.fragment

import launcher.ActivityLauncher
import binding.ViewBindingInflater
import app.ui.extensions.setVisibleOrGone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.elvivan.module.res.R
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import router.FragmentRegistry
import com.lxj.xpopup.XPopup
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared only in onDestroy, so mBinding works from view creation
     * until the fragment itself is destroyed.
     */
    private var _binding: VB? = null

    /**
     * 获取ViewBinding
     * @return ViewBinding
     */
    val mBinding: VB
        get() = _binding!!

    /**
     * Created in onViewCreated, so fragmentHelper cannot be used in onCreateView or earlier.
     */
    private var _fragmentHelper: ActivityLauncher? = null

    /**
     * 获取ActivityLauncher
     * @return ActivityLauncher
     */
    val fragmentHelper: ActivityLauncher
        get() = _fragmentHelper!!

    /**
     * loading弹窗
     */
    var loadingPopup: LoadingPopupView? = null


    /**
     * 是否完成懒加载
     * 懒加载：Lazy load
     * false: 未完成懒加载 true: 已完成懒加载
     */
    var lazyLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //创建ViewBinding
        _binding = ViewBindingInflater.inflate(this, layoutInflater, container, false)


        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _fragmentHelper = null
        // Unregisters only when enabled, which mirrors the guarded register in onViewCreated, so
        // isEventBusEnabled must give the same answer at both points.
        if (isEventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }

    }

    /**
     * 启用EventBus
     * @return Boolean
     */
    open val isEventBusEnabled: Boolean
        get() = false


    /**
     * 发布EventBus消息
     * @param messageEvent EventBusMessageEvent
     */
    fun postEventBus(messageEvent: EventBusMessageEvent, isSticky: Boolean = false) {
        // Sticky events stay held by EventBus and also reach subscribers that register later,
        // through the sticky methods below.
        if (isSticky) {
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            EventBus.getDefault().post(messageEvent)
        }
    }

    /**
     * 设置多个View的ClickListener
     * 此处this指代onClick(View v)在哪个调用就指代哪个
     */
    fun bindClickListeners(vararg views: View) {
        bindClickListener(this, *views)
    }

    /**
     * 设置多个View的ClickListener
     * 此处this指代onClick(View v)在哪个调用就指代哪个
     */
    fun bindClickListener(listener: View.OnClickListener, vararg views: View) {
        for (v in views) {
            v.setOnClickListener(listener)
        }
    }

    /**
     * dismiss掉loading弹窗
     */
    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    /**
     * 显示带message的loading弹窗
     * @param loadingMessage String
     * @param isRequireClose Boolean
     */
    fun showLoading(loadingMessage: String?, isRequireClose: Boolean) {
        // Only the first call builds the popup; later calls just update the same instance's title
        // and dismiss flags.
        if (loadingPopup == null) {
            val popupBuilder = XPopup.Builder(requireActivity())
            popupBuilder.apply {
                dismissOnTouchOutside(
                    false
                )
                hasShadowBg(
                    true
                )
            }
            loadingPopup = popupBuilder.asLoading(
                null,
                R.layout.xpopup_custom_center_loading,
                null
            )
        }
        loadingPopup?.let {
            val title = it.getPopupImplView().findViewById<View>(R.id.tv_title)
            title.setVisibleOrGone(loadingMessage == null || loadingMessage.isEmpty())
            val popupConfig = it.popupInfo
            // Both flags are rewritten on every call because the popup is shared; showLoading(msg,
            // false) followed by showLoadingMessage(msg) makes it closable again.
            popupConfig.isDismissOnTouchOutside = isRequireClose
            popupConfig.isDismissOnBackPressed = isRequireClose
            it.setTitle(loadingMessage)
            it.show()
        }
    }

    /**
     * 显示带message的loading弹窗
     * @param loadingMessage String
     */
    fun showLoadingMessage(loadingMessage: String?) {
        showLoading(loadingMessage, true)
    }

    override fun onPause() {
        super.onPause()
        onUserInvisible()
    }

    override fun onResume() {
        super.onResume()

        // 如果既没完成懒加载又不隐藏，再进行懒加载，完成后设置已完成懒加载
        if (!lazyLoaded && !isHidden) {
            lazyLoad()
            lazyLoaded = true
        }

        //如果未隐藏就是可见的
        if (!isHidden) {
            onUserVisible()
        }
    }


    /**
     * 用户不可见时
     */
    open fun onUserInvisible() {
        //ignore
    }

    /**
     * 用户可见时
     */
    open fun onUserVisible() {
        //ignore
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _fragmentHelper = ActivityLauncher(this)
        FragmentRegistry.getInstance().register(this)

        // onViewCreated can run again when the view is recreated, while unregistering happens only
        // in onDestroy, so the isRegistered check prevents a double registration.
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        // Runs last so that overrides can already use mBinding, fragmentHelper and EventBus.
        initView()
    }

    /**
     * 初始化View
     */
    open fun initView() {
        //ignore
    }

    /**
     * 延迟加载
     */
    open fun lazyLoad() {
        //ignore
    }

    /**
     * 点击事件
     * @param v View
     */
    override fun onClick(v: View) {
        //ignore
    }

    /**
     * messageEventBus事件主线程回调
     * @return Unit
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: EventBusMessageEvent) {

    }

    /**
     * messageEventBus事件后台线执行
     * @return Unit
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun messageEventBusBackground(messageEvent: EventBusMessageEvent) {

    }

    /**
     * 粘性messageEventBus事件主线程回调
     * @return Unit
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun stickyMessageEventBusMain(messageEvent: EventBusMessageEvent) {

    }

    /**
     * 粘性messageEventBus事件后台线执行
     * @return Unit
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    open fun stickyMessageEventBusBackground(messageEvent: EventBusMessageEvent) {

    }

}
