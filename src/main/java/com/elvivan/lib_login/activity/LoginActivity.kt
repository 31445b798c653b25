/*
 * Runs the login screen. On open it first tries one-key login through OneKeyLoginHelper, and falls
 * back to a bottom area with phone-plus-code, tourist and back controls when the pre-fetch or the
 * authorization fails. User actions go to the LoginPresenter, which answers through the LoginView
 * callbacks; these toggle the loading animation and the bottom area, or finish the screen. mType,
 * filled from the "type" extra by ARouter injection, chooses between a fresh login (1), which
 * clears the stored user session, and a re-login (2), which returns to its caller. loginMode
 * records which button asked for login, so the agreement popup can resume that same path.
 */
package com.elvivan.lib_login.activity

import analytics.TrackParams
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import aspect.ClickTracked
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.dylanc.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsActivityLoginBinding
import com.qiyukf.unicorn.api.Unicorn
import app.login.LoginPresenter
import app.login.LoginView
import dagger.hilt.android.AndroidEntryPoint
import app.tenant.config.SdkConfig
import app.ui.extensions.getContextColor
import app.ui.extensions.setVisibleOrGone
import com.lxj.xpopup.XPopup
import me.charity.core.bean.EventBusMessageEvent
import app.ui.extensions.navigateTo
import onekey.OneKeyLoginHelper
import toast.ToastUtils2
import trackutil.pageTrackNode
import app.switchconfig.UserInfoManager
import userinfo.UserSession
import com.elvivan.module.common_new.R as CommonR

@AndroidEntryPoint
@Route(path = "/login/entrance/LoginActivity")
class LoginActivity : Hilt_LoginActivity<CsActivityLoginBinding, LoginView, LoginPresenter<LoginView>>(), LoginView {

    // 1：隐藏返回按钮并重置用户信息；2：隐藏游客登录和底部区域
    @JvmField
    @Autowired(name = "type")
    var mType: Int = 1

    /**
     * 登录方式: 1=游客, 2=短信验证码
     */
    private var loginMode: Int = 0

    /**
     * Mirrors the agreement checkbox, whose selected state follows it. The login buttons only
     * proceed directly when it is true; otherwise the agreement popup is shown first.
     */
    private var agreementChecked: Boolean = false

