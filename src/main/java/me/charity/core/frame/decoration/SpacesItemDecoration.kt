package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces between the items of a linear list, filled with a colour: [space] between two items,
 * [startSpace] before the first and [endSpace] after the last, along [orientation]
 * ([LinearLayoutManager.HORIZONTAL] or [LinearLayoutManager.VERTICAL]).
 */
class SpacesItemDecoration(private val context: Context, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var space = 0
    private var startSpace = 0
    private var endSpace = 0

    /** The colour and the size of the spaces between items; none before the first or after the last. */
    fun setColorAndSize(@ColorRes color: Int, @DimenRes size: Int) = setParams(color, size, 0, 0)

    /** The colour, the space between items, and the spaces before the first and after the last (0: none). */
    fun setParams(@ColorRes color: Int, @DimenRes size: Int, @DimenRes start: Int, @DimenRes end: Int) {
        paint.color = ContextCompat.getColor(context, color)
        space = px(size)
        startSpace = px(start)
        endSpace = px(end)
    }

    private fun px(@DimenRes id: Int) = if (id == 0) 0 else context.resources.getDimensionPixelSize(id)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position == 0) startSpace else space
        val after = if (position == state.itemCount - 1) endSpace else 0
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val offsets = Rect()
            getItemOffsets(offsets, child, parent, state)
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                val left = child.left.toFloat()
                c.drawRect(left - offsets.left, child.top.toFloat(), left, child.bottom.toFloat(), paint)
                val right = child.right.toFloat()
                c.drawRect(right, child.top.toFloat(), right + offsets.right, child.bottom.toFloat(), paint)
            } else {
                val top = child.top.toFloat()
                c.drawRect(child.left.toFloat(), top - offsets.top, child.right.toFloat(), top, paint)
                val bottom = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), bottom, child.right.toFloat(), bottom + offsets.bottom, paint)
            }
        }
    }
}
