package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.google.gson.annotations.SerializedName

/** The head of the widget tab: banners and region icons (open/widget/porcelain/region/list). */
data class WiHeadInfo(
    @SerializedName("bannerInfo") var bannerInfo: List<WiBannerInfo>? = null,
    @SerializedName("region") var region: List<WiBannerInfo>? = null
)
