/*
 * Lets Hilt inject a binding-based fragment and hands the fragment a context wrapped with its
 * component. onAttach builds that wrapper once and then injects. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups from the fragment and its views resolve
 * against the fragment component. The component manager is created lazily under a lock and also
 * feeds the default ViewModel factory.
 */
package com.elvivan.implement_module_servicecenter.preview.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import me.charity.core.base.fragment.BaseBindingFragment;

public abstract class Hilt_PreviewADFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
        implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    /**
     * Set alongside the wrapper; when true, getContext keeps returning the wrapper even after the
     * fragment's own context is gone.
     */
    public boolean isHiltContext;

    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((PreviewADFragment_GeneratedInjector) generatedComponent()).injectPreviewADFragment(UnsafeCasts.<PreviewADFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, a detached fragment reports null as a plain
        // fragment would; otherwise the wrapper from attach time is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels that Hilt provides are built from the fragment component; the rest go to the
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initializeComponentContext() {
        // Built once, so later attaches keep the first wrapper, which is why onAttach(Activity)
        // checks the activity still matches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component wrapper lets views inflated for this fragment
        // reach the fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so on a first attach it is null and the check
        // passes; on a re-attach it still holds the earlier activity's wrapper.
        ContextWrapper wrapper = contextWrapper;
        // A fragment that was already attached must come back to the same activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }
}
