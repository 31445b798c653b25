/*
 * Registers an ARouter member service that opens VIP pages. toMemberPage opens the VIP center
 * directly. toAuthFailPage first fetches page configs for scene 1002, then hands the result to
 * launchVipCenter. launchVipCenter picks the route and turns the activity result into a boolean
 * for ActivityCallback.
 */
package app.export.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import api.ext.HttpClient
import callback.ActivityCallback
import launcher.ActivityLauncher
import app.vip.route.launchVipPageForResult
import app.vip.route.openVipCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.life
import com.talnovex.androidacts.export_module_widget.service.IMemberService

@Route(path = "/exportModule/service/MemberService")
class MemberServiceImpl: IMemberService {
    /**
     * No setup is done; the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun toMemberPage(activity: FragmentActivity, params: Bundle?) {
        activity.openVipCenter(outParameters = params)
    }


    /**
     * 启动vip页面
     * @param params 页面配置，为空时打开vip中心
     * @param bundle Bundle 启动参数
     */
    fun launchVipCenter(
        activity: FragmentActivity,
        startActivityLauncher: ActivityLauncher,
        params: ReloadingBean?,
        callback: ActivityCallback,
        bundle: Bundle? = null
    ) {
        // A null params falls back to the fixed VIP center route, otherwise the bean's
        // realRoutePath is used; the callback receives true only when the result code is
        // RESULT_OK.
        activity.launchVipPageForResult(
            startActivityLauncher = startActivityLauncher,
            vipRouter = if (params == null) "/vip/VipCenterActivity" else params.realRoutePath,
            callback = { callback.onResult(it.resultCode == Activity.RESULT_OK) },
            outParameters = bundle
        )
    }

    override fun toAuthFailPage(
        activity: FragmentActivity,
        startActivityLauncher: ActivityLauncher,
        callback: ActivityCallback,
        params: Bundle?
    ) {
        // An empty list and a request error both end in launchVipCenter with null, so the default
        // VIP center opens; with several items only the first is used. life(activity) binds the
        // request to the activity's lifecycle.
        HttpClient.get("/open/common/content/get/page").addParam(name = "sceneId", 1002)
            .toObservableList(ReloadingBean::class.java).life(activity)
            .subscribe({
                launchVipCenter(
                    activity, startActivityLauncher, if (it.isEmpty()) null else it[0], callback, params
                )
            }, {
                launchVipCenter(
                    activity, startActivityLauncher, null, callback, params
                )
            })
    }
}
