package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 充电动画悬浮窗/锁屏的一页：fromType "Lock"（锁屏）或 "launch"（悬浮窗），itemType 0 播放页、1 空白页，
 * hasVoice 是否有声（也读作 isVoice），imagePic 动画地址。
 */
data class WiFloatChargeInfo(
    var fromType: String,
    override val itemType: Int,
    var hasVoice: Boolean,
    var imagePic: String,
) : MultiItemEntity {
    val isVoice: Boolean
        get() = hasVoice
}
