package com.elvivan.export_module_servicecenter.bean

/** One ad scene of the ad config: on/off, its slot, and where and how often it shows. */
data class ADSenceConfigBean(
    val status: Int = 0,
    val spaceId: String? = null,
    val value: Value = Value()
) {
    data class Value(
        val firstPosition: Int = 0,
        val intervalPosition: Int = 0,
        val eachShowTime: Int = 0
    )
}
