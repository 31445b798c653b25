/*
 * Shows a placeholder list by swapping a RecyclerView's adapter for a SkeletonAdapter that is
 * configured from the builder. hide puts the builder's original adapter back. build constructs the
 * screen and calls show right away, so the skeleton is on screen as soon as build returns. When
 * frozen is set, show also suppresses layout so the list cannot scroll while placeholders are
 * shown.
 */
package skeleton

import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import me.charity.core.R
import me.charity.core.frame.skeleton.SkeletonAdapter

class RecyclerSkeletonScreen internal constructor(builder: RecyclerSkeletonBuilder) : SkeletonScreen {
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null unless the builder's adapter method was called, and in that case hide leaves the
     * RecyclerView with no adapter.
     */
    private var originalAdapter: Adapter<ViewHolder>? = null
    private val skeletonAdapter: SkeletonAdapter
    private var frozen: Boolean = false

    class RecyclerSkeletonBuilder(internal val recyclerView: RecyclerView) {
        @ArrayRes()
        internal var skeletonLayoutResIds: IntArray? = null
        internal var adapter: Adapter<ViewHolder>? = null
        /**
         * With the default, the skeleton list shows 10 placeholder rows.
         */
        internal var itemCount = 10
        @LayoutRes()
        internal var layoutResId: Int = R.layout.layout_default_item_skeleton
        /**
         * Defaults to true, which makes show call suppressLayout(true).
         */
        internal var frozen = true

        /**
         * @param skeletonLayoutResIDs skeletonLayoutResIDs
         */
        fun skeletonLayoutResIds(@ArrayRes skeletonLayoutResIDs: IntArray): RecyclerSkeletonBuilder {
            skeletonLayoutResIds = skeletonLayoutResIDs
            return this
        }

        /**
         * 设置RecyclerView滚动时是否禁止滚动
         * touch事件，默认是true，即禁止滚动,自动处理手势事件;
         * 如果设置为false，则不会禁止滚动，请自行处理touch 事件。否则会出现骨架屏显示时，recyclerView仍然可以滚动的bug
         *
         * @param frozen 默认是true
         * @return Builder
         */
        fun frozen(frozen: Boolean): RecyclerSkeletonBuilder {
            this.frozen = frozen
            return this
        }

        /**
         * 设置RecyclerView原来的adapter，
         * 隐藏骨架时会还原回去
         *
         * @param adapter recyclerView原来的adapter
         * @return RecyclerSkeletonBuilder
         */
        fun adapter(adapter: Adapter<ViewHolder>): RecyclerSkeletonBuilder {
            this.adapter = adapter
            return this
        }

        /**
         * 设置骨架列表子项的布局文件
         *
         * @param skeletonLayoutResID 骨架列表子项的布局文件id
         * @return RecyclerSkeletonBuilder
         */
        fun layoutResId(@LayoutRes skeletonLayoutResID: Int): RecyclerSkeletonBuilder {
            layoutResId = skeletonLayoutResID
            return this
        }

        /**
         * 设置骨架列表子项的个数
         *
         * @param itemCount 骨架列表子项的个数
         * @return RecyclerSkeletonBuilder
         */
        fun itemCount(itemCount: Int): RecyclerSkeletonBuilder {
            this.itemCount = itemCount
            return this
        }

        /**
         * The init block has configured the SkeletonAdapter before show installs it on the
         * RecyclerView.
         */
        fun build(): RecyclerSkeletonScreen {
            val skeletonScreen = RecyclerSkeletonScreen(this)
            skeletonScreen.show()
            return skeletonScreen
        }
    }

    init {
        recyclerView = builder.recyclerView
        frozen = builder.frozen
        originalAdapter = builder.adapter
        skeletonAdapter = SkeletonAdapter()
        skeletonAdapter.setItemCount(builder.itemCount)
        skeletonAdapter.setLayoutResId(builder.layoutResId)
        // Passed through as null when skeletonLayoutResIds was never called.
        skeletonAdapter.setLayoutResIds(builder.skeletonLayoutResIds)
    }

    override fun show() {
        recyclerView?.let {
            it.adapter = skeletonAdapter
            // While the RecyclerView is computing layout, suppressLayout is skipped, so the list
            // stays scrollable even when frozen is true.
            if (!it.isComputingLayout && frozen) {
                // 禁止滚动
                it.suppressLayout(true)
            }
        }

    }

    override fun hide() {
        recyclerView?.adapter = originalAdapter
    }
}
