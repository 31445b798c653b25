package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.google.gson.annotations.SerializedName
import tablayout.TabItem

/** A widget category (open/widget/component/category): a tab of the widget tab with its red dot while unread. */
class SlidingTabImgInfo : TabItem {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("picture")
    var picture: String? = null
    @SerializedName("colorValue")
    var colorValue: String? = null
    @SerializedName("isRead")
    var isRead: Boolean = false

    val isUnread: Boolean
        get() = !isRead

    override fun getTabTitle(): String? = title
}
