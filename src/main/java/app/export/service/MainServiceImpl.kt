/*
 * Answers app-level queries for other modules as an ARouter-registered service. checkUpdate sends
 * the installed version code to the upgrade-check endpoint and maps the returned AppVersionBean
 * into an AppUpdate, using formatVersionName for a dotted display name. It then passes the result
 * or the error to the optional callback. promptUpdate is synchronous: it decides from user and
 * switch flags whether to show the PromptHelper prompt, and its return value reports whether it
 * did.
 */
package app.export.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.service.IMainService
import api.ext.HttpClient
import api.ext.toObservableResponse
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import prompt.PromptHelper
import callback.ResultCallback
import com.rxjava.rxlife.life

@Route(path = "/exportModule/service/MainService")
class MainServiceImpl : IMainService {
    override fun init(context: Context?) {
        //do nothing
    }

    override fun checkUpdate(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<AppUpdate>?
    ) {
        // The update flag passed to AppUpdate is the negation of isNewVersion, and forceFlag is
        // passed in its string form.
        HttpClient.get("/open/common/app/upgrade/check")
            .add("version", AppUtils.getAppVersionCode().toString())
            .toObservableResponse<AppVersionBean>()
            .life(lifecycleOwner)
            .subscribe({ appUpdate ->
                val update = AppUpdate(
                    appUpdate.lastVersion,
                    formatVersionName(appUpdate.lastVersion),
                    appUpdate.downloadAddress,
                    2,
                    context.packageName,
                    appUpdate.updateContent,
                    appUpdate.forceFlag.toString(),
                    !appUpdate.isNewVersion
                )
                callback?.onSuccess(update)
            }, {
                callback?.onError(it)
            })
    }

    // Inserts a dot before each of the last three digits, e.g. "1234" -> "1.2.3.4"
    fun formatVersionName(versionCode: String?): String {
        if (versionCode.isNullOrEmpty()) {
            return ""
        }
        val length = versionCode.length
        val result = StringBuilder(versionCode)
        var index = length
        for (i in 0..2) {
            index--
            if (index <= 0) {
                return result.toString()
            }
            result.insert(index, ".")
        }
        return result.toString()
    }

    override fun promptUpdate(activity: FragmentActivity, callback: ResultCallback<Boolean>?): Boolean {
        // All three conditions must hold, and the switch must equal exactly 1. The callback
        // receives PromptHelper's result later, after this method has already returned true.
        if (UserInfoManager.isTourist && UserInfoManager.isMember && SwitchConfigManager.getPromptSwitch() == 1) {
            PromptHelper.show(activity) { result -> callback?.onSuccess(result) }
            return true
        }
        return false
    }
}
