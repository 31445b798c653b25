package com.talnovex.androidacts.lib_biz.widget.bannerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a BannerView: [data] in order, each page made by [onCreateHolder] and filled by
 * [onBind] (with its position and the number of pages).
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(val data: MutableList<T>) {

    abstract fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH?

    abstract fun onBind(holder: VH?, data: T?, position: Int, pageSize: Int)
}
