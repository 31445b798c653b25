/*
 * Runs a phone login screen that first tries one-key authorization through AuthHelper and falls
 * back to phone number plus SMS code entry. On create it shows the loading animation with the mask
 * hidden and calls AuthHelper.prepare; only result code 7000 goes on to startAuth, whose token is
 * handed to the presenter, while other results show the mask and stop loading. The presenter then
 * drives the screen through LoginView callbacks. onCodeSent starts a countdown on the code button,
 * and onLoadingStarted and the error callbacks switch the mask and loading states. goToMain or
 * onAuthCancelled finish with RESULT_OK, and both back paths finish with RESULT_CANCELED.
 */
package com.elvivan.lib_login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.login.LoginPresenter
import app.login.LoginView
import app.ui.extensions.getContextColor
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.ActivityLoginBinding
import com.lxj.xpopup.XPopup
import com.qiyukf.unicorn.api.Unicorn
import dagger.hilt.android.AndroidEntryPoint
import auth.AuthHelper
import aspect.ClickTracked
import app.ui.extensions.navigateTo
import toast.ToastUtils2

/**
 * 登录页面
 */
@Route(path = "/login/RingLoginActivity")
@AndroidEntryPoint
class RingLoginActivity : Hilt_RingLoginActivity<ActivityLoginBinding, LoginView, LoginPresenter<LoginView>>(), LoginView {

	/**
	 * Starts unchecked and flips on each tap of the agreement toggle. The login button logs in
	 * directly only while this is true; otherwise it shows the agreement popup first.
	 */
	private var agreementChecked = false

	/**
	 * Built on the first onCodeSent and reused on later sends. It runs for 60 * 1000 ms with 1000
	 * ms ticks and is bound to the activity lifecycle.
	 */
	private val countDownTimer by lazy {
		CountDownTimer(lifecycle, 60 * 1000, 1000L).apply { setListener(TimerCallback(this@RingLoginActivity)) }
	}

	private class TimerCallback(private val activity: RingLoginActivity) : CountDownTimer.TimerListener {
		@SuppressLint("SetTextI18n")
		override fun onTick(millisUntilFinished: Long) {
			// Integer division truncates the value, so 42,500 ms left shows 重新获取42s.
			activity.mBinding.getCode.text = "重新获取" + millisUntilFinished / 1000 + "s"
		}

		override fun onFinish() {
			activity.mBinding.getCode.let { textView ->
				textView.text = "重新获取"
				// Re-enables the button that onCodeSent disabled, so a new code can be requested
				// only after the countdown ends.
				textView.isEnabled = true
			}
		}
	}

	override fun onCodeSent() {
		mBinding.getCode.isEnabled = false
		countDownTimer.start()
	}

	private fun loginWithOneKey() {
		AuthHelper.startAuth(this, object : AuthHelper.AuthListener {
			override fun onAuthResult(code: Int, result: String?) {
				// On 6000 the auth page is closed and the result string goes to loginByToken,
				// which leaves the loading state to the presenter callbacks. Any other code closes
				// the page and shows the mask with loading stopped.
				if (code == 6000) {
					JVerificationInterface.dismissLoginAuthActivity()
					presenter.loginByToken(result)
				} else {
					JVerificationInterface.dismissLoginAuthActivity()
					setLoading(false)
					setMaskVisible(true)
				}
			}

			override fun onAuthError(code: Int, msg: String?) {
				// no-op
			}
		})
	}

	override fun onNetworkError() {
		setMaskVisible(true)
		setLoading(false)
	}

	override fun onLoadingStarted() {
		setMaskVisible(false)
		setLoading(true)
	}

	private fun initView() {
		Unicorn.logout()
		setOnClickListeners(
			mBinding.getCode,
			mBinding.loginButton,
			mBinding.userAgreement,
			mBinding.back,
		)
		// Loading is shown with the mask hidden until prepare answers.
		setMaskVisible(false)
		setLoading(true)
		setupAgreementText()
		AuthHelper.prepare(this, object : AuthHelper.AuthListener {
			override fun onAuthResult(code: Int, result: String?) {
				if (code == 7000) {
					loginWithOneKey()
				} else {
					setMaskVisible(true)
					setLoading(false)
				}
			}

			override fun onAuthError(code: Int, msg: String?) {
				super.onAuthError(code, msg)
			}
		})
	}

