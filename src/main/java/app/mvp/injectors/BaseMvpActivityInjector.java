package app.mvp.injectors;

import androidx.viewbinding.ViewBinding;

import mvp.BasePresenter;
import mvp.MvpView;

import inject.Generated;
import inject.InjectField;
import inject.Qualified;

import members.MembersInjector;

import provider.PresenterProvider;

import me.charity.core.base.activity.BaseMvpActivity;

@Generated
@Qualified

public final class BaseMvpActivityInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseMvpActivity<VB, V, P>> {
    public final PresenterProvider<P> presenterProvider;

    public BaseMvpActivityInjector(PresenterProvider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseMvpActivity<VB, V, P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseMvpActivity<VB, V, P>> create(PresenterProvider<P> presenterProvider) {
        return new BaseMvpActivityInjector<>(presenterProvider);
    }

    @InjectField("me.charity.core.base.activity.BaseMvpActivity.mPresenter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectPresenter(BaseMvpActivity<VB, V, P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
