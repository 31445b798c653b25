/*
 * Dagger builder that binds a given Fragment into the graph, then builds a Hilt FragmentComponent.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import dagger.hilt.android.components.FragmentComponent;

import dagger.Component;

@Component.Builder
public interface FragmentComponentBuilder {
    FragmentComponentBuilder setFragment(@BindsInstance Fragment fragment);
    FragmentComponent build();
}