	private fun setMaskVisible(visible: Boolean) {
		mBinding.maskView.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun doLogin() {
		presenter.login(mBinding.phoneInput.text.toString(), mBinding.codeInput.text.toString())
	}

	private fun setupAgreementText() {
		// Builds two clickable links separated by a colored comma. Type 1 goes with the first link
		// and type 2 with the second, and both are passed on to startAgreementActivity.
		SpanUtils.with(mBinding.agreementText)
			.append("《用户协议》")
			.setClickSpan(this@RingLoginActivity.getContextColor(com.elvivan.module.common_new.R.color.c_1D4788), false) { startAgreementActivity(1) }
			.append("、")
			.setForegroundColor(this@RingLoginActivity.getContextColor(com.elvivan.module.common_new.R.color.c_1D4788))
			.append("《隐私政策》")
			.setClickSpan(this@RingLoginActivity.getContextColor(com.elvivan.module.common_new.R.color.c_1D4788), false) { startAgreementActivity(2) }
			.create()
		// A transparent highlight stops the tapped link span from being tinted.
		mBinding.agreementText.highlightColor = this@RingLoginActivity.getContextColor(com.elvivan.module.common_new.R.color.transparent)
		mBinding.userAgreement.isSelected = agreementChecked
	}

	private fun setLoading(show: Boolean) {
		mBinding.loadingView.apply {
			if (show) {
				// The visibility check keeps repeated show calls from restarting the looping
				// animation. Hiding always cancels it.
				if (visibility != View.VISIBLE) {
					visibility = View.VISIBLE
					setAnimation(com.elvivan.lib_login.R.raw.login_loading)
					repeatCount = LottieDrawable.INFINITE
					playAnimation()
				}
			} else {
				visibility = View.GONE
				cancelAnimation()
			}
		}
	}

	fun shouldDisableSwipeBack() = true

	private fun finishWithResult(resultCode: Int) {
		setResult(resultCode)
		finish()
	}

	/**
	 * 延迟200ms显示协议弹窗
	 */
	private fun showAgreementDelayed() {
		Handler(Looper.getMainLooper()).postDelayed({ showAgreementPopup() }, 200)
	}

	private fun showAgreementPopup() {
		XPopup.Builder(this@RingLoginActivity).isDestroyOnDismiss(true).asCustom(
			LoginUserAgreementXPopup(this@RingLoginActivity).apply {
				// The popup's start-login action calls doLogin directly and leaves
				// agreementChecked unchanged.
				setOnStartLoginClickListener { doLogin() }
			},
		).show()
	}

	override fun onBackPressed() {
		// Back is handled the same way as the back button, so the caller gets RESULT_CANCELED.
		finishWithResult(Activity.RESULT_CANCELED)
	}

	@ClickTracked
	override fun onClick(v: View) {
		when (v.id) {
			R.id.back -> {
				finishWithResult(Activity.RESULT_CANCELED)
			}

			R.id.get_code -> {
				KeyboardUtils.hideSoftInput(this)
				presenter.sendCode(mBinding.phoneInput.text.toString())
			}

			R.id.login_button -> {
				KeyboardUtils.hideSoftInput(this)
				// Checks run in order: empty phone, then empty code, then agreement. This branch
				// tests only for empty text.
				if (mBinding.phoneInput.text.isNullOrEmpty()) {
					ToastUtils2.show("请输入手机号")
				} else if (mBinding.codeInput.text.isNullOrEmpty()) {
					ToastUtils2.show("请输入验证码")
				} else if (agreementChecked) {
					doLogin()
				} else {
					showAgreementDelayed()
				}
			}

			R.id.user_agreement -> {
				agreementChecked = agreementChecked.not()
				// The selected state mirrors the flag, so the toggle's look follows each tap.
				mBinding.userAgreement.isSelected = agreementChecked
			}
		}
	}

	override fun onLoginError() {
		setMaskVisible(true)
		setLoading(false)
	}

	/** The ring login chain is done: back to the subscribe page with RESULT_OK. */
	override fun goToMain() = onAuthCancelled()

	override fun onAuthCancelled() {
		// Also reached through goToMain, so a successful login and a cancelled auth both close the
		// auth page and return RESULT_OK.
		JVerificationInterface.dismissLoginAuthActivity()
		finishWithResult(Activity.RESULT_OK)
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initView()
	}

	@ClickTracked
	private fun startAgreementActivity(type: Int) {
		navigateTo(
			"/servicecenter/entrance/AgreementActivity",
			bundleOf("type" to type),
		)
	}

	public override fun onDestroy() {
		super.onDestroy()
		// Runs after super.onDestroy so the soft input does not keep a reference to this window.
		KeyboardUtils.fixSoftInputLeaks(window)
	}
}
