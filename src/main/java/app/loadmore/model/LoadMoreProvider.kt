/*
 * Exposes a LoadMoreModel, or null when the implementer has none.
 */
package app.loadmore.model

interface LoadMoreProvider {


    fun getLoadMoreModel(): LoadMoreModel?
}
