/*
 * Base activity for screens built on a view binding. onCreate styles the status bar, injects
 * through FragmentRegistry, registers with EventBus when asked, creates the launcher and inflates
 * VB. It then shows the binding alone or below a title bar it builds in code. Subclasses steer
 * this through the open hooks hasTitleBar, needsEventBus and isStatusBarDarkFont, which run inside
 * super.onCreate before the subclass's own onCreate code. One loading popup is built lazily and
 * reused by every showLoading call until dismissLoading hides it.
 */
package me.charity.core.base.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.elvivan.module.res.R
import com.lxj.xpopup.impl.LoadingPopupView
import app.ui.extensions.getViewColor
import app.ui.extensions.getViewDimension
import app.ui.extensions.getViewDimensionPixelSize
import app.ui.extensions.setVisibleOrGone
import binding.ViewBindingInflater
import launcher.ActivityLauncher
import com.lxj.xpopup.XPopup
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.FragmentRegistry
import java.util.Locale

/**
 * 描述:Activity基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener, OnTitleBarListener {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStartActivityLauncher: ActivityLauncher

    //标题
    private var titleBar : TitleBar? = null
    /**
     * Built on the first showLoadingPopup call and kept for the activity's life, so later calls
     * only update and reshow it.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Inflated in onCreate from the VB type; subclasses may touch it only after super.onCreate
     * returns.
     */
    lateinit var mBinding: VB

    private fun bindClickListener(listener: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * 发送消息
     */
    fun postEventBus(messageEvent: EventBusMessageEvent, isStick: Boolean = false) {
        // A sticky post is kept by EventBus, so a subscriber registered later with sticky = true
        // still receives the latest event of this type.
        if (isStick) {
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            EventBus.getDefault().post(messageEvent)
        }
    }

    /**
     * 显示加载框
     */
    fun showLoading(content: String?) {
        // This variant can be closed by an outside tap or the back key.
        showLoadingPopup(content, true)
    }

    /** The presenters' showLoading (MvpView): the loading popup. */
    fun showLoading(content: String?, canceledOnTouchOutside: Boolean) = showLoadingPopup(content, canceledOnTouchOutside)
    
    fun getTitleBar():TitleBar?{
        return titleBar
    }

    /** Dark status-bar text, for screens with a light top. */
    open fun isStatusBarDarkFont(): Boolean = false

    /**
     * When true, onCreate places the binding below a created title bar; when false, the binding
     * root is the whole content view.
     */
    open fun hasTitleBar(): Boolean {
        return true
    }

    override fun onRightClick(bar: TitleBar?) {}
    override fun onTitleClick(bar: TitleBar?) {}
    
    /**
     * 子类是否需要接收EventBus
     */
    open fun needsEventBus(): Boolean {
        // Read in both onCreate and onDestroy, so the answer must not change during the activity's
        // life, or register and unregister fall out of step.
        return false
    }

    /**
     * 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun messageEventBusBackground(messageEvent: EventBusMessageEvent) {}

    /**
     * A normal post reaches both these handlers and the sticky ones; the sticky flag only adds
     * delivery of the last sticky event at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: EventBusMessageEvent) {}

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    open fun stickyMessageEventBusBackground(messageEvent: EventBusMessageEvent) {}

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun stickyMessageEventBusMain(messageEvent: EventBusMessageEvent) {}

    /**
     * 弹出Loading
     *
     * @param content        加载框内容
     * @param canceledOnTouchOutside 外部是否可以点击取消
     */
    fun showLoadingPopup(content: String?, canceledOnTouchOutside: Boolean) {
        // Outside-touch dismissal is disabled in the builder, then overwritten on each call
        // through popupInfo below.
        if (null == loadingPopup) {
            val builder = XPopup.Builder(this).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(true)
            }
            loadingPopup = builder.asLoading(null, R.layout.xpopup_custom_center_loading, null)
        }
        loadingPopup?.let {
            it.popupImplView.findViewById<View>(R.id.tv_title)
                .setVisibleOrGone(content.isNullOrEmpty())
            // Back key and outside tap follow the same flag, so a non-cancelable loading closes
            // only through dismissLoading.
            it.popupInfo.isDismissOnTouchOutside = canceledOnTouchOutside
            it.popupInfo.isDismissOnBackPressed = canceledOnTouchOutside
            it.setTitle(content)
            it.show()
        }
    }

    /**
     * 设置点击监听事件
     *
     * @param views 点击View
     */
    fun setOnClickListeners(vararg views: View) {
        bindClickListener(this, *views)
    }

    override fun onClick(v: View) {}
    /**
     * With a String argument this overload wins over Activity.setTitle(CharSequence), so only the
     * title bar text changes; without a title bar it does nothing.
     */
    fun setTitle(titleName: String) {
        titleBar?.setTitle(titleName)
    }

    /**
     * 点击左侧按钮关闭页面
     */
    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }
    
    /**
     * 固定字体缩放比例
     */
    override fun attachBaseContext(context: Context) {
        // With fontScale 1, sp sizes ignore the user's system font setting; the change reaches
        // this activity's resources through the new context passed to super.
        val configuration = context.resources.configuration
        configuration.fontScale = 1f
        val configurationContext = context.createConfigurationContext(configuration)
        super.attachBaseContext(configurationContext)
    }
    
    /**
     * 隐藏加载框
     */
    fun dismissLoading() {
        loadingPopup?.let { it.dismiss() }
    }

    /**
     * Changes this activity's resources in place, so text already shown stays as it was and only
     * strings loaded afterwards use English.
     */
    fun applyEnglishLocale() {
        val locale = Locale("en")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.setLocale(locale)
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        } else {
            resources.configuration.locale = locale
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
    }

    /**
     * Needs mBinding already inflated, because mBinding.root is added below the title bar; the bar
     * gets a fixed dp_48 height and the binding fills the rest.
     */
    fun createContentView(): View{
        val contentView = LinearLayoutCompat(this).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(-1,-1)
            orientation = LinearLayoutCompat.VERTICAL
            //添加标题
            addView(createTitleBar(),-1,getViewDimensionPixelSize(me.charity.core.R.dimen.dp_48))
            // Hands the title bar to ImmersionBar so its layout takes the status bar area into
            // account.
            com.gyf.immersionbar.ImmersionBar.setTitleBar(this@BaseBindingActivity, titleBar)
            com.gyf.immersionbar.ImmersionBar.with(this@BaseBindingActivity, false).apply {
                // This runs after the styling in onCreate, so dark status-bar text is forced on
                // every screen with a title bar, whatever isStatusBarDarkFont returns.
                statusBarDarkFont(true)
                init()
            }
            //添加视图
            addView(mBinding.root,-1,-1)

        }
        return contentView
    }


    /**
     * Also stores the bar in titleBar, which setTitle, getTitleBar and onDestroy rely on; the
     * activity is its listener, so the left icon finishes the screen.
     */
    fun createTitleBar(): TitleBar {
        val titleBar  = TitleBar(this).apply {
            setBackgroundColor(getViewColor(me.charity.core.R.color.white))
            setLeftIcon(me.charity.core.R.mipmap.ic_black_finish)
            setLeftIconSize(getViewDimensionPixelSize(me.charity.core.R.dimen.dp_26),getViewDimensionPixelSize(me.charity.core.R.dimen.dp_26))
            setTitleColor(getViewColor(me.charity.core.R.color.c_333333))
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken as pixels.
            setTitleSize(0,getViewDimension(me.charity.core.R.dimen.sp_18))
            setTitleStyle(1)
            setLineVisible(false)
            setOnTitleBarListener(this@BaseBindingActivity)
        }
        this.titleBar = titleBar
        return titleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.gyf.immersionbar.ImmersionBar.with(this, false).apply {
            statusBarDarkFont(isStatusBarDarkFont())
            init()
            init()
        }
        FragmentRegistry.getInstance().inject(this)
        if (needsEventBus()) {
            EventBus.getDefault().register(this)
        }
        mStartActivityLauncher = ActivityLauncher(this)
        mBinding = ViewBindingInflater.inflate(this, layoutInflater)
        // super.setContentView is called directly, so a subclass override of setContentView is not
        // used for this content.
        super.setContentView(if (hasTitleBar()) createContentView() else mBinding.root)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener drops the title bar's reference back to this activity.
        titleBar?.setOnTitleBarListener(null)
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }
}
