package com.elvivan.implement_module_servicecenter.bean

/** What the feedback page hands over when it opens the customer-service chat. */
data class ContactServiceIMBean(
    val gid: String? = null,
    val refundReason: String? = null,
    val userMobile: String? = null
)
