package com.talnovex.androidacts.lib_biz.bean.protocol

/** The data of a jump URL: is_login_after 1 means a login is asked for after the page. */
data class NeedLoginAfterBean(var is_login_after: Int = 0)
