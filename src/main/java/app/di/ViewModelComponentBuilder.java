package app.di;

import androidx.lifecycle.SavedStateHandle;

import bind.BindsInstance;

import components.ViewModelComponent;

import inject.Component;

import lifecycle.ViewModelLifecycle;

/**
 * Binds the view model's lifecycle and SavedStateHandle as instances into the built
 * ViewModelComponent.
 */
@Component.Builder
public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStore(@BindsInstance ViewModelLifecycle store);
    ViewModelComponentBuilder setSavedStateHandle(@BindsInstance SavedStateHandle handle);
    ViewModelComponent build();
}
