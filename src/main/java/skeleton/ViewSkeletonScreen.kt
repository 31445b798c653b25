/*
 * Swaps one view for an inflated skeleton layout in the same spot. It uses ViewReplacer, so the
 * skeleton takes the source's parent slot, id and layout params, and restore brings the source
 * back on hide. The builder holds only the layout id, and build shows the skeleton immediately.
 */
package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 骨架屏
 */
class ViewSkeletonScreen internal constructor(builder: ViewSkeletonBuilder) : SkeletonScreen {
    private var source: View?
    @LayoutRes
    private var skeletonLayoutResId: Int
    private var viewReplacer: ViewReplacer? = null

    class ViewSkeletonBuilder(internal val view: View) {
        /**
         * Set this through layoutResId before calling build, because build inflates the layout
         * straight away.
         */
        @LayoutRes
        internal var layoutResId: Int = 0

        /**
         * 设置骨架屏的布局文件
         *
         * @param skeletonLayoutResID 骨架屏的布局id
         * @return ViewSkeletonBuilder
         */
        fun layoutResId(@LayoutRes skeletonLayoutResID: Int): ViewSkeletonBuilder {
            layoutResId = skeletonLayoutResID
            return this
        }


        fun build(): ViewSkeletonScreen {
            val skeletonScreen = ViewSkeletonScreen(this)
            skeletonScreen.show()
            return skeletonScreen
        }
    }

    init {
        this.source = builder.view
        this.skeletonLayoutResId = builder.layoutResId
        this.viewReplacer = ViewReplacer(builder.view)
    }

    override fun hide() {
        viewReplacer?.restore()
    }

    override fun show() {
        // Each call inflates a new view, so a repeated show swaps in a fresh skeleton. When the
        // source has no parent, nothing happens.
        inflateSkeletonView()?.let { viewReplacer?.replaceView(it) }
    }

    /**
     * 生成骨架屏view
     *
     * @return 骨架屏view
     */
    private fun inflateSkeletonView(): View? {
        // The parent serves only as the inflation root with attachToRoot false, so the skeleton's
        // root layout params are resolved for that parent type without being attached.
        val viewContainer = source!!.parent ?: return null
        return LayoutInflater.from(source?.context)
            .inflate(skeletonLayoutResId, viewContainer as ViewGroup, false)
    }

    companion object {
        private val TAG = ViewSkeletonScreen::class.java.name
    }
}
