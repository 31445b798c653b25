package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import androidx.annotation.DrawableRes

/** 权限弹窗的一行：图标和名称。 */
data class WiItemInfo(@DrawableRes val icon: Int, val title: String)
