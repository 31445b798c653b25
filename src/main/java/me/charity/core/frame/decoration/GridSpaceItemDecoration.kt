/*
 * Computes per-cell offsets so every gap between grid cells has the same width. Grid and staggered
 * layouts give the span count and column, and any other layout manager is treated as a single
 * column.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even spaces between the cells of a grid: [spacing] between columns and between rows; with
 * [includeEdge], the same space also around the grid's outer edges.
 */
class GridSpaceItemDecoration(context: Context, @DimenRes spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    /**
     * The dimension resource is turned into pixels once, when the decoration is made.
     */
    private val spacing = context.resources.getDimensionPixelSize(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val spanCount: Int
        val column: Int
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            }
            else -> {
                spanCount = 1
                column = 0
            }
        }
        if (includeEdge) {
            // With spacing 12 and 3 columns, the lefts are 12, 8, 4 and the rights are 4, 8, 12,
            // so each cell gets 16 and every edge and gap gets 12.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, the lefts are 0, 4, 8 and the rights are 8, 4, 0, which gives gaps of
            // 12 and no sides. Integer division can lose a pixel when spacing doesn't divide by
            // the span count.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
