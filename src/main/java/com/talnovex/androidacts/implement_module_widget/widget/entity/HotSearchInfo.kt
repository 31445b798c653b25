package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One hot-search word of the news widget, with its tag (iconDesc, e.g. 热) and the tag's colour.
 */
data class HotSearchInfo(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("word") var word: String? = null,
    @SerializedName("iconDesc") var iconDesc: String? = null,
    @SerializedName("iconDescColor") var iconDescColor: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(word)
        dest.writeString(iconDesc)
        dest.writeString(iconDescColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotSearchInfo> {
            override fun createFromParcel(parcel: Parcel) =
                HotSearchInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<HotSearchInfo?> = arrayOfNulls(size)
        }
    }
}
