package com.elvivan.implement_module_servicecenter.bean

/** The install report's answer (`open/common/action/report/active`): the channel the server attributes. */
data class InstallBean(val channel: String? = null)
