/*
 * Holds one widget component's editable data, filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order. A 0/1 int flag comes before componentId, list and
 * editUpInfo to mark absent versus present. Nested WiEditDataListInfo and WiEditUpInfo entries are
 * written and read inline through their own writeToParcel and CREATOR. Two scan methods walk the
 * controlContent entries and report whether a selected property is flagged for ads or VIP.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * editUpInfo has no SerializedName, so Gson maps it by its property name.
 */
data class WiEditInfo(
    @SerializedName("mark")
    var componentFlag: String? = null,
    @SerializedName("id")
    var componentId: Long? = 0,
    @SerializedName("componentModel")
    var componentModel: String? = null,
    @SerializedName("componentName")
    var componentName: String? = null,
    @SerializedName("componentPic")
    var componentPic: String? = null,
    @SerializedName("componentType")
    var componentType: String? = null,
    @SerializedName("expTime")
    var expTime: String? = null,
    @SerializedName("controlContent")
    var list: MutableList<WiEditDataListInfo>? = null,
    var editUpInfo: WiEditUpInfo? = null,
    @SerializedName("headerContent")
    var headerContent: String? = null,

    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WiEditInfo> {
            override fun createFromParcel(source: Parcel): WiEditInfo {
                // Reads follow the writeToParcel order exactly. A flag of 0 yields null, so
                // componentId can come back null even though its default is 0.
                return WiEditInfo(
                    componentFlag = source.readString(),
                    componentId = if (source.readInt() == 0) null else source.readLong(),
                    componentModel = source.readString(),
                    componentName = source.readString(),
                    componentPic = source.readString(),
                    componentType = source.readString(),
                    expTime = source.readString(),
                    list = if (source.readInt() == 0) null else mutableListOf<WiEditDataListInfo>().also {
                        // The size written after the presence flag sets how many nested entries
                        // are read, so a written empty list comes back as an empty, non-null list.
                        repeat(source.readInt()) { _ ->
                            it.add(WiEditDataListInfo.CREATOR.createFromParcel(source))
                        }
                    },
                    editUpInfo = if (source.readInt() == 0) null else WiEditUpInfo.CREATOR.createFromParcel(
                        source
                    ),
                    headerContent = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<WiEditInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    //檢查素材是否有廣告
    fun checkedMaterialAd(editInfo: WiEditInfo?): Boolean {
        // Checks the passed editInfo, not this instance. Entries are visited in order, and the
        // first one with a null or empty propertyList ends the scan with false. For entries [no
        // properties, selected ad] the result is false, while [selected ad, no properties] gives
        // true. A null or empty list also gives false.
        if (editInfo != null && editInfo.list != null && editInfo.list!!.isNotEmpty()) {
            for (i in editInfo.list!!.indices) {
                if (editInfo.list!![i].propertyList == null
                    || editInfo.list!![i].propertyList!!.isEmpty()
                )
                    return false
                for (j in editInfo.list!![i].propertyList!!.indices) {
                    if (editInfo.list!![i].propertyList!![j].isSelect
                        && editInfo.list!![i].propertyList!![j].isAdvertising
                    )
                        return true
                }
            }
        }
        return false
    }

    //檢查素材是否有VIP專享
    fun checkedMaterialVip(editInfo: WiEditInfo?): Boolean {
        // Same walk as checkedMaterialAd but testing isVip. It returns true only if a selected VIP
        // property is reached before any entry without properties.
        if (editInfo != null && editInfo.list != null && editInfo.list!!.isNotEmpty()) {
            for (i in editInfo.list!!.indices) {
                if (editInfo.list!![i].propertyList == null
                    || editInfo.list!![i].propertyList!!.isEmpty()
                )
                    return false
                for (j in editInfo.list!![i].propertyList!!.indices) {
                    if (editInfo.list!![i].propertyList!![j].isSelect
                        && editInfo.list!![i].propertyList!![j].isVip
                    )
                        return true
                }
            }
        }
        return false
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.componentFlag)
        // Parcel has no nullable long, so a flag precedes the value and the reader checks it
        // before calling readLong.
        if (this.componentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.componentId!!)
        }
        out.writeString(this.componentModel)
        out.writeString(this.componentName)
        out.writeString(this.componentPic)
        out.writeString(this.componentType)
        out.writeString(this.expTime)
        if (this.list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes first so createFromParcel knows how many entries to parse, and flags
            // are passed on to each nested write.
            out.writeInt(this.list!!.size)
            for (i in this.list!!.indices) {
                this.list!![i].writeToParcel(out, flags)
            }
        }
        if (this.editUpInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.editUpInfo!!.writeToParcel(out, flags)
        }
        out.writeString(this.headerContent)
    }
}
