package com.elvivan.lib_common_new.bean

import java.io.Serializable

/** A push or deep link's parameters, handed to the main screen. */
data class SchemeInfoBean(
    val uri: String?,
    val pushChannel: String?,
    val pushType: String?,
    val routePath: String?,
    val pushValue: String?,
    val pushExtraParam: String?,
    val pushExtraParam1: String?,
    val imageUrl: String?,
    val goodsId: String?
) : Serializable
