/*
 * Parcelable bundle of five nullable strings, all defaulting to empty except index, which defaults
 * to "0".
 */
package com.talnovex.androidacts.lib_biz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JumpEntity(
    var index: String? = "0",
    var title: String? = "",
    var commonData: String? = "",
    var id: String? = "",
    var subUrl: String? = ""
) : Parcelable
