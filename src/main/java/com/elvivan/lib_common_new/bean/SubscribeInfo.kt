package com.elvivan.lib_common_new.bean

/** The user's carrier ring subscription (`open/common/order/user/subscribe/status`). */
data class SubscribeInfo(
    val userRingStatus: Boolean = false,
    val ringUnsubscribeUrl: String? = null,
    val goodsType: Int = 0
)
