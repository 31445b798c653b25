package app.mvp.injectors;

import androidx.viewbinding.ViewBinding;

import mvp.BasePresenter;
import mvp.MvpView;

import inject.Generated;
import inject.InjectField;
import inject.Qualified;

import members.MembersInjector;

import provider.PresenterProvider;

import me.charity.core.base.activity.BasePreloadActivity;

@Generated
@Qualified

public final class BasePreloadActivityInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> implements MembersInjector<BasePreloadActivity<VB, V, P, T>> {
    public final PresenterProvider<P> presenterProvider;

    public BasePreloadActivityInjector(PresenterProvider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BasePreloadActivity<VB, V, P, T> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> MembersInjector<BasePreloadActivity<VB, V, P, T>> create(PresenterProvider<P> presenterProvider) {
        return new BasePreloadActivityInjector<>(presenterProvider);
    }

    @InjectField("me.charity.core.base.activity.BasePreloadActivity.mPresenter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> void injectPresenter(BasePreloadActivity<VB, V, P, T> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
