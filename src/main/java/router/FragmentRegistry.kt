package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's face of ARouter: set-up with the route tables, injection of `@Autowired` fields,
 * postcards and services.
 */
class FragmentRegistry private constructor() {
    companion object {
        /** ARouter's own tables and the app's, as its register plugin names them. */
        private val ROUTE_TABLES = listOf("arouterapi", "app").flatMap {
            listOf("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it",
                "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$it")
        }

        private val instance = FragmentRegistry()

        @JvmStatic
        fun getInstance() = instance

        /**
         * Registers the route tables by name before ARouter starts, as ARouter's register plugin
         * does where the tables can't be found by scanning the dex (as on this host).
         */
        @JvmStatic
        fun register(application: Application) {
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            ROUTE_TABLES.forEach { register.invoke(null, it) }
            ARouter.init(application)
        }
    }

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    fun register(target: Any) = inject(target)

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun <T> getService(service: Class<out T>): T? = ARouter.getInstance().navigation(service)
}
