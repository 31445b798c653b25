/*
 * Dagger builder that binds a given View into the graph, then builds a Hilt ViewComponent.
 */
package app.di;

import android.view.View;

import dagger.BindsInstance;

import dagger.hilt.android.components.ViewComponent;

import dagger.Component;

@Component.Builder
public interface ViewComponentBuilder {
    ViewComponentBuilder setView(@BindsInstance View view);
    ViewComponent build();
}
