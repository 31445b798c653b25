/*
 * Holds one to-do entry (id, name, content and a string check flag), filled from JSON by Gson and
 * passed as a Parcelable, with writeToParcel and the CREATOR sharing one field order.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassMarker
import com.google.gson.annotations.SerializedName

@ClassMarker
data class WiEditToDoInfo(@SerializedName("id") var id: String? = null,
                          @SerializedName("name") var name: String? = null,
                          @SerializedName("content") var content: String? = null,
                          @SerializedName("isChecked") var isChecked: String? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WiEditToDoInfo> {
            override fun createFromParcel(parcel: Parcel): WiEditToDoInfo {
                return WiEditToDoInfo(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<WiEditToDoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the exact string "1" counts as checked; null, "0" or any other value gives false.
     */
    fun isCheckedFlag(): Boolean {
        return "1" == isChecked
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This must write in the same order the CREATOR reads: id, name, content, isChecked.
     */
    override fun writeToParcel(dest: Parcel, fags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(content)
        dest.writeString(isChecked)
    }
}
