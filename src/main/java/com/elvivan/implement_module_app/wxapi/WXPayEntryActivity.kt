/*
 * Receives WeChat's callbacks. Each incoming intent is handed to the shared WeChat API with this
 * activity as the handler, a payment response is passed on to WxPay, and the activity finishes
 * either way.
 */
package com.elvivan.implement_module_app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import wxapi.WechatSdkHolder
import wxpay.WxPay

/** Where WeChat returns a payment's result: it goes to WxPay, and the screen closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent matches the one now being handled.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Finishes at once when there is no API or it cannot handle the intent, because onResp
        // would then never run.
        if (WechatSdkHolder.getApi()?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPay.onPayResult(resp.errCode, resp.errStr)
        }
        finish()
    }
}
