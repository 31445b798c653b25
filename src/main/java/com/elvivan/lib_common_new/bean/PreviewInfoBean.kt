/*
 * Wraps one preview-list item that holds either content (a ReloadingBean) or a feed or draw ad,
 * with a dataType that getFragmentType reports through MultipleFragmentEntity. The ReloadingBean
 * constructor derives the type from the material's file extension, while the Int constructor sets
 * it directly. Parcelling keeps only the id, the optional ReloadingBean and the dataType, so ads
 * do not survive a parcel round trip.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import app.switchconfig.SwitchConfigManager
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import me.charity.core.bean.MultipleFragmentEntity

data class PreviewInfoBean(
    var id: String = UUID.randomUUID().toString(),
    var reloadingBean: ReloadingBean? = null,
    var gmNativeAd: TTFeedAd? = null,
    var gmDrawAd: TTDrawFeedAd? = null,
    var dataType: Int = -2
) : Parcelable , MultipleFragmentEntity {

    constructor(dataType: Int) : this() {
        this.dataType = dataType
    }

    constructor(reloadingBean: ReloadingBean) : this() {
        this.reloadingBean = reloadingBean
        // Type is -4 (video) only when the trimmed materialUrl is non-empty and its extension is
        // one of SwitchConfigManager.videoExt, otherwise -5 (picture).
        this.dataType = if (reloadingBean.materialUrl.orEmpty().trim()
                .isNotEmpty() && SwitchConfigManager.videoExt!!.contains(
                reloadingBean.materialUrl.orEmpty().trim().substringAfterLast('.')
            )
        ) {
            -4
        } else {
            -5
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 0 or 1 marker precedes the nullable ReloadingBean so that createFromParcel knows
        // whether to read one, and the marker and the bean's own fields must come before dataType.
        if (reloadingBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reloadingBean?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(dataType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewInfoBean> {
        override fun createFromParcel(parcel: Parcel): PreviewInfoBean {
            // Ads are not parcelled; they come back as null
            return PreviewInfoBean(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<ReloadingBean>().createFromParcel(parcel),
                null,
                null,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PreviewInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun getFragmentType(): Int {
        return dataType
    }
}
