/*
 * Wires dependency injection into SetCallShowVIPRemindActivity, a view-binding activity. The
 * constructor registers a listener that calls inject() once the context is available. inject()
 * obtains the activity component through componentManager(), which builds one
 * ActivityComponentManager on first use under a lock. The component is cast to the injector
 * interface and fills this activity's fields. The ViewModel factory is also wrapped so Hilt can
 * create view models.
 */
package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.charity.core.base.activity.BaseBindingActivity;

public abstract class Hilt_SetCallShowVIPRemindActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
    /** Lazy component holder. */
    public volatile ActivityComponentManager componentManager;
    /** Lock used to guard the component. */
    public final Object componentManagerLock = new Object();

    /**
     * Records that injection has run. It is not reset, so the activity is injected at most once
     * per instance.
     */
    public boolean injected = false;

    // Register to context available.
    public Hilt_SetCallShowVIPRemindActivity() {
        // Calling this from the constructor attaches the listener before any lifecycle callback
        // can deliver the context.
        registerOnContextAvailableListener();
    }

    public final void registerOnContextAvailableListener() {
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
                // The second null check inside the lock makes a racing second thread reuse the
                // manager built by the first. The volatile field makes that manager visible to
                // threads that skip the lock.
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
            // Setting the flag before the injector call makes any re-entrant inject() call return
            // without work.
            injected = true;
            ((SetCallShowVIPRemindActivity_GeneratedInjector) generatedComponent()).injectSetCallShowVIPRemindActivity((SetCallShowVIPRemindActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super stays as the delegate for view models that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
