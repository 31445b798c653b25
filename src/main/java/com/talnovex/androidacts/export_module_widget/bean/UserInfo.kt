package com.talnovex.androidacts.export_module_widget.bean

/**
 * The user as the mine and VIP pages read them (from open/common/user/getUserInfo): lifelong and
 * member are "0" when the server's lifelongFlag / memberFlag are set.
 */
data class UserInfo(
    var id: String? = null,
    var tenantCode: String? = null,
    var userName: String? = null,
    var nickName: String? = null,
    var mobile: String? = null,
    var avatar: String? = null,
    var status: String? = null,
    var lastLoginTime: String? = null,
    var lifelong: String? = null,
    var expireDate: String? = null,
    var member: String? = null
) {
    val isVip: Boolean
        get() = "0" == member

    val isLongestVip: Boolean
        get() = "0" == lifelong
}
