package com.elvivan.lib_vip.bean

import androidx.annotation.DrawableRes

/** One line of the VIP centre's "who just joined" ticker. */
data class CarouselOpeningRecordBean(
    @DrawableRes val userAvatar: Int,
    val userMobile: String,
    val memberName: String,
    val recordTime: String
)
