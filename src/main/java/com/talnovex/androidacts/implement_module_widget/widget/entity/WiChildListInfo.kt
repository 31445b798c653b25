package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * A widget template of the catalogue (open/widget/component/list). Its size (0 small, 1 middle, 2
 * large) is its item type; componentType "3" marks a VIP template, "2" an ad one.
 */
data class WiChildListInfo(
    @SerializedName("id") var id: String? = null,
    @SerializedName("flag") var flag: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("componentType") var componentType: String? = null,
    @SerializedName("expTime") var expTime: String? = null,
    @SerializedName("size") var size: Int? = null
) : MultiItemEntity {
    val isComVip: Boolean
        get() = "3" == componentType
    val isComAdvertising: Boolean
        get() = "2" == componentType

    override val itemType: Int
        get() = size ?: 0
}
