/*
 * Dagger builder that binds a given Activity into the graph, then builds a Hilt ActivityComponent.
 */
package app.di;

import android.app.Activity;

import dagger.BindsInstance;

import dagger.hilt.android.components.ActivityComponent;

import dagger.Component;

@Component.Builder
public interface ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(@BindsInstance Activity activity);
    ActivityComponent build();
}
