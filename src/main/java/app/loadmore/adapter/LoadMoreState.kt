package app.loadmore.adapter

//load more state
enum class LoadMoreState{
    /**
     * LoadMoreView.convert shows exactly one view for each of these states.
     */
    Complete,//load complete
    Loading,//loading
    Fail,//fail to load
    End,//load end
}
