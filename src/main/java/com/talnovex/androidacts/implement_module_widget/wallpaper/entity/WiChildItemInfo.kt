/*
 * Describes one wallpaper entry. Its string fields carry Gson serialized names, while the cached
 * first-frame bitmap and the overlay alpha have none. As an ItemInfo it reports its type as the
 * item type and returns itself as the item data. As a Parcelable, CREATOR reads the fields in
 * exactly the order writeToParcel writes them, so any new field must be added at the same position
 * in both.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import entity.ItemInfo

import app.parcel.ClassMarker

@ClassMarker
data class WiChildItemInfo(
    @SerializedName("type")
    var type: Int? = TYPE_VIDEO,
    @SerializedName("id")
    var id:String? = null,
    @SerializedName("thumbnailImage")
    var thumbnailImage:String? = null,
    @SerializedName("imagePic")
    var imagePic:String? = null,
    @SerializedName("wallpaperType")
    var wallpaperType:String? = null, //"2"-广告 "3"-vip
    @SerializedName("wallpaperCategoryId")
    var wallpaperCategoryId:String? = null,
    @SerializedName("firstFrameImage")
    var firstFrameImage:String? = null,


    var firstFrameImageBitmap : Bitmap? = null,
    //蒙层透明度
    var previewAlpha:Float = 0.4f,
): ItemInfo(),Parcelable {

    companion object {
        //分别代表视频、图片和广告(图片广告)
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
        const val TYPE_AD = 2

        @JvmField
        val CREATOR: Parcelable.Creator<WiChildItemInfo> = object : Parcelable.Creator<WiChildItemInfo> {
            override fun createFromParcel(parcel: Parcel): WiChildItemInfo {
                return WiChildItemInfo(
                    parcel.readInt().let {
                        if (it == 0){
                            null
                        }else{
                            parcel.readInt()
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(WiChildItemInfo::class.java.classLoader),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<WiChildItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This falls back to TYPE_VIDEO when type is null, so an item parceled or parsed without a
     * type still reports 0.
     */
    override val itemType: Int
        get() = type ?: TYPE_VIDEO

    /**
     * The body is empty: the item type is always derived from type, so a value passed here has no
     * effect.
     */
    override fun setItemType(itemType: Int) {

    }

    override fun getItemData(): Any {
        return this
    }

    /**
     * Putting the literal on the left means a null wallpaperType yields false; isVip below uses
     * the same comparison.
     */
    fun isAdvertising(): Boolean{
        return "2" == wallpaperType
    }

    fun isVip(): Boolean{
        return "3" == wallpaperType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null type is written as 0 alone, and any other value as 1 followed by the value;
            // e.g. TYPE_IMAGE is written as 1, 1.
            if (type == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(type!!)
            }
            writeString(id)
            writeString(thumbnailImage)
            writeString(imagePic)
            writeString(wallpaperType)
            writeString(wallpaperCategoryId)
            writeString(firstFrameImage)
            writeParcelable(firstFrameImageBitmap,flags)
            writeFloat(previewAlpha)
        }
    }
}
