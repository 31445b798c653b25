package mvp;

/** A presenter holding its view from attachView to detachView; null outside that span. */
public abstract class BasePresenter<V> implements MvpPresenter<V> {
    public V mView;

    public V getView() {
        return mView;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
