package me.charity.core.base.mvp

/** One page of a list the server pages: {"list":[...],"hasNextPage":bool,...}. */
class BasePagingBean<T> {
    var list: List<T>? = null

    private var hasNextPage = false

    fun hasNextPage(): Boolean = hasNextPage
}
