package com.elvivan.lib_common_new.bean

/** The signed-in user (`open/common/user/getUserInfo`); memberFlag is the membership the server grants. */
data class UserInfoBean(
    var id: Long = 0L,
    var tenantCode: String? = null,
    var productId: String? = null,
    var applicationId: String? = null,
    var userName: String? = null,
    var nickName: String? = null,
    var mobile: String? = null,
    var avatar: String? = null,
    var userAvatar: String? = null,
    var userShowName: String? = null,
    var memberFlag: Boolean = false,
    var memberName: String? = null,
    var lifelongFlag: Boolean = false,
    var expireDate: String? = null,
    var expireShowDate: String? = null,
    var createDate: String? = null,
    var startDate: String? = null,
    var channel: String? = null,
    var status: Int = 0,
    var lastLoginTime: String? = null
)
