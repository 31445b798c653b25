/*
 * Lays pages out vertically with a PagerSnapHelper, so each scroll settles on a single page.
 * PageChangeListener gets three events. onInitComplete fires as a view attaches while the manager
 * holds one child. onPageRelease fires as a page detaches, with the direction of the last scroll.
 * onPageSelected fires when scrolling goes idle on a snapped page.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pager.PageChangeListener

/**
 * 整页滑动的竖向布局：每次滑动停在一整页上，并把页面事件报给 PageChangeListener。
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = PagerSnapHelper()
    private var listener: PageChangeListener? = null

    /** The last scroll's direction: positive towards the next page. */
    private var drift = 0

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (childCount == 1) {
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // drift >= 0 also holds before any scroll, when drift is still 0.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: PageChangeListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The snap helper is attached when the RecyclerView attaches, not in the constructor.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        // Removing the listener here stops a second copy from being added on reattach.
        view.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no snapped view, such as an empty list, nothing is reported.
            val snapView = snapHelper.findSnapView(this) ?: return
            val position = getPosition(snapView)
            // With 10 items, position 9 is reported as the last page.
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Stores the requested dy, not the distance super actually consumes.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
