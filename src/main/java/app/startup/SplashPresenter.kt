/*
 * Runs the splash startup as a chain of HTTP calls, each started from the previous call's
 * callbacks, so the steps run strictly in order: checkLogin, an optional device ID request,
 * reportInstall, touristLogin, fetchUserInfo, fetchAppConfig, fetchAdConfig, then
 * view.navigateToMain. Most failures still move on to the next step; only a failed tourist login
 * stops and shows the login screen instead. Results are stored in the shared singletons SdkParams,
 * UserInfoManager and SwitchConfigManager, which later steps read from, such as the member flag
 * used for the ad request. Separate loaders fetch banner, video format and scene content on their
 * own and either store the result or pass it to the view. Every request is bound to the view's
 * lifecycle through life.
 */
package app.startup

import api.ext.HttpClient
import app.flags.LocalFlagManager
import app.login.LoginPresenter
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import com.google.gson.JsonObject
import com.elvivan.implement_module_servicecenter.bean.InstallBean
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.FileFormatBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import app.error.map.ErrorMapper
import sdk.SdkParams
import splash.contract.SplashContract
import splash.contract.SplashView

/**
 * 启动页 Presenter
 * 
 * 负责业务逻辑：
 * - 检查登录状态
 * - 上报安装信息
 * - 游客登录
 * - 获取用户信息
 * - 获取配置信息
 * - 获取广告配置
 */
class SplashPresenter @Inject constructor() : LoginPresenter<SplashView>(), SplashContract {

    /**
     * 检查登录状态
     */
    override fun checkLogin() {
        // Unless a request is disposed along with the view's lifecycle, every branch below ends in
        // either view.showLogin or view.navigateToMain.
        view.showLoading()
        
        // An empty device ID means the device has not been registered yet, so the else branch asks
        // the server for one first.
        val deviceId = SdkParams.getDeviceId()
        if (deviceId.isNotEmpty()) {
            // 已有设备ID，检查是否登录
            val token = UserInfoManager.token
            // A null token and an empty token are both treated as logged out.
            if (token.isNullOrEmpty()) {
                // 未登录，显示登录界面
                view.showLogin()
            } else {
                // 已登录，获取用户信息
                fetchUserInfo()
            }
        } else {
            // 未生成设备ID，先获取设备ID，再上报安装信息
            HttpClient.postJson("/open/common/user/device")
                .toObservableResponse(String::class.java)
                .life(view.lifecycleProvider())
                .subscribe({ id ->
                    SdkParams.setDeviceId(id)
                    // Both the success and the error callback continue to reportInstall; on error,
                    // setDeviceId is never called.
                    reportInstall()
                }, { error ->
                    reportInstall()
                })
        }
    }

