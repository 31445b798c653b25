/*
 * Dagger builder for a Hilt ViewModelComponent that takes two bound instances, a
 * ViewModelLifecycle and a SavedStateHandle, before build creates the component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.Component;

import dagger.hilt.android.ViewModelLifecycle;

@Component.Builder
public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStore(@BindsInstance ViewModelLifecycle store);
    ViewModelComponentBuilder setSavedStateHandle(@BindsInstance SavedStateHandle handle);
    ViewModelComponent build();
}
