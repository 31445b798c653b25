/*
 * Base class for a load-more footer. Subclasses inflate the footer and return its four state
 * views. convert then shows the view that matches the given LoadMoreState and hides the other
 * three.
 */
package app.loadmore.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//Create a subclass of LoadMoreView if you want to customize Load more View part.
abstract class LoadMoreView {

    abstract fun createLoadMoreView(parent: ViewGroup): View

    /**
     * Every branch sets all four views, so the result never depends on what was visible before.
     * For example, Fail shows only the fail view and hides the loading, complete and end views.
     * position is not read here.
     */
    open fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreState) {
        when (loadMoreStatus) {
            LoadMoreState.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreState.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreState.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreState.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
        }
    }

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden state view also gives up its space in
     * the layout.
     */
    fun setViewVisible(view: View, value:Boolean) {
        view.visibility =if(value)View.VISIBLE else View.GONE
    }

}
