package app.di;

import android.app.Service;

import bind.BindsInstance;

import components.ServiceComponent;

import inject.Component;

/**
 * Builds ServiceComponent; setService binds the given Service into it as an instance.
 */
@Component.Builder
public interface ServiceComponentBuilder {
    ServiceComponentBuilder setService(@BindsInstance Service service);
    ServiceComponent build();
}
