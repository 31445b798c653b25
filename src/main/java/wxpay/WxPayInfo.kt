package wxpay

import app.platform.api.PayInfo

/** A WeChat order's payment request, as the server signed it. */
class WxPayInfo : PayInfo {
    var sign: String? = null
    var timestamp: String? = null
    var partnerId: String? = null
    var packageValue: String? = null
    var appId: String? = null
    var nonceStr: String? = null
    var prepayId: String? = null
}
