package me.charity.core.bean

/** A message on the app's EventBus: what happened ([eventCode]) and what it carries. */
class EventBusMessageEvent @JvmOverloads constructor(val eventCode: Int, val data: Any? = null)
