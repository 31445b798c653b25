/*
 * Gives every column the same total width of offsets by deriving a cell's left and right offset
 * from its column. The column is the adapter position modulo the span count, so each item is
 * counted as one span.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid, and around it when includeEdge. */
class WiGridSpaceItemDecoration(
    context: Context,
    @DimenRes horizontalSpace: Int,
    @DimenRes verticalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    private val hSpace = context.resources.getDimensionPixelSize(horizontalSpace)
    private val vSpace = context.resources.getDimensionPixelSize(verticalSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and hSpace 30, column 0 gets 30 left and 10 right, column 1 gets 20
            // and 20, and column 2 gets 10 and 30, so every gap, edges included, is 30.
            outRect.left = hSpace - column * hSpace / spanCount
            outRect.right = (column + 1) * hSpace / spanCount
            if (position < spanCount) outRect.top = vSpace
            outRect.bottom = vSpace
        } else {
            // Without edges, 3 columns and hSpace 30 give 0/20, 10/10 and 20/0: inner gaps of 30
            // and none at the sides.
            outRect.left = column * hSpace / spanCount
            outRect.right = hSpace - (column + 1) * hSpace / spanCount
            if (position >= spanCount) outRect.top = vSpace
        }
    }
}
