/*
 * Dagger builder that binds a given Service into the graph, then builds a Hilt ServiceComponent.
 */
package app.di;

import android.app.Service;

import dagger.BindsInstance;

import dagger.hilt.android.components.ServiceComponent;

import dagger.Component;

@Component.Builder
public interface ServiceComponentBuilder {
    ServiceComponentBuilder setService(@BindsInstance Service service);
    ServiceComponent build();
}
