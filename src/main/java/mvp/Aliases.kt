/*
 * Gives the presenter types a second name each; an alias is the same type, not a subclass.
 */
package mvp

typealias IPresenter<V> = BasePresenter<V>

typealias Presenter<V> = MvpPresenter<V>
