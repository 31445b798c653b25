package com.elvivan.module.auth.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.math.BigDecimal

/** The recommended points pack (`open/common/integral/get/recommend`): the goods [id] and its [price]. */
@Parcelize
data class IntegralInfoBean(
    val id: Long = 0L,
    val price: BigDecimal = BigDecimal.ZERO
) : Parcelable, Serializable
