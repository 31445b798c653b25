package com.elvivan.export_module_app.bean

/** Whether the subscription manager is offered (`open/common/order/show/subscribe`). */
data class NormalSubscribeStatusBean(val show: Boolean = false)
