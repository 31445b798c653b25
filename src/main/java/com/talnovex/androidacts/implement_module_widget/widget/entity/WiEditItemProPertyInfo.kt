/*
 * Holds one editable property of a widget item: an id, a material type, a selected flag, a free
 * content string and a private list of material strings. Gson fills the annotated keys, and
 * content, which has no annotation, is matched by its field name. Boolean getters decode the
 * string codes, the list is reached only through getItemList and itemValue, and writeToParcel and
 * the CREATOR share one field order.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassMarker
import com.google.gson.annotations.SerializedName
import com.blankj.utilcode.util.StringUtils

@ClassMarker
data class WiEditItemProPertyInfo(@SerializedName("id") var id: String? = null,
                                  @SerializedName("materialType") var materialType: String? = null,
                                  @SerializedName("materialContent") private var materialContent: MutableList<String>? = null,
                                  @SerializedName("selected") var selected: String? = null,
                                  var content: String? = null): Parcelable {

    companion object {

        @JvmField
        val CREATOR =object : Parcelable.Creator<WiEditItemProPertyInfo> {
            override fun createFromParcel(parcel: Parcel): WiEditItemProPertyInfo {
                // The argument order matches writeToParcel: id, materialType, materialContent,
                // selected, content.
                return WiEditItemProPertyInfo(parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<WiEditItemProPertyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    val isSelect: Boolean
        get() = "1" == selected

    val isVip: Boolean
        get() = "3" == materialType

    val isAdvertising: Boolean
        get() = "2" == materialType

    /** The selected flag ("1"/"0") under the name the to-do merge writes it by. */
    @set:JvmName("setIsSelected")
    var isSelected: String?
        get() = selected
        set(value) {
            // The setter is renamed because the default setter for an is-prefixed property,
            // setSelected, would clash with the setter generated for selected.
            selected = value
        }

    /**
     * An empty list is treated like a missing one and returns null; otherwise the live list itself
     * is returned, so edits made through it or through itemValue are shared.
     */
    fun getItemList(): MutableList<String>? {
        return if (materialContent == null || materialContent!!.isEmpty()) {
            null
        } else {
            materialContent
        }
    }

    var itemValue: String?
        get() = if (materialContent == null || materialContent!!.isEmpty()) {
            ""
        } else {
            materialContent!!.get(0)
        }
        set(content) {
        // The parameter named content shadows the content property, so setting itemValue changes
        // only materialContent; null and empty input both become "".
        val value = if (content == null || StringUtils.isEmpty(content)) {
            ""
        } else {
            content
        }
        // A non-empty list has only its first entry replaced, so ["a","b"] set to "x" gives
        // ["x","b"]; a null or empty list is swapped for a new one-element list, so setting null
        // yields [""].
        if (null != materialContent && materialContent!!.isNotEmpty()) {
            materialContent!!.set(0, value)
        } else {
            val items = mutableListOf<String>()
            items.add(value)
            materialContent = items
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, fags: Int) {
        dest.writeString(id)
        dest.writeString(materialType)
        dest.writeStringList(materialContent)
        dest.writeString(selected)
        dest.writeString(content)
    }
}
