package com.elvivan.lib_vip.bean

/** The renewal rules of a goods, as the rule popup shows them (`open/common/member/formatCompliance`). */
data class RulePopWindowInfoBean(
    val currentDate: String? = null,
    val startDesc: String? = null,
    val step1Desc: String? = null,
    val step2Desc: String? = null,
    val firstDeductTime: String? = null,
    val endDesc: String? = null
)