    /**
     * Built lazily so that mBinding is ready by first use; it counts 60 s in 1 s ticks. Example:
     * 45,300 ms left shows 重新获取45s, because integer division drops the remainder. Only onFinish
     * re-enables the button.
     */
    private val countDownTimer by lazy {
        CountDownTimer(lifecycle, 60 * 1000L, 1000L).apply {
            setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.getCode.text = "重新获取" + millisUntilFinished / 1000 + "s"
                }

                override fun onFinish() {
                    mBinding.getCode.text = "重新获取"
                    mBinding.getCode.isEnabled = true
                }
            })
        }
    }

    private var lastBackPressTime = 0L

    /**
     * Inverts the base class answer, so the title bar setting is the opposite of what the base
     * would return.
     */
    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }

        // Attaches a track node with page_name set to login to this activity for Tracker.
        Tracker.setPageTrackNode(this, pageTrackNode(this, TrackParams.create(), "page_name" to "login"))

        initView()
    }

    private fun initView() {
        // Both third-party login buttons are made visible in every mode.
        mBinding.qqLogin.setVisibleOrGone(true)
        mBinding.wechatLogin.setVisibleOrGone(true)
        Unicorn.logout()
        // Type 1 wipes the current identity: it calls loginAsTourist with false, saves an empty
        // UserInfoBean and resets UserSession, so login starts from a logged-out state.
        if (mType == 1) {
            UserInfoManager.loginAsTourist(false, null)
            UserInfoManager.saveUserInfo(UserInfoBean())
            UserSession.reset(this)
            mBinding.back.setVisibleOrGone(true)
        } else {
            mBinding.youkeLogin.setVisibleOrGone(true)
            mBinding.bottomGroup.setVisibleOrGone(true)
        }
        with(mBinding) {
            setOnClickListeners(getCode, loginButton, userAgreement, youkeLogin, back)
        }

        // Until the pre-fetch answers, the bottom area is hidden and the loading animation runs;
        // every failure path below reverses both.
        setBottomGroupVisible(false)
        setLoadingVisible(true)

        setupAgreementText()

        // 预取号成功则拉起一键登录，失败则显示底部登录区域
        OneKeyLoginHelper.preLogin(this, object : OneKeyLoginHelper.Callback {
            override fun onResult(code: Int, content: String?) {
                // Only code 7000 proceeds to the authorization page; any other code exposes the
                // manual login area.
                if (code == 7000) {
                    runOneKeyLogin()
                } else {
                    setBottomGroupVisible(true)
                    setLoadingVisible(false)
                }
            }

        })
    }

    /**
     * Restores manual login after a failed presenter login, the same reset used by onUserInfoError
     * and by a failed one-key authorization.
     */
    override fun onLoginError() {
        setBottomGroupVisible(true)
        setLoadingVisible(false)
    }

    /**
     * 设置loading
     */
    private fun setLoadingVisible(boolean: Boolean) {
        // Showing is guarded by the current visibility, so repeated calls don't restart the Lottie
        // animation; hiding always cancels it.
        val loadingView = mBinding.loadingView
        if (boolean) {
            if (loadingView.visibility != View.VISIBLE) {
                loadingView.visibility = View.VISIBLE
                loadingView.setAnimation(R.raw.login_loading)
                loadingView.repeatCount = LottieDrawable.INFINITE
                loadingView.playAnimation()
            }
        } else {
            loadingView.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    /**
     * Hides the manual controls and brings the loading animation back.
     */
    override fun onLoginSuccess() {
        setBottomGroupVisible(false)
        setLoadingVisible(true)
    }

    /**
     * 设置底部区域是否展示
     * @param visible
     */
    private fun setBottomGroupVisible(visible: Boolean) {
        mBinding.bottomLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onUserInfoError() {
        setBottomGroupVisible(true)
        setLoadingVisible(false)
    }

    /**
     * Closes the one-key authorization page, posts EventBusMessageEvent(1) and finishes with
     * RESULT_OK. goToMain reuses it for type 2, so this error exits the same way as a successful
     * re-login.
     */
    override fun onBoundLoginError() {
        JVerificationInterface.dismissLoginAuthActivity()
        postEventBus(EventBusMessageEvent(1))
        finishWithResult(RESULT_OK)
    }

    /**
     * The login chain is done: a re-login (type 2) hands back to its caller, a fresh login opens
     * the main route.
     */
    override fun goToMain() {
        if (mType == 2) {
            onBoundLoginError()
        } else {
            navigateTo(SdkConfig.getInstance().mainRoute)
            finishWithResult(RESULT_OK)
        }
    }

    /**
     * 发送验证码后
     */
    override fun onCodeSent() {
        // Disables the button before the countdown starts; only the timer's onFinish turns it back
        // on, so no second send can start during the 60 s.
        mBinding.getCode.isEnabled = false
        countDownTimer.start()
    }

    private fun setupAgreementText() {
        val binding = mBinding
        // Builds two clickable spans separated by 、. 用户协议 opens agreement type 1 and 隐私政策 opens
        // type 2, both in c_333333 and without underline.
        SpanUtils.with(binding.agreementText)
            .append("《用户协议》").setClickSpan(
                getContextColor(CommonR.color.c_333333),
                false
            ) { startAgreementActivity(1) }
            .append("、").setForegroundColor(getContextColor(CommonR.color.c_333333))
            .append("《隐私政策》").setClickSpan(
                getContextColor(CommonR.color.c_333333),
                false
            ) { startAgreementActivity(2) }
            .create()
        // A transparent highlight stops the TextView from tinting a pressed clickable span.
        binding.agreementText.setHighlightColor(getContextColor(CommonR.color.transparent))

        // Syncs the checkbox view with the field, which starts false.
        binding.userAgreement.isSelected = agreementChecked
    }

    private fun showAgreementPopupDelayed() {
        // Shows the popup 200 ms later on the main looper, so it appears after the hideSoftInput
        // call made in onClick.
        Handler(Looper.getMainLooper()).postDelayed({
            showUserAgreement()
        }, 200L)
    }

    private fun showUserAgreement() {
        // The popup is destroyed on dismiss, so each call builds a fresh one. Its start-login
        // button resumes the path stored in loginMode without setting agreementChecked.
        val popupBuilder = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
        val popupView = LoginUserAgreementXPopup(this)
        popupView.setOnStartLoginClickListener {
            confirmLogin()
        }
        popupBuilder
            .asCustom(popupView)
            .show()
    }

    /**
     * 根据登录方式确认登录
     */
    private fun confirmLogin() {
        // loginMode 2 comes from the login button; 1 and the initial 0 both fall through to
        // tourist login.
        if (loginMode == 2) {
            processMobileLogin()
        } else {
            presenter.tourist()
        }
    }

    @ClickTracked
    private fun processMobileLogin() {
        // Types other than 1 and 2 send nothing. Phone and code are read as they stand at call
        // time, which for the popup path is after the delay.
        when (mType) {
            1 -> {
                presenter.loginWithCode(mBinding.phone.text.toString(), mBinding.code.text.toString())
            }

            2 -> {
                presenter.reloginWithCode(mBinding.phone.text.toString(), mBinding.code.text.toString())
            }
        }
    }

    @ClickTracked
    private fun startAgreementActivity(type: Int) {
        // The 1 or 2 from the agreement spans is passed on unchanged as the "type" extra.
        navigateTo("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    /**
     * 拉起一键登录授权页
     */
    private fun runOneKeyLogin() {
        OneKeyLoginHelper.loginAuth(this, object : OneKeyLoginHelper.Callback {
            override fun onResult(code: Int, content: String?) {
                // On 6000 the authorization page closes and content goes to the presenter as a
                // fresh login or a re-login, by mType; any other code closes the page and shows
                // manual login.
                if (code == 6000) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    when (mType) {
                        1 -> {
                            presenter.oneKeyLogin(content)
                        }

                        2 -> {
                            presenter.oneKeyRelogin(content)
                        }
                    }
                } else {
                    JVerificationInterface.dismissLoginAuthActivity()
                    setLoadingVisible(false)
                    setBottomGroupVisible(true)
                }
            }

            // Intermediate events are ignored; only onResult changes the screen.
            override fun onEvent(code: Int, content: String?) {
            }

        })
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finishWithResult(RESULT_CANCELED)
            }

            R.id.user_agreement -> {
                // Toggles the flag and the view's selected state together so they stay in step.
                agreementChecked = !agreementChecked
                mBinding.userAgreement.isSelected = agreementChecked
            }

            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this)

                // Unlike the login button, this sends the phone text without an empty check.
                presenter.sendCode(mBinding.phone.text.toString())
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)

                if (mBinding.phone.text.isNullOrEmpty()) {
                    ToastUtils2.show("请输入手机号")
                } else if (mBinding.code.text.isNullOrEmpty()) {
                    ToastUtils2.show("请输入验证码")
                } else {
                    // loginMode is set before the agreement check, so the popup's confirm button
                    // resumes phone login.
                    loginMode = 2
                    if (agreementChecked) {
                        processMobileLogin()
                    } else {
                        showAgreementPopupDelayed()
                    }
                }
            }

            R.id.youke_login -> {
                KeyboardUtils.hideSoftInput(this)

                // Set before the agreement check, so the popup's confirm button resumes tourist
                // login.
                loginMode = 1
                if (agreementChecked) {
                    presenter.tourist()
                } else {
                    showAgreementPopupDelayed()
                }
            }
        }
    }

    /**
     * The result code tells the caller a completed login (RESULT_OK) from a back-out
     * (RESULT_CANCELED).
     */
    private fun finishWithResult(result: Int) {
        setResult(result)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the soft-input leak fix on the window once the activity is destroyed.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In type 1, Back never finishes the screen; two presses within 2000 ms open the home
        // screen. Example: presses at 10,000 and 11,500 ms differ by 1,500, so the second opens
        // home; a second press at 12,500 ms would only reset the timestamp and toast again.
        return if (keyCode == KeyEvent.KEYCODE_BACK && mType == 1) {
            // 两秒内连按两次返回键才退出应用
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                ToastUtils2.show("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.startHomeActivity()
            }
            true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Other types finish with RESULT_CANCELED on Back, the same as the back button.
            finishWithResult(RESULT_CANCELED)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
