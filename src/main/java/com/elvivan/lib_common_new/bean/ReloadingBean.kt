package com.elvivan.lib_common_new.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * One item of a content scene (`open/common/content/get/page`): a banner, a guide page, a home
 * function or a material; [styleType] is its item type in the home grid.
 */
@Parcelize
data class ReloadingBean(
    val id: Long = 0L,
    val functionId: Long = 0L,
    val materialId: Long = 0L,
    val materialUrl: String? = null,
    val materialCoverImage: String? = null,
    val userReloadingVideoUrl: String? = null,
    val coverImage: String? = null,
    val realRoutePath: String? = null,
    val materialCategoryType: Int = 0,
    val tags: String? = null,
    val templateId: Long = 0L,
    var categoryId: Long = 0L,
    var specialId: String? = null,
    val storeType: Int = 0,
    val hotId: Long = 0L,
    var materialType: Int = 0,
    var pageFrom: Int = 0,
    val styleType: Int = 0,
    var type: Int = 0,
    var isChecked: Boolean = false
) : Parcelable, Serializable, MultiItemEntity {
    override val itemType: Int
        get() = styleType
}
