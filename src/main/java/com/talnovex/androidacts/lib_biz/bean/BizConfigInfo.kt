/*
 * Groups four ad-slot configs (rewarded video, full-screen, banner and feed) under their JSON
 * keys, and any of them may be absent. For each slot in declaration order, writeToParcel emits 0
 * for null, or 1 followed by that BizAdInfo's own data. createFromParcel mirrors this by reading a
 * flag before each slot. The constructor arguments must follow the write order, because Kotlin
 * evaluates arguments left to right.
 */
package com.talnovex.androidacts.lib_biz.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.parcel.ClassMarker

@ClassMarker
data class BizConfigInfo(
        @field:SerializedName("rewardedVideoAD_count")
        var rewardedVideoADCount: BizAdInfo? = null,
        @field:SerializedName("expressFullScreenAD_count")
        var expressFullScreenADCount: BizAdInfo? = null,
        @field:SerializedName("bannerAD")
        var bannerAD: BizAdInfo? = null,
        @field:SerializedName("informationflowAD")
        var informationflowAD: BizAdInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null slot writes only the 0 marker, so a config with all four slots absent takes just
        // four ints.
        if (rewardedVideoADCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rewardedVideoADCount!!.writeToParcel(out, flags)
        }
        if (expressFullScreenADCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            expressFullScreenADCount!!.writeToParcel(out, flags)
        }
        if (bannerAD == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bannerAD!!.writeToParcel(out, flags)
        }
        if (informationflowAD == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            informationflowAD!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BizConfigInfo> {
        override fun createFromParcel(parcel: Parcel): BizConfigInfo {
            // Each argument reads its own flag and, when the flag is not 0, the slot's full data,
            // which keeps the reads aligned with the writes.
            return BizConfigInfo(
                    if (parcel.readInt() == 0) null else BizAdInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BizAdInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BizAdInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BizAdInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BizConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BizConfigInfo> = Creator()
    }
}
