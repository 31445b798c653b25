/*
 * Registers the application delegates with the base group in a fixed order: CoreAppDelegate first,
 * then WidgetAppDelegate.
 */
package app.widget3

import android.app.Application
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import delegate.BaseDelegateGroup

class AppDelegateGroup(
    app: Application
) : BaseDelegateGroup(app) {
    /**
     * 你所有的 [里面可以把想主动实例化的类 放在要求最先执行的前面]
     */
    override fun installDelegates(app: Application) {

        // 初始化基类代理

        addDelegate(CoreAppDelegate(app))

        addDelegate(WidgetAppDelegate(app))
    }
}
