package com.talnovex.androidacts.lib_biz.bean.protocol

/** The data of a jump URL: is_login 1 means the page needs a login first. */
data class NeedLoginBean(var is_login: Int = 0)
