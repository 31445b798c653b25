package com.elvivan.lib_vip.bean

/**
 * The compliance rule of one goods kind (`open/common/member/listCompliance`): mode is the goods'
 * exchange (1 normal, 2 subscription), type the agreement text, renewPop/subPop which popups the
 * purchase needs, renewSelect whether the box starts ticked.
 */
data class SubscribeRuleBean(
    val mode: Int = 1,
    val type: String = "",
    val afterText: String? = null,
    val renewPop: Int = 1,
    val subPop: Int = 1,
    val renewSelect: Int = 0,
    val subCount: Int = 3
)
