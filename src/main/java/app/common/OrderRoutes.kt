/*
 * Order and member endpoint paths, kept as compile-time string constants.
 */
package app.common

object OrderRoutes {

    /**
     * 会员商品列表
     */
    const val GOODS_LIST_TONE_PATH = "/open/common/member/goodsListTone"

    /**
     * Order endpoint for the read package complete call.
     */
    const val PACKAGE_COMPLETE_PATH = "/open/common/order/read/package/complete"

    /**
     * 铃声签约状态
     */
    const val RING_SIGN_STATUS_PATH = "/open/common/order/ring/sign/status"

    const val USER_OPERATOR_RECORD_PATH = "/open/common/order/user/operator/record"
}
