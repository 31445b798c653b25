package app.di;

import android.app.Activity;

import bind.BindsInstance;

import components.ActivityComponent;

import inject.Component;

/**
 * Builds ActivityComponent; setActivity binds the given Activity into it as an instance.
 */
@Component.Builder
public interface ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(@BindsInstance Activity activity);
    ActivityComponent build();
}
