package com.elvivan.lib_common_new.bean

/** An order's state (`open/common/order/get/status/{orderNo}`): paid|canceled|unpaid, signed|unsigned|terminated. */
data class OrderStatusBean(val payStatus: String? = null, val agreementStatus: String? = null)
