package app.di;

import android.view.View;

import bind.BindsInstance;

import components.ViewComponent;

import inject.Component;

/**
 * Builds ViewComponent; setView binds the given View into it as an instance.
 */
@Component.Builder
public interface ViewComponentBuilder {
    ViewComponentBuilder setView(@BindsInstance View view);
    ViewComponent build();
}
