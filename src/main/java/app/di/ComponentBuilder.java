/*
 * Dagger builder that binds no instances and builds a Hilt ActivityRetainedComponent.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.Component;

@Component.Builder
public interface ComponentBuilder {
    ActivityRetainedComponent build();
}