    /**
     * 上报安装信息
     */
    fun reportInstall() {
        // The response only supplies a channel; a null channel leaves whatever channel SdkParams
        // already holds.
        HttpClient.get("/open/common/action/report/active")
            .toObservableResponse(InstallBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ result ->
                // 设置渠道
                result.channel?.let { SdkParams.setChannel(it) }
                // 上报成功后，执行游客登录
                touristLogin()
            }, { error ->
                // 上报失败不影响登录流程
                touristLogin()
            })
    }

    /**
     * 游客登录
     */
    override fun touristLogin() {
        // This is the only step in the chain whose failure stops it, showing the login screen
        // instead of continuing to fetchUserInfo.
        HttpClient.postJson("/open/common/user/deviceLogin")
            .toObservableResponse(TouristInfoBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ info ->
                SdkParams.setToken(info.token)
                // Both the token and the tourist info are stored before fetchUserInfo starts, so
                // the next step runs after the tourist login has been recorded.
                UserInfoManager.loginAsTourist(false, info)
                // 游客登录成功后，获取用户信息
                fetchUserInfo()
            }, { error ->
                view.showLogin()
                // ErrorMapper turns the throwable into the text of the toast shown alongside the
                // login screen.
                view.showToast(ErrorMapper.map(error))
            })
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        // When this request fails nothing is saved, so the member flag read later in fetchAdConfig
        // reflects whatever UserInfoManager already held.
        HttpClient.get("/open/common/user/getUserInfo")
            .toObservableResponse(UserInfoBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ info ->
                UserInfoManager.saveUserInfo(info)
                // 获取配置信息
                fetchAppConfig()
            }, { error ->
                // 获取用户信息失败，继续获取配置
                fetchAppConfig()
            })
    }

    /**
     * 获取应用配置信息
     */
    fun fetchAppConfig() {
        // moduleName is a comma-separated list, so a single request fetches the config for both
        // modules.
        HttpClient.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse(ConfigBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ config ->
                // 保存配置信息到 SwitchConfigManager
                SwitchConfigManager.applyConfig(config)
                // 获取配置完成后，获取广告配置
                fetchAdConfig()
            }, { error ->
                // 获取配置失败，继续获取广告配置
                SwitchConfigManager.applyConfig(null)
                // On failure, null is still passed to applyConfig rather than skipping the call,
                // and the chain continues.
                fetchAdConfig()
            })
    }

    /**
     * 获取广告配置
     */
    fun fetchAdConfig() {
        // userIdentity is 1 for members and 0 otherwise, read after fetchUserInfo has had its
        // chance to save user info; the response is stored as a raw JsonObject.
        HttpClient.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberFlag()) 1 else 0)
            .toObservableResponse(JsonObject::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ result ->
                // 保存广告配置信息到 SwitchConfigManager
                SwitchConfigManager.setJsonObject(result)
                // 数据请求完成，通知页面跳转到主页
                view.navigateToMain()
            }, { error ->
                // 获取广告配置失败，也允许进入主页
                view.navigateToMain()
            })
    }

    /**
     * 加载Banner配置
     */
    override fun loadBannerConfig() {
        // Only the first result's realRoutePath is kept, and a null path is stored as "". A failed
        // request leaves the stored path as it was.
        HttpClient.get("/open/common/content/get/page")
            .add("sceneId", "1006")
            .toObservableList(ReloadingBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ results ->
                val data = results[0].realRoutePath
                // 保存Banner配置到 SwitchConfigManager
                SwitchConfigManager.vipJumpRoutePath = data ?:""

            }, { error ->
            })
    }

    /**
     * 加载文件格式配置（视频格式）
     */
    override fun loadVideoFormat() {
        // Only the first format entry in the list is applied; on failure, null is passed instead.
        HttpClient.get("/open/common/file/format")
            .add("fileType", "video")
            .toObservableList(FileFormatBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ results ->
                // 保存视频格式到 SwitchConfigManager
                SwitchConfigManager.applyFileFormats(results[0])
            }, { error ->
                // 加载失败，清除视频格式配置
                SwitchConfigManager.applyFileFormats(null)
            })
    }

    /**
     * 加载场景1003配置
     */
    override fun loadScene1003() {
        // The view receives the list only from a successful call and receives null on failure.
        HttpClient.get("/open/common/content/get/page")
            .add("sceneId", "1003")
            .toObservableList(ReloadingBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ data ->
                view.showScene1003(data)
            }, { error ->
                view.showScene1003(null)
            })
    }

    /**
     * 加载场景1004配置（场景1004数据）
     */
    override fun loadScene1004() {
        // Same pattern as scene 1003: the list on success, null on failure.
        HttpClient.get("/open/common/content/get/page")
            .add("sceneId", "1004")
            .toObservableList(ReloadingBean::class.java)
            .life(view.lifecycleProvider())
            .subscribe({ data ->
                view.showScene1004(data)
            }, { error ->
                view.showScene1004(null)
            })
    }

    /**
     * 上报ECPM数据
     */
    override fun reportEcpm(ecpm: String?) {
        // 判断是否已上报过广告价格，避免重复上报
        if (!LocalFlagManager.isPostSplashADECPM) {
            // Reporting goes ahead only while this flag is true; a successful report sets it to
            // false.
            return
        }
        // A null or empty ecpm value is never sent.
        if (ecpm.isNullOrEmpty()) {
            return
        }
        // Only a successful response clears the flag, so after a failed call the next call to
        // reportEcpm sends the value again.
        HttpClient.postJson("/open/common/action/report/ecpm")
            .add("ecpm", ecpm)
            .toObservableResponse(String::class.java)
            .life(view.lifecycleProvider())
            .subscribe({
                // 保存已上报标记
                LocalFlagManager.isPostSplashADECPM = false
            }, { error ->
            })
    }

    /**
     * 网络连接变化回调
     */
    override fun onConnectionChanged(networkType: String?, isConnected: Boolean) {
    }
}
