package callback;

/**
 * The answer of an asynchronous call. Callers report through the forms they need (a bare
 * onSuccess() when only completion matters); implementers override the ones they listen to.
 * onError goes to onFailure unless overridden.
 */
public interface ResultCallback<T> {

    default void onSuccess() {
    }

    default void onSuccess(T result) {
    }

    default void onFailure(Throwable throwable) {
    }

    default void onError(Throwable throwable) {
        onFailure(throwable);
    }
}
