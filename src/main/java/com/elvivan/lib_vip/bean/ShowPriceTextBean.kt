package com.elvivan.lib_vip.bean

/** A piece of a price text and its size in sp. */
data class ShowPriceTextBean(val size: Int, val text: String)
