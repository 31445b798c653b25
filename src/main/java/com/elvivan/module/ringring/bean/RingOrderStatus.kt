package com.elvivan.module.ringring.bean

/** `open/common/order/ring/sign/status`: signed / unsigned / terminated. */
data class RingOrderStatus(val signStatus: String? = null)
