/*
 * Opens a membership page from an Activity or Fragment, either for a result through an
 * ActivityLauncher or by route through navigateTo. Each function first resolves a route string
 * from SwitchConfigManager.vipJumpRoutePath or a caller argument, and uses
 * "/vip/VipCenterActivity" when that is empty. The for-result functions turn the route into an
 * explicit Intent, copy any extras, and wrap the launcher's code and data in an ActivityResult for
 * the callback.
 */
package app.vip.route

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.switchconfig.SwitchConfigManager
import com.dylanc.tracker.putReferrerTrackNode
import app.ui.extensions.navigateTo
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.elvivan.module.ringring.activity.RingSubscribeActivity
import launcher.ActivityLauncher

/**
 * 类的介绍: 统一注册页面跳转到功能，是否存在多个会员页面，OutParameters值获取到后launch打开页面
 */
/**
 * 启动会员页面
 */
fun Activity.launchVipCenterForResult(
    startActivityLauncher: ActivityLauncher,
    callback: ActivityResultCallback<ActivityResult>,
    outParameters: Bundle? = null
) {
    val vipRouter = if (SwitchConfigManager.vipJumpRoutePath.isEmpty()) "/vip/VipCenterActivity" else SwitchConfigManager.vipJumpRoutePath
    // Only the exact default route opens VIPCenterActivity; any other non-empty path, whatever its
    // value, opens RingSubscribeActivity.
    val intent = when (vipRouter) {
        "/vip/VipCenterActivity" -> Intent(this, VIPCenterActivity::class.java)
        else -> Intent(this, RingSubscribeActivity::class.java)
    }
    outParameters?.run {
        intent.putExtras(this)
    }
    startActivityLauncher.launch(intent.putReferrerTrackNode(this)) { code, data -> callback.onActivityResult(ActivityResult(code, data)) }
}

/**
 * 启动会员页面
 */
fun Fragment.openVipCenterFromFragment(outParameters: Bundle? = null, isFinish: Boolean = false) {
    val vipRouter = if (SwitchConfigManager.vipJumpRoutePath.isEmpty()) "/vip/VipCenterActivity" else SwitchConfigManager.vipJumpRoutePath
    // The route string itself is handed to navigateTo, so which page it opens is decided there,
    // not by the Intent mapping above.
    navigateTo(this, vipRouter, outParameters, isFinish)
}
fun Activity.launchVipPageForResult(
    startActivityLauncher: ActivityLauncher,
    vipRouter: String?,
    callback: ActivityResultCallback<ActivityResult>,
    outParameters: Bundle? = null
) {
    // Unlike the functions above, this uses the caller's route rather than the configured one; a
    // null or empty route gives the default.
    val launchVipPageAddress= vipRouter.isNullOrEmpty().let {
        if (it) "/vip/VipCenterActivity"else vipRouter
    }
    var intent = when (launchVipPageAddress) {
        "/vip/VipCenterActivity" -> Intent(this, VIPCenterActivity::class.java)
        else -> Intent(this, RingSubscribeActivity::class.java)
    }
    outParameters?.run {
        intent.putExtras(this)
    }
    startActivityLauncher.launch(intent.putReferrerTrackNode(this)) { code, data -> callback.onActivityResult(ActivityResult(code, data)) }
}
/**
 * 启动会员页面
 */
fun Activity.openVipCenter(outParameters: Bundle? = null, isFinishOrigin: Boolean = false) {
    val vipRouter = if (SwitchConfigManager.vipJumpRoutePath.isEmpty()) "/vip/VipCenterActivity" else SwitchConfigManager.vipJumpRoutePath
    navigateTo(this, vipRouter, outParameters, isFinishOrigin)
}
/**
 * 跳转页面
 */
fun Activity.openVipPage(
    vipRouter: String?,
    outParameters: Bundle? = null,
    isFinishOrigin: Boolean = false
) {
    // 传入路由非空时使用配置中的会员路由
    val launchVipPageAddress= vipRouter.isNullOrEmpty().let {
        // A non-empty vipRouter only selects the configured path and its own value is ignored,
        // e.g. vipRouter "/x" with an empty config still opens "/vip/VipCenterActivity".
        if (it) "/vip/VipCenterActivity"else SwitchConfigManager.vipJumpRoutePath.ifEmpty { "/vip/VipCenterActivity" }
    }
    navigateTo(this,launchVipPageAddress, outParameters, isFinishOrigin)
}

/**
 * 跳转页面
 */
fun Fragment.openVipPageFromFragment(
    vipRouter: String?,
    outParameters: Bundle? = null,
    isFinishOrigin: Boolean = false
) {
    // 传入路由非空时使用配置中的会员路由
    val launchVipPageAddress= vipRouter.isNullOrEmpty().let {
        // Same rule as openVipPage: vipRouter only switches between the default route and the
        // configured one.
        if (it) "/vip/VipCenterActivity"else SwitchConfigManager.vipJumpRoutePath.ifEmpty { "/vip/VipCenterActivity" }
    }
    navigateTo(this,launchVipPageAddress, outParameters, isFinishOrigin)
}
