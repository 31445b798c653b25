package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.google.gson.annotations.SerializedName

/** A banner or region entry of open/widget/porcelain/region/list. */
data class WiBannerInfo(
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("routeUrl") var routeUrl: String? = null
)
