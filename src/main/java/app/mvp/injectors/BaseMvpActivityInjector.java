/*
 * Dagger members injector that fills the presenter field of a BaseMvpActivity. injectMembers takes
 * a value from the provider and hands it to the static injectPresenter, which writes the field
 * directly. create is the factory entry that builds an injector from a provider.
 */
package app.mvp.injectors;

import androidx.viewbinding.ViewBinding;

import mvp.BasePresenter;
import mvp.MvpView;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.charity.core.base.activity.BaseMvpActivity;

@DaggerGenerated
@QualifierMetadata

public final class BaseMvpActivityInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseMvpActivity<VB, V, P>> {
    public final Provider<P> presenterProvider;

    public BaseMvpActivityInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseMvpActivity<VB, V, P> instance) {
        // The provider is asked again on every call, so whether activities share a presenter
        // depends on the provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseMvpActivity<VB, V, P>> create(Provider<P> presenterProvider) {
        return new BaseMvpActivityInjector<>(presenterProvider);
    }

    /**
     * The annotation names the target field so Dagger can match this setter to it; that field must
     * stay writable from this package.
     */
    @InjectedFieldSignature("me.charity.core.base.activity.BaseMvpActivity.presenter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectPresenter(BaseMvpActivity<VB, V, P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
