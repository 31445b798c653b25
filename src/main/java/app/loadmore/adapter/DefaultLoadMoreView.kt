/*
 * Supplies the default load-more footer by inflating the library's brvah_quick_view_load_more
 * layout and looking up its loading, complete, end and fail views by id. LoadMoreView.convert then
 * uses these getters to decide which view is visible.
 */
package app.loadmore.adapter

import android.view.View
import android.view.ViewGroup
import app.view.ext.inflate
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多
 */
class DefaultLoadMoreView:LoadMoreView(){
    /**
     * The four getters below query their holder by the ids inside this inflated layout.
     */
    override fun createLoadMoreView(parent: ViewGroup): View {
        return parent.inflate(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
       return holder.getView(R.id.load_more_load_fail_view)
    }
}
