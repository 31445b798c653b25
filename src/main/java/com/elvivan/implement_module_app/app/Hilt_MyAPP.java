/*
 * Gives the application its dependency-injection root. A component manager builds the singleton
 * component from the application context, and onCreate injects MyAPP through that component before
 * the base application's own start-up runs. Screens' components build on this one, which they
 * reach through generatedComponent.
 */
package com.elvivan.implement_module_app.app;

import androidx.annotation.CallSuper;

import com.elvivan.centerservice.DaggerServiceCenterComponent;
import com.elvivan.centerservice.ServiceCenterComponents;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.app.BaseApplication;

/**
 * Base for MyAPP that sets up Hilt: it holds the application's component (the root of every
 * screen's component) and injects the application when it is created.
 */
public abstract class Hilt_MyAPP extends BaseApplication implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The manager calls this supplier when the component is first needed, so the component is
     * built when generatedComponent is first reached, here from onCreate.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerServiceCenterComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_MyAPP.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are ready when
        // BaseApplication's onCreate runs.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before the call, so repeated calls inject at most once, even if the
            // inject throws.
            injected = true;
            ((ServiceCenterComponents.SingletonComponent) generatedComponent())
                    .injectApplication(UnsafeCasts.<MyAPP>unsafeCast(this));
        }
    }
}
