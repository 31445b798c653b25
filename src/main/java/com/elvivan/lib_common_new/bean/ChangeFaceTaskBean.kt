package com.elvivan.lib_common_new.bean

/** What unlocking a material costs in points (`open/face/material/make/after`, also the data of error 1010600008). */
data class ChangeFaceTaskBean(
    val useIntegral: Boolean = false,
    val integralEnough: Boolean = false,
    val integralAmount: Int = 0
)
