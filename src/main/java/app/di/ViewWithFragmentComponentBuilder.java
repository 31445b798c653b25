package app.di;

import android.view.View;

import bind.BindsInstance;

import components.ViewWithFragmentComponent;

import inject.Component;

/**
 * Builds ViewWithFragmentComponent; setView binds the given View into it as an instance.
 */
@Component.Builder
public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder setView(@BindsInstance View view);
    ViewWithFragmentComponent build();
}
