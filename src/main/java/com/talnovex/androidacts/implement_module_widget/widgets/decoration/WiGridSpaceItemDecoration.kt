package com.talnovex.androidacts.implement_module_widget.widgets.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces between the cells of a grid: [hSpace] between columns, [vSpace] between rows; with
 * [includeEdge], the same spaces also around the grid's outer edges.
 */
class WiGridSpaceItemDecoration(
    context: Context,
    @DimenRes hSpace: Int,
    @DimenRes vSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val hSpace = context.resources.getDimensionPixelSize(hSpace)
    private val vSpace = context.resources.getDimensionPixelSize(vSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = hSpace - column * hSpace / spanCount
            outRect.right = (column + 1) * hSpace / spanCount
            if (position < spanCount) outRect.top = vSpace
            outRect.bottom = vSpace
        } else {
            outRect.left = column * hSpace / spanCount
            outRect.right = hSpace - (column + 1) * hSpace / spanCount
            if (position >= spanCount) outRect.top = vSpace
        }
    }
}
