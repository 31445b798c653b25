package com.elvivan.lib_vip.bean

/** An image of the VIP centre's rotating strip (`open/common/introduction/picture/list`). */
data class CarouselTextImageBean(val image: String? = null)
