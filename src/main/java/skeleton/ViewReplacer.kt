package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Swaps sourceView in its parent for another view at the same child index, with the same id and
 * layout params, and can swap it back.
 */
class ViewReplacer(
    /**
     * a view to be replaced
     */
    val sourceView: View
) {
    private var parent: ViewGroup? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    @LayoutRes
    private var currentLayoutResId = -1
    /**
     * the view to be used for replacement
     */
    var replacementView: View? = null
        private set
    /**
     * currently displayed view
     */
    var currentView: View?
        private set
    private var sourceViewId: Int = 0

    private var childIndex: Int = 0

    /**
     * Id and layout params are captured once here. Later changes to sourceView's params are not
     * carried to replacements.
     */
    init {
        currentView = sourceView
        sourceViewId = sourceView.id
        layoutParams = sourceView.layoutParams

    }

    /**
     * replace origin view with another view
     *
     * @param targetView another target view
     */
    fun replaceView(targetView: View) {
        if (currentView === targetView) {
            return
        }

        // A view can have only one parent, so the target is detached first. Otherwise addView
        // below would throw.
        if (targetView.parent != null) {
            (targetView.parent as ViewGroup).removeView(targetView)
        }

        // This fails only when sourceView is not attached, and then nothing is replaced.
        if (!ensureParent()) {
            return
        }

        replacementView = targetView
        // remove current view from its container
        parent!!.removeView(currentView)
        // use id to ensure replacementView has the same id
        replacementView!!.id = sourceViewId
        // add replacementView to the current view's container
        parent!!.addView(replacementView, childIndex, layoutParams)
        currentView = replacementView
    }

    /**
     * replace origin view with a inflated view from a layoutResId
     *
     * @param layoutResId target view's layout id
     */
    fun replaceWithLayoutResId(@LayoutRes layoutResId: Int) {
        // Asking for the same layout twice does nothing. restore() resets this to -1 so the layout
        // can be inflated again.
        if (currentLayoutResId == layoutResId) {
            return
        }

        if (!ensureParent()) {
            return
        }

        this.currentLayoutResId = layoutResId
        val targetView = LayoutInflater.from(this.sourceView.context).inflate(this.currentLayoutResId, parent, false)
        replaceView(targetView)
    }

    /**
     * restore to the original view
     */
    fun restore() {
        // Before any successful replacement the parent is unknown, so restore does nothing.
        if (parent != null) {
            parent!!.removeView(currentView)
            parent!!.addView(sourceView, childIndex, layoutParams)
            currentView = sourceView
            replacementView = null
            currentLayoutResId = -1
        }
    }

    /**
     * Parent and child index are found once and cached. Returns false while sourceView has no
     * parent.
     */
    private fun ensureParent(): Boolean {
        if (parent == null) {
            parent = sourceView.parent as ViewGroup?
            if (parent == null) {
                return false
            }

            val size = parent!!.childCount
            for (i in 0..<size) {
                if (sourceView == parent!!.getChildAt(i)) {
                    childIndex = i
                    break
                }
            }
        }
        return true
    }

    companion object {
        private val TAG = ViewReplacer::class.java.name
    }
}
