/*
 * Wires dependency injection into SetCallShowPayActivity, an MVP activity with a view binding. The
 * constructor registers a listener that calls inject() once the context is available. inject()
 * gets the activity component from a lazily created ActivityComponentManager, casts it to the
 * injector interface and passes it this activity. The default ViewModel factory is wrapped so Hilt
 * can supply view models.
 */
package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import mvp.MvpView;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.activity.BaseMutableMvpActivity;

public abstract class Hilt_SetCallShowPayActivity<VB extends ViewBinding, V extends MvpView> extends BaseMutableMvpActivity<VB, V> implements GeneratedComponentManagerHolder {
    /** Lazy component holder. */
    public volatile ActivityComponentManager componentManager;
    /** Lock used to guard the component. */
    public final Object componentManagerLock = new Object();

    /**
     * Starts false for each new activity and is set by the first inject() call, so later calls do
     * nothing.
     */
    public boolean injected = false;

    // Register to context available.
    public Hilt_SetCallShowPayActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available during creation.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /** Returns the component, which provides all the dependencies needed by this object. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Return the component manager for this object. */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The outer check skips the lock once the manager exists. This inner check stops a
                // thread that waited on the lock from creating a second manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager for this object. */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Called to inject the dependencies. */
    public void inject() {
        if (!injected) {
            // Raised before the injector runs, so a repeated context callback cannot inject the
            // fields twice.
            injected = true;
            ((SetCallShowPayActivity_GeneratedInjector) generatedComponent()).injectSetCallShowPayActivity((SetCallShowPayActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for view models the Hilt factory does
        // not handle.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
