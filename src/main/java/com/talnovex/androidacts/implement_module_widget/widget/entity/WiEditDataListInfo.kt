package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import base.ItemInfo
import com.google.gson.annotations.SerializedName

/**
 * One editor row of a widget design (the server's controlContent): its code picks the row's
 * kind, propertyList holds its choices.
 */
class WiEditDataListInfo(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("childCode") var childCode: String? = null,
    @SerializedName("propertyList") var propertyList: MutableList<WiEditItemProPertyInfo>? = null,
    @SerializedName("defaultTime") var defaultTime: String? = null,
    @SerializedName("timeRepeatIndex") var timeRepeatIndex: Int = 0
) : ItemInfo(), Parcelable {

    override var itemType: Int
        get() = code?.toIntOrNull() ?: 0
        set(value) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(childCode)
        dest.writeTypedList(propertyList)
        dest.writeString(defaultTime)
        dest.writeInt(timeRepeatIndex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WiEditDataListInfo> {
            override fun createFromParcel(parcel: Parcel) = WiEditDataListInfo(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createTypedArrayList(WiEditItemProPertyInfo.CREATOR), parcel.readString(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<WiEditDataListInfo?> = arrayOfNulls(size)
        }
    }
}
