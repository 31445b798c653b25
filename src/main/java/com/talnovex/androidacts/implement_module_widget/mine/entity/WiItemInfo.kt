package com.talnovex.androidacts.implement_module_widget.mine.entity

import androidx.annotation.DrawableRes

/** A row of the mine tab's list: its title, icon and what a tap on it does (index). */
data class WiItemInfo(val title: String, @DrawableRes val icon: Int, val index: Int)
