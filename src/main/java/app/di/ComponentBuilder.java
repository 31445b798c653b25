package app.di;

import components.ActivityRetainedComponent;

import inject.Component;

/**
 * Binds no instances of its own; build() only creates ActivityRetainedComponent.
 */
@Component.Builder
public interface ComponentBuilder {
    ActivityRetainedComponent build();
}
