package mvp;

/** A presenter that reports to a view of type V while the view is attached. */
public interface MvpPresenter<V> {
    void attachView(V view);

    void detachView();
}
