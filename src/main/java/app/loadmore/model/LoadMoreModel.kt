package app.loadmore.model

/**
 * Base of a model tree; getChildModels may return null or an empty list.
 */
abstract class LoadMoreModel {

    //Gets the child model list of the current model
    abstract fun getChildModels(): MutableList<LoadMoreModel>?
}
