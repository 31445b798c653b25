package router

import android.app.Application
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`

/**
 * The app's face of ARouter: set-up with the route tables, injection of `@Autowired` fields,
 * postcards and services.
 */
class FragmentRegistry private constructor() {
    companion object {
        private val instance = FragmentRegistry()

        @JvmStatic
        fun getInstance() = instance

        /**
         * ARouter finds no route tables by scanning here (no dex), so the groups of the app's root
         * table are added to it one by one; a second call does nothing.
         */
        @JvmStatic
        @Synchronized
        fun register(application: Application) {
            if (registered) return
            ARouter.init(application)
            val groups = HashMap<String, Class<out IRouteGroup>>()
            `ARouter$$Root$$app`().loadInto(groups)
            groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getConstructor().newInstance()) }
            registered = true
        }

        private var registered = false
    }

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    fun register(target: Any) = inject(target)

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun <T> getService(service: Class<out T>): T? = ARouter.getInstance().navigation(service)
}
