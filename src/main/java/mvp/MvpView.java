package mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * The screen a presenter reports to. The messages do nothing unless the screen overrides them;
 * showLoading and dismissLoading are the binding bases' own (final there), and hideLoading is
 * dismissLoading.
 */
public interface MvpView {
    Context getMyContext();

    LifecycleOwner getLifecycleOwner();

    default LifecycleOwner getLifecycleProvider() {
        return getLifecycleOwner();
    }

    default void showToast(String message) {
    }

    default void showErrorToast(String message) {
    }

    default void showToastMessage(String message) {
    }

    default void showLogMessage(String message) {
    }

    default void showMessage(String message) {
    }

    default void showMessage(String message, boolean error) {
    }

    default void showError(String message) {
    }

    default void onReload() {
    }

    void showLoading(String message, boolean cancelable);

    default void showLoadingDialog(String message, boolean cancelable) {
    }

    void dismissLoading();

    default void hideLoading() {
        dismissLoading();
    }
}
