package com.talnovex.androidacts.implement_module_widget.widget.activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import me.charity.core.base.activity.BaseVBActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WiSmokeSettingActivity that sets up Hilt (the base Hilt's Gradle plugin puts under an @AndroidEntryPoint
 * activity): the activity's component is made on first use and the activity is injected once, when
 * its context becomes available, so the Hilt fragments it hosts find their parent component.
 */
public abstract class Hilt_WiSmokeSettingActivity<VB extends ViewBinding> extends BaseVBActivity<VB>
        implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_WiSmokeSettingActivity() {
        super();
        addOnContextAvailableListener((OnContextAvailableListener) context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WiSmokeSettingActivity_GeneratedInjector) generatedComponent()).injectWiSmokeSettingActivity(UnsafeCasts.<WiSmokeSettingActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
