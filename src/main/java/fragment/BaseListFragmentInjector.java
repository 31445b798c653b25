/*
 * Writes a presenter into BasePreloadFragment's mPresenter field, so that field has to be public.
 * The generic bounds tie the presenter's view type to the fragment's, so a mismatched presenter
 * fails to compile.
 */
package fragment;

import androidx.viewbinding.ViewBinding;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import me.charity.core.base.fragment.BasePreloadFragment;
import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Sets the presenter that the list fragments (BaseListFragment, on BasePreloadFragment) declare with @Inject.
 */
@DaggerGenerated
public final class BaseListFragmentInjector {
    private BaseListFragmentInjector() {
    }

    @InjectedFieldSignature("me.charity.core.base.fragment.BasePreloadFragment.mPresenter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> void injectPresenter(BasePreloadFragment<VB, V, P, T> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
