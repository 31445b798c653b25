/*
 * Carries a widget's edited information (name, type, currentTime and an optional list of
 * HotSearchInfo), filled from JSON by the Gson keys and passed as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the CREATOR reads them back in that same order. Each
 * hot-search item is written and read by HotSearchInfo's own writeToParcel and CREATOR.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassMarker
import com.google.gson.annotations.SerializedName

@ClassMarker
data class WiEditInformationInfo(@SerializedName("name") var name: String? = null,
                                 @SerializedName("type") var type: String? = null,
                                 @SerializedName("currentTime") var currentTime: String? = null,
                                 @SerializedName("hot_search") var hotSearch: List<HotSearchInfo>? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WiEditInformationInfo> {
            // The reads must mirror writeToParcel exactly: three strings, then the presence flag,
            // then the size and the items, so any change to one order must be made in the other.
            override fun createFromParcel(parcel: Parcel): WiEditInformationInfo {
                val name = parcel.readString()
                val type = parcel.readString()
                val currentTime = parcel.readString()
                val file: MutableList<HotSearchInfo>?

                // a leading 0 marks a null list, otherwise the size and the items follow
                file = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<HotSearchInfo>(size)
                    for(i in 0 until size) {
                        // Items carry no length of their own, so each HotSearchInfo read must
                        // consume exactly what its writeToParcel wrote, or every later item is
                        // misread.
                        items.add(HotSearchInfo.CREATOR.createFromParcel(parcel))
                    }
                    items
                }

                return WiEditInformationInfo(name, type, currentTime, file)
            }

            override fun newArray(size: Int): Array<WiEditInformationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(currentTime)

        // An empty list writes 1 and then a size of 0, and it reads back as an empty ArrayList
        // rather than null; a list of two writes 1, then 2, then the two items.
        if (hotSearch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hotSearch!!.size)
            hotSearch!!.forEach{
                it.writeToParcel(dest, flags)
            }
        }
    }
}
