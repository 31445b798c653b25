/*
 * Runs the login screen's network calls and the loading chain that follows a successful login.
 * Each login entry point checks its inputs, shows a loading indicator and posts to its endpoint.
 * It then stores the returned account through UserInfoManager with a numeric login type and calls
 * loadUserInfo, which calls loadAppConfig, which calls loadAdConfig, which ends in goToMain. Only
 * a failed login request or a failed loadUserInfo stops that chain, so config and ad failures
 * still reach the main screen. sendSmsCode sets deviceUuid and lastSmsSendTime, which the SMS,
 * bound and ring logins send back, so it is meant to run before them.
 */
package app.login

import api.ext.HttpClient
import switchconfig.SignUtils
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.rxjava.rxlife.life
import mvp.BasePresenter
import app.error.map.ErrorMapper
import sdk.SdkParams
import javax.inject.Inject
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 登录 Presenter
 *
 * 登录成功后的流程：
 *   保存登录信息
 *       → loadUserInfo()        // GET /open/common/user/getUserInfo
 *       → loadAppConfig()       // GET /open/common/config/list
 *       → loadAdConfig()
 *       → goToMain()
 */
@OptIn(ExperimentalStdlibApi::class)
open class LoginPresenter<V : LoginView> @Inject constructor() : BasePresenter<V>(),
    LoginPresenterContract<V> {

    /** 记录上次发送验证码的时间戳 */
    private var lastSmsSendTime: Long = System.currentTimeMillis()

    /**
     * Set only by sendSmsCode, to the caller's uuid or a random UUID. The SMS, bound and ring
     * logins send it when their own uuid argument is null, and it stays null until sendSmsCode has
     * run.
     */
    private var deviceUuid: String? = null

    // ─── 加载广告配置 ─────────────────────────────────────────────────────────

    /**
     * 加载广告配置
     *
     * 成功后保存广告信息并进入主页
     * 失败后直接进入主页
     */
    private fun loadAdConfig() {
        // Last step of the chain, reached after user info and app config have been handled.
        // isMember is read when the request is built and sent as userIdentity 1 for members and 0
        // otherwise.
        HttpClient.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMember) 1 else 0)
            .toObservableResponse<JsonObject>(typeOf<JsonObject>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { adConfig ->
                    view.hideLoading()
                    // The raw JsonObject is stored as it is, before navigation, so the main screen
                    // can read it.
                    SwitchConfigManager.setJsonObject(adConfig)
                    view.goToMain()
                },
                {
                    // The failure path ends like the success path except that nothing is stored,
                    // so an ad config error never blocks entry to the main screen.
                    view.hideLoading()
                    view.goToMain()
                }
            )
    }

    // ─── 游客登录 ─────────────────────────────────────────────────────────────

    /**
     * 游客登录
     * POST /open/common/user/deviceLogin
     * 无需参数
     */
    override fun touristLogin() {
        // The indicator stays up through the whole chain and is closed by loadAdConfig, or by
        // whichever error handler ends the chain.
        view.showLoading()
        HttpClient.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 1
                    // Login type 1 is used only here. Every login path stores its result through
                    // loginAsTourist(true, info) and differs only in the type number.
                    UserInfoManager.loginAsTourist(true, info)
                    // Starts the post-login chain of user info, then app config, then ad config,
                    // then the main screen.
                    loadUserInfo()
                },
                { error ->
                    view.dismissLoading()
                    // The chain is not started, so the user stays on the login screen with the
                    // mapped error message.
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 注销账号 ─────────────────────────────────────────────────────────────

    /**
     * 注销账号
     * POST /open/common/user/close
     * 无需参数
     * 成功后跳转登录页
     */
    override fun logout() {
        // Uses a dedicated message and no logo, unlike the plain showLoading of the login calls.
        view.showLoading(showLoge = false, msgStr = "正在注销中")
        HttpClient.postJson("/open/common/user/close")
            .toObservableResponse<String>(typeOf<String>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                {
                    view.hideLoading()
                    // On success the view returns to the login screen and does not run the
                    // post-login chain.
                    view.goToLogin()
                },
                {
                    view.hideLoading()
                    view.showError(ErrorMapper.map(it))
                }
            )
    }

    // ─── 一键登录 ─────────────────────────────────────────────────────────────

    /**
     * 一键登录
     * POST /open/common/user/oneClickLogin
     * @param loginToken 运营商授权 token
     */
    override fun oneClickLogin(loginToken: String?) {
        // A null or empty token is rejected before any indicator is shown, so there is nothing to
        // close on this path.
        if (loginToken.isNullOrEmpty()) {
            view.showError("token获取异常")
            return
        }

        view.showLoading()
        HttpClient.postJson("/open/common/user/oneClickLogin")
            .add("loginToken", loginToken)
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 3
                    // Type 3 is shared by this method, oneClickBoundLogin and oneClickRingLogin.
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.hideProgress()
                    // This one-click path closes its indicator with hideProgress, while the
                    // SMS-based paths use dismissLoading.
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 手机号验证码登录 ──────────────────────────────────────────────────────

    /**
     * 短信登录
     * POST /open/common/user/smsLogin
     *
     * @param mobile  手机号
     */
    override fun smsLogin(mobile: String?, smsCode: String?, uuid: String?) {
        // The mobile is checked before the code, so with both empty only the phone number prompt
        // is shown.
        if (mobile.isNullOrEmpty()) {
            view.showError("请输入手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            view.showError("请输入验证码")
            return
        }
        view.showLoading()
        // sendCodeTime is lastSmsSendTime passed through TimeUtils.getString with arguments 8 and
        // 1. That field starts at the presenter's creation time, so without a successful
        // sendSmsCode it carries that creation time.
        HttpClient.postJson("/open/common/user/smsLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("sendCodeTime", TimeUtils.getString(lastSmsSendTime, 8, 1))
            .add("uuid", uuid ?: deviceUuid)
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 2
                    // Type 2 is shared by smsLogin, boundLogin and ringLogin.
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.dismissLoading()
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    /**
     * 绑定登录
     * POST /open/common/user/boundLogin
     *
     * @param mobile  手机号
     * @param smsCode 短信验证码
     * @param uuid  同步uuid
     */
    override fun boundLogin(
        mobile: String?,
        smsCode: String?,
        uuid: String?
    ) {
        // Same validation order as smsLogin: the phone number first, then the code.
        if (mobile.isNullOrEmpty()) {
            view.showError("请输入手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            view.showError("请输入验证码")
            return
        }

        view.showLoading()

        // Sends the same four fields as smsLogin, in a different order; only the endpoint differs.
        HttpClient.postJson("/open/common/user/boundLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("uuid",uuid ?: deviceUuid)
            .add("sendCodeTime",TimeUtils.getString(lastSmsSendTime,8,1))
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 2
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.dismissLoading()
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 一键绑定登录 ────────────────────────────────────────────────────────

    /**
     * 一键绑定登录
     * POST /open/common/user/oneClickBoundLogin
     * @param loginToken 运营商授权 token
     */
    override fun oneClickBoundLogin(loginToken: String?) {
        if (loginToken.isNullOrEmpty()) {
            view.showError("token获取异常")
            return
        }

        view.showLoading()
        // Mirrors oneClickLogin except for the endpoint, including login type 3 and the
        // hideProgress error path.
        HttpClient.postJson("/open/common/user/oneClickBoundLogin")
            .add("loginToken", loginToken)
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 3
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.hideProgress()
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 响令登录 ─────────────────────────────────────────────────────────────

    /**
     * 响令登录
     * POST /open/common/user/ringLogin
     *
     * @param mobile  手机号
     */
    override fun ringLogin(
        mobile: String?,
        smsCode: String?,
        uuid: String?
    ) {
        if (mobile.isNullOrEmpty()) {
            view.showError("请输入手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            view.showError("请输入验证码")
            return
        }

        view.showLoading()

        // Same body as smsLogin, with uuid falling back to the value left by the last sendSmsCode.
        HttpClient.postJson("/open/common/user/ringLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("sendCodeTime",TimeUtils.getString(lastSmsSendTime,8,1))
            .add("uuid",uuid ?: deviceUuid)
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 2
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.dismissLoading()
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 一键响令登录 ────────────────────────────────────────────────────────

    /**
     * 一键响令登录
     * POST /open/common/user/oneClickRingLogin
     * @param loginToken 运营商授权 token
     */
    override fun oneClickRingLogin(loginToken: String?) {
        if (loginToken.isNullOrEmpty()) {
            view.showError("token获取异常")
            return
        }

        view.showLoading()
        // Mirrors oneClickLogin except for the endpoint.
        HttpClient.postJson("/open/common/user/oneClickRingLogin")
            .add("loginToken", loginToken)
            .toObservableResponse<TouristInfoBean>(typeOf<TouristInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { info ->
                    UserInfoManager.userLoginType = 3
                    UserInfoManager.loginAsTourist(true, info)
                    loadUserInfo()
                },
                { error ->
                    view.hideProgress()
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 获取用户信息 ─────────────────────────────────────────────────────────

    /**
     * 获取用户信息
     * GET /open/common/user/getUserInfo
     * 无需参数
     * 成功后保存用户信息并加载业务配置
     */
    open fun loadUserInfo() {
        // Second step of the chain, shared by every login path. It is open, so subclasses can
        // replace it, but they then need to continue to loadAppConfig themselves.
        HttpClient.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>(typeOf<UserInfoBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { userInfo ->
                    UserInfoManager.saveUserInfo(userInfo)
                    // The user info is saved before the config request, so the later steps run
                    // after it is stored.
                    loadAppConfig()

                },
                { error ->
                    view.dismissLoading()
                    // A failure here ends the chain on the login screen. The account stored
                    // earlier by loginAsTourist is not cleared here.
                    view.showError(ErrorMapper.map(error))
                }
            )
    }

    // ─── 获取业务配置 ─────────────────────────────────────────────────────────

    /**
     * 获取业务配置
     * GET /open/common/config/list
     * 模块名 moduleName 固定为 "common,facechange"
     */
    override fun loadAppConfig() {
        // moduleName is a single comma-joined string that covers two modules in one request.
        HttpClient.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse<ConfigBean>(typeOf<ConfigBean>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                { config ->
                    SwitchConfigManager.applyConfig(config)
                    // The config is applied before the ad request is made.
                    loadAdConfig()
                },
                {

                    // Any failure passes null to applyConfig and still continues to loadAdConfig,
                    // so the chain goes on either way.
                    SwitchConfigManager.applyConfig(null)
                    loadAdConfig()
                }
            )
    }

    // ─── 发送验证码 ───────────────────────────────────────────────────────────

    /**
     * 发送短信验证码
     * POST /open/common/user/message
     *
     * @param mobile  手机号
     */
    override fun sendSmsCode(mobile: String?, uuid: String?) {
        // Only the mobile is checked, because a null uuid is replaced below.
        if (mobile.isNullOrEmpty()) {
            view.showError("请输入手机号")
            return
        }

        // The same value is signed, sent in this request and later reused by the login calls that
        // get no uuid of their own. It is replaced on every call, even if the request then fails.
        deviceUuid = uuid ?: UUID.randomUUID().toString()

        // 生成签名：appSecret + mobile + uuid + 签名密钥
        val sign = SignUtils.sign(SdkParams.appSecret() + mobile + deviceUuid + "YOUR_SIGN_KEY")

        // Uses the dialog form of the indicator, which is closed with hideLoading in both
        // handlers.
        view.showLoadingDialog("请稍后")

        // lastSmsSendTime is updated only in the success handler, so after a failed send the later
        // logins still report the previous time.
        HttpClient.postJson("/open/common/user/message")
            .add("mobile", mobile)
            .add("uuid", deviceUuid)
            .add("sign", sign)
            .toObservableResponse<String>(typeOf<String>().javaType)
            .life(view.getLifecycleOwner())
            .subscribe(
                {
                    // 记录发送时间
                    lastSmsSendTime = System.currentTimeMillis()
                    view.hideLoading()
                    view.showToast("验证码发送成功")
                    // The countdown starts only after the server has accepted the request.
                    view.startCountdown()
                },
                {
                    view.hideLoading()
                    // startCountdown is not called on failure.
                    view.showError(ErrorMapper.map(it))
                }
            )
    }
}
