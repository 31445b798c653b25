/*
 * Sets up dependency injection for MainActivity. The constructor registers a listener that calls
 * injectIfNecessary once the context is available; that method casts the lazily built activity
 * component to MainActivityInjector and injects this instance. The same component manager also
 * backs generatedComponent and the view-model factory, and the injected flag limits injection to
 * one run.
 */
package com.elvivan.implement_module_app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.main.MainActivityInjector;

import me.charity.core.base.activity.BaseMutableMvpActivity;

import mvp.MvpView;

public abstract class Hilt_MainActivity<VB extends ViewBinding, V extends MvpView>
        extends BaseMutableMvpActivity<VB, V>
        implements GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        // Registered in the constructor so the callback is in place before the activity's context
        // becomes available, and injection happens at that moment.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ctx) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so view models can be supplied from the activity's
        // generated component, with super's factory passed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
                .getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory()
                );
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The volatile field lets later calls skip the lock, and the second null check inside the
        // lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Override this method if you want to provide a different implementation
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so any repeat call, including one made during
            // injection, returns without injecting again.
            injected = true;
            ((MainActivityInjector) generatedComponent())
                    .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }
}
