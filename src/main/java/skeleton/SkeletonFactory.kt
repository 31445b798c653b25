/*
 * Returns a fresh builder for either a single-View skeleton or a RecyclerView skeleton. Nothing is
 * shown until that builder's build is called.
 */
package skeleton

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object SkeletonFactory {

    fun viewBuilder(view: View): ViewSkeletonScreen.ViewSkeletonBuilder {
        return ViewSkeletonScreen.ViewSkeletonBuilder(view)
    }

    fun recyclerViewBuilder(recyclerView: RecyclerView): RecyclerSkeletonScreen.RecyclerSkeletonBuilder {
        return RecyclerSkeletonScreen.RecyclerSkeletonBuilder(recyclerView)
    }
}
