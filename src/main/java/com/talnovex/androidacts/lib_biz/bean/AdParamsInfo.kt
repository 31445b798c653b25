/*
 * Holds a banner ad's height and width as strings, filled by Gson from the JSON keys named in the
 * annotations. It also flattens them into an Android Parcel so they can be passed between
 * components. writeToParcel and Creator must keep the same field order.
 */
package com.talnovex.androidacts.lib_biz.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.ClassMarker

@ClassMarker
data class AdParamsInfo(
        @field:SerializedName("bannerAd_height")
        var bannerAdHeight: String? = null,
        @field:SerializedName("bannerAd_width")
        var bannerAdWidth: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes height and then width, and createFromParcel reads them back in that same order, so
     * reordering either side swaps the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bannerAdHeight)
        out.writeString(bannerAdWidth)
    }

    class Creator : Parcelable.Creator<AdParamsInfo> {
        override fun createFromParcel(parcel: Parcel): AdParamsInfo {
            return AdParamsInfo(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdParamsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdParamsInfo> = Creator()
    }
}
