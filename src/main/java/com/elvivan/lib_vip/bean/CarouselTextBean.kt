package com.elvivan.lib_vip.bean

/** A line of the VIP centre's scrolling texts (`open/common/introduction/text/list`). */
data class CarouselTextBean(val content: String? = null)
