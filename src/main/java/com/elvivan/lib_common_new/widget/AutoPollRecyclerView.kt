/*
 * A Runnable that re-posts itself scrolls the list by a fixed step each frame while running is
 * true. start and stop switch that flag and the queued callback. Touches pause the callback and
 * queue it again afterwards, and detaching from the window stops it.
 */
package com.elvivan.lib_common_new.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that scrolls on by itself between start() and stop(); a touch holds it. */
class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var running = false
    private val poll = object : Runnable {
        override fun run() {
            if (!running) return
            // Scrolls 2 px on both axes, and RecyclerView ignores the axis its layout manager
            // can't scroll. At one step per 16 ms, that is about 125 px a second.
            scrollBy(STEP_PX, STEP_PX)
            postDelayed(this, DELAY_MILLIS)
        }
    }

    fun start() {
        // Stopping first removes any queued callback, so calling start twice never leaves two
        // loops posting.
        if (running) stop()
        running = true
        postDelayed(poll, DELAY_MILLIS)
    }

    fun stop() {
        running = false
        removeCallbacks(poll)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> if (running) removeCallbacks(poll)
            // Lifting the finger queues the loop again, so auto-scrolling resumes one delay after
            // the touch ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (running) {
                removeCallbacks(poll)
                postDelayed(poll, DELAY_MILLIS)
            }
        }
        return super.onTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP_PX = 2
        const val DELAY_MILLIS = 16L
    }
}
