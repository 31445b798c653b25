package com.elvivan.lib_common_new.bean

/** A login's token and when it runs out (`open/common/user/deviceLogin`, the SMS and one-key logins). */
data class TouristInfoBean(val token: String? = null, val expire: String? = null)
