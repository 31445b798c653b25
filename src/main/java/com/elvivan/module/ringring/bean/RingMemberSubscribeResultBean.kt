package com.elvivan.module.ringring.bean

/** What the carrier page reports through its bridge callbacks: code 0 opened (1 unsubscribed, -2 not eligible). */
data class RingMemberSubscribeResultBean(val code: Int = 0, val isCanGoBack: Boolean = false)
