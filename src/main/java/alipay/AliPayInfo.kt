package alipay

import app.platform.api.PayInfo

/** An Alipay order, as the server signed it. */
class AliPayInfo(val orderString: String?) : PayInfo
