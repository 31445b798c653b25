/*
 * Holds one face choice (an image URL read from the JSON key imageUrl, an id, an optional local
 * face file and a checked flag) and passes it between Android components as a Parcelable. Writing
 * and reading must keep the same field order: image, id, file, then flag.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File

data class MultipleChangeFaceBean(
    @SerializedName("imageUrl")
    var image: String? = null,
    var id: String? = null,
    var faceImageFile: File? = null,
    var isChecked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(id)
        parcel.writeSerializable(faceImageFile)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleChangeFaceBean> {
        override fun createFromParcel(parcel: Parcel): MultipleChangeFaceBean {
            return MultipleChangeFaceBean(parcel.readString(), parcel.readString() ,parcel.readSerializable() as File?, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MultipleChangeFaceBean?> {
            return arrayOfNulls(size)
        }
    }
}
