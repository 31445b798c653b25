package com.elvivan.lib_vip.bean

/**
 * An order the server made (`open/common/order/aliPayOrder|wechatPayOrder|ringPayOrder`): payDetail
 * is Alipay's order string (or a sign URL), or WeChat's signed request as JSON, which parses into
 * this bean's WeChat fields.
 */
class PayBean {
    var payDetail: String? = null
    var orderId: String? = null
    var sign: String? = null
    var timestamp: String? = null
    var partnerId: String? = null
    var packageVal: String? = null
    var appId: String? = null
    var nonceStr: String? = null
    var prepayId: String? = null
}
