/*
 * Writes the given presenter into BaseMvpFragment's public mPresenter field. The bounds require a
 * BasePresenter of the fragment's own view type, so the pairing is checked at compile time.
 */
package fragment;

import androidx.viewbinding.ViewBinding;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import me.charity.core.base.fragment.BaseMvpFragment;
import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Sets the presenter that BaseMvpFragment declares with @Inject.
 */
@DaggerGenerated
public final class BaseMvpFragmentInjector {
    private BaseMvpFragmentInjector() {
    }

    @InjectedFieldSignature("me.charity.core.base.fragment.BaseMvpFragment.mPresenter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectPresenter(BaseMvpFragment<VB, V, P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
