package com.elvivan.implement_module_servicecenter.bean

/** Whether this device is on the screen-recording whitelist (1 = allowed). */
data class RecordScreenOnBean(val screenwhite: Int = 0)
