/*
 * Describes one ad slot's settings parsed by Gson: a display count, an on/off status, a feed
 * position and an optional banner size. The accessors turn the string fields into ints and supply
 * defaults. Parceling writes three strings, then a 0/1 flag before the nested AdParamsInfo, and
 * Creator reads them back in exactly that order.
 */
package com.talnovex.androidacts.lib_biz.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.ClassMarker

@ClassMarker
data class BizAdInfo(
        @field:SerializedName("times")
        var times: String? = null,
        @field:SerializedName("status")
        var status: String? = null,
        @field:SerializedName("informationflowADIndex")
        var informationADIndex: String? = null,
        @field:SerializedName("advParam")
        var advParam: AdParamsInfo? = null
) : Parcelable {

    //展示广告的次数
    fun countTime(): Int {
        // A null or blank times gives 2, and "5" gives 5; a non-numeric value such as "x" makes
        // toInt throw NumberFormatException.
        val count: Int
        count = if (times != null && !times!!.isBlank()) {
            times!!.toInt()
        } else {
            2
        }
        return count
    }

    //当前广告是否开启
    fun isOpenAd(): Boolean {
        // Only the exact string "1" counts as open, while "0", null or " 1" return false.
        return status == "1"
    }

    //信息流广告展示的index
    fun informationADIndexCount(): Int {
        val count: Int
        count = if (informationADIndex != null && !informationADIndex!!.isBlank()) {
            informationADIndex!!.toInt()
        } else {
            // Feed index used when informationADIndex is null or blank; other values go through
            // toInt as in countTime.
            6
        }
        return count
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(times)
        out.writeString(status)
        out.writeString(informationADIndex)
        // The flag int tells createFromParcel whether nested fields follow, since a null advParam
        // writes nothing else.
        if (advParam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            advParam!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BizAdInfo> {
        override fun createFromParcel(parcel: Parcel): BizAdInfo {
            return BizAdInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AdParamsInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BizAdInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BizAdInfo> = Creator()
    }
}
