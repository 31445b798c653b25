/*
 * Holds a title, a subtitle and two nullable on/off flags, and passes them through a Parcel. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, so any new
 * field must go at the same position in both. CREATOR rebuilds instances through that constructor.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ClassMarker

@ClassMarker
data class WiChargeSettingInfo(
    var title:String? = null,
    var subTitle:String? = null,
    var visable:Boolean? = false,
    var status:Boolean? = false
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A zero marker means the flag was null, so no value int follows; any other marker
            // means the next int holds the flag, and a nonzero value reads as true.
            if (it == 0){
                null
            }else{
                parcel.readInt() != 0
            }
        },
        parcel.readInt().let {
            if (it == 0){
                null
            }else{
                parcel.readInt() != 0
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // Each nullable flag is written as a presence marker and then, only when present, 1 or 0;
        // e.g. visable = false writes 1 then 0, and null writes only 0.
        if (visable == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (visable!!) 1 else 0)
        }
        if (status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (status!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WiChargeSettingInfo> {
            override fun createFromParcel(parcel: Parcel): WiChargeSettingInfo {
                return WiChargeSettingInfo(parcel)
            }

            override fun newArray(size: Int): Array<WiChargeSettingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
