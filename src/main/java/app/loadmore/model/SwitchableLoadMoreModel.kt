package app.loadmore.model

abstract  class SwitchableLoadMoreModel: LoadMoreModel() {
    //Gets the enable state of model
    var enabled=true
}
