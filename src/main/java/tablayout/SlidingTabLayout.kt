/*
 * Builds one FrameLayout cell per TabItem in a horizontal row inside the scroll view, each holding
 * a title and a 6dp MsgView at its top-end corner. currentTab is the single record of the
 * selection: setting it restyles the titles and moves the pager if needed, and the pager callback
 * sets it back when the user pages. Call setViewPager, or setTabData alone for CommonTabLayout,
 * before the index accessors. getTitleView and getMsgView throw on a bad index, while showDot,
 * hideMsg and setMsgMargin ignore it.
 */
package tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrolling row of text tabs that follows a ViewPager2: tapping a tab shows its page, paging
 * selects its tab. Each tab can show a red dot (its MsgView).
 */
open class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context)
    private val titles = mutableListOf<TextView>()
    private val dots = mutableListOf<MsgView>()
    private var viewPager: ViewPager2? = null
    private var listener: OnTabSelectListener? = null
    var textSelectColor: Int = 0xFF333333.toInt()
    var textUnselectColor: Int = 0xFF999999.toInt()

    /**
     * Restyles the tabs even when the value is unchanged. The pager is moved only when it differs,
     * so setting this from onPageSelected does not call back into it. A value past tabCount leaves
     * no title highlighted.
     */
    var currentTab: Int = 0
        set(value) {
            field = value
            updateTabs()
            viewPager?.let { if (it.currentItem != value) it.currentItem = value }
        }

    val tabCount: Int
        get() = titles.size

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skips the set when the tab already matches, for example after a tap has just moved
            // the pager.
            if (position != currentTab) {
                currentTab = position
            }
        }
    }

    fun setViewPager(pager: ViewPager2, tabs: List<TabItem>) {
        // Detaches from the previous pager so that only one pager drives the tabs.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        setTabData(tabs)
        pager.registerOnPageChangeCallback(pageCallback)
        // Clamped to the tab range, with an empty list giving 0. For example, a pager on item 5
        // with 3 tabs selects tab 2, and the setter then moves the pager to 2.
        currentTab = pager.currentItem.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
    }

    fun setTabData(tabs: List<TabItem>) {
        row.removeAllViews()
        titles.clear()
        dots.clear()
        tabs.forEachIndexed { index, tab ->
            val cell = FrameLayout(context)
            val title = TextView(context).apply {
                text = tab.getTabTitle()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // 12dp of side padding converted to pixels: 36px at density 3.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
            }
            val dot = MsgView(context)
            cell.addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // A 6dp square dot, which is 12px at density 2.
            val size = (6 * resources.displayMetrics.density).toInt()
            cell.addView(dot, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.TOP))
            // Each cell captures its own index, so taps report the position it had when setTabData
            // ran.
            cell.setOnClickListener { onTabClicked(index) }
            row.addView(cell, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            titles += title
            dots += dot
        }
        updateTabs()
    }

    /**
     * Tapping the chosen tab only reports a reselect. Otherwise the selection and the pager change
     * before onTabSelect is called. Swiping the pager never calls the listener.
     */
    private fun onTabClicked(index: Int) {
        if (index == currentTab) {
            listener?.onTabReselect(index)
        } else {
            currentTab = index
            listener?.onTabSelect(index)
        }
    }

    private fun updateTabs() {
        titles.forEachIndexed { index, title ->
            val selected = index == currentTab
            title.setTextColor(if (selected) textSelectColor else textUnselectColor)
            title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    fun getTitleView(position: Int): TextView = titles[position]

    fun getMsgView(position: Int): MsgView = dots[position]

    fun showDot(position: Int) {
        if (position in dots.indices) dots[position].visibility = View.VISIBLE
    }

    fun hideMsg(position: Int) {
        if (position in dots.indices) dots[position].visibility = View.GONE
    }

    /** Moves a tab's dot: left and bottom margins in dp from the tab's top-end corner. */
    fun setMsgMargin(position: Int, leftDp: Float, bottomDp: Float) {
        if (position !in dots.indices) return
        val density = resources.displayMetrics.density
        (dots[position].layoutParams as FrameLayout.LayoutParams).apply {
            // Only a negative leftDp moves the dot inward: -4 at density 2 gives an 8px end
            // margin, while any positive value gives 0.
            marginEnd = (-leftDp * density).toInt().coerceAtLeast(0)
            // bottomDp pushes the dot down from the top: 3 at density 2 gives 6px.
            topMargin = (bottomDp * density).toInt()
        }
        // The params were changed in place, so the cell has to lay out again to move the dot.
        dots[position].requestLayout()
    }
}

/** A row of text tabs that is not tied to a pager: the time-repeat choices of the editor. */
open class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SlidingTabLayout(context, attrs)
