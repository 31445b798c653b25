/*
 * Dagger builder that binds a View hosted under a fragment into the graph, then builds a Hilt
 * ViewWithFragmentComponent.
 */
package app.di;

import android.view.View;

import dagger.BindsInstance;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.Component;

@Component.Builder
public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder setView(@BindsInstance View view);
    ViewWithFragmentComponent build();
}
