/*
 * Injects a PreviewActivity through Hilt on top of an MVP base activity typed by its view binding,
 * view and presenter. The constructor hooks a context-available listener that calls
 * injectIfNecessary. That call fetches the activity component through componentManager, which
 * builds its manager once and hands the same one to generatedComponent; the default ViewModel
 * factory is wrapped to use that component as well.
 */
package com.elvivan.implement_module_servicecenter.preview.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import mvp.BasePresenter;
import mvp.MvpView;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.activity.BaseMvpActivity;

public abstract class Hilt_PreviewActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>>
        extends BaseMvpActivity<VB, V, P>
        implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PreviewActivity() {
        // Runs during construction, so injection happens on the first context callback rather than
        // at creation time.
        initOnContextAvailableListener();
    }

    private void initOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked twice, outside and inside the lock, so at most one manager is ever created even
        // when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method will only be called once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels that Hilt provides get their dependencies
        // from the activity component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The explicit type argument makes unsafeCast treat this as the PreviewActivity that
            // the injector method takes; the flag above keeps this to one call.
            injected = true;
            ((PreviewActivity_GeneratedInjector) generatedComponent()).injectPreviewActivity(UnsafeCasts.<PreviewActivity>unsafeCast(this));
        }
    }
}
