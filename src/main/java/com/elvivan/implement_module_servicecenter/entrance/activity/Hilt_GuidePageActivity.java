/*
 * Hilt's base for GuidePageActivity, built on BaseVBActivity. The constructor registers a
 * context-available listener that calls injectIfNecessary. That method casts the activity
 * component from componentManager to GuidePageActivity_GeneratedInjector and injects the activity.
 * The manager is created lazily under componentManagerLock and is shared by generatedComponent and
 * the injection step.
 */
package com.elvivan.implement_module_servicecenter.entrance.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;


import me.charity.core.base.activity.BaseVBActivity;

public abstract class Hilt_GuidePageActivity<VB extends ViewBinding> extends BaseVBActivity<VB>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the lock-free null check in componentManager sees a fully created manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting, so any later call to injectIfNecessary skips injection.
     */
    public boolean injected = false;

    public Hilt_GuidePageActivity() {
        initOnContextAvailableListener();
    }

    public final void initOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock after creation. The inner check, under the lock, keeps
        // two threads from each creating a manager.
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
        // Routes ViewModel creation through Hilt's activity factory, which is built on the
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((GuidePageActivity_GeneratedInjector) generatedComponent()).injectGuidePageActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
