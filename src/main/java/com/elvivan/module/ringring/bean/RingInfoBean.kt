package com.elvivan.module.ringring.bean

/** A ring (carrier video-ring) goods (`open/common/member/goodsListTone`); orderNo is set once ringPayOrder answers. */
data class RingInfoBean(
    val id: Long = 0,
    val goodsType: String = "",
    val belong: String? = null,
    val subscribeUrl: String? = null,
    val deviceNo: String? = null,
    var orderNo: String? = null,
)
