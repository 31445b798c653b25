/*
 * Application delegate for the widget module, which publishes itself as a process-wide instance in
 * attachBaseContext. In onCreate it runs main-process setup, installs the default
 * SmartRefreshLayout header, footer and initializer, initializes JKConverter and starts a task.
 * registerDelegates runs an early start task and a late start task. attachBaseContext must run
 * before isMainProcess, since instance has no value until then.
 */
package app.widget3

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.ui.extensions.getContextColor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.start.CreateStartTask
import com.talnovex.androidacts.implement_module_widget.base.start.EarlyStartTask
import com.talnovex.androidacts.implement_module_widget.base.start.LateStartTask
import com.talnovex.androidacts.lib_biz.base.BaseAppDelegate
import converter.JKConverter
import kotlin.properties.Delegates

class WidgetAppDelegate(app: Application) : BaseAppDelegate(app) {

    companion object {

        /**
         * Delegates.notNull throws IllegalStateException if this is read before attachBaseContext
         * assigns it.
         */
        var instance: WidgetAppDelegate by Delegates.notNull()

        /** 刷新列表默认配置 */
        private fun configureRefreshLayout(context: Context, layout: RefreshLayout) {
            // Applied to every SmartRefreshLayout built after registerRefreshCreators: overscroll
            // bounce and drag are turned off, and the layout view gets a fixed tag.
            layout.setEnableOverScrollBounce(false)
            layout.setEnableOverScrollDrag(false)
            layout.getLayout().setTag("close egg")
        }

        /** 刷新头部样式 */
        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return MaterialHeader(context).apply {
                setColorSchemeResources(R.color.wi_bba2fe)
                setProgressBackgroundColorSchemeResource(me.charity.core.R.color.white)
                setShowBezierWave(false)
            }
        }

        /** 刷新尾部样式 */
        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context).apply {
                setSpinnerStyle(SpinnerStyle.Translate)
                setAccentColor(context.getContextColor(R.color.wi_f4f7ff))
                setPrimaryColorId(R.color.wi_333333)
            }
        }
    }

    /**
     * Compares the process name from applicationInfo with the running process whose pid matches
     * this one. It returns true only when that process carries the same name.
     */
    fun isMainProcess(): Boolean = with(instance) {
        val packageName = app.applicationInfo.processName
        val runningProcesses = (app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        runningProcesses.any { it.pid == android.os.Process.myPid() && packageName == it.processName }
    }

    fun registerRefreshCreators() {
        // These are static defaults, so only layouts created after this call pick them up.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context, layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context, layout) }
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout -> configureRefreshLayout(context, layout) }
    }

    /**
     * 在这里注册对应实例
     */
    override fun registerDelegates() {

        runTask(EarlyStartTask(), true)
        runTask(LateStartTask(), false)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Assigned here, before onCreate, so companion code and isMainProcess can read it while
        // onCreate runs.
        instance = this

    }

    override fun onCreate() {
        super.onCreate()

        initIfMainProcess()

        registerRefreshCreators()

        JKConverter.init(app, false)

        runTask(CreateStartTask(), false)
    }
}
