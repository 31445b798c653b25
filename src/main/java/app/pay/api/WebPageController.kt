package app.pay.api

import mvp.MvpView

/**
 * 功能： Web 页面的控制与加载。
 **/
interface WebPageController : MvpView {

	/**更新页面*/
	fun refresh() {
		//Nothing
	}

	/**加载新的页面*/
	fun loadUrl(url: String?) {
		//Nothing
	}

	fun goBack() {
		//Nothing
	}

	/**在当前页面执行 js 脚本*/
	fun evaluateScript(method: String?, param: String?) {
		//Nothing
	}

	/**
	 * The only member without a default body, so every implementer must provide it.
	 */
	fun reloadPage()
}
