package com.talnovex.androidacts.implement_module_widget.widget.fragment;

/** What the app's Hilt component does for WidgetListFragment: it injects it. */
public interface WidgetListFragment_GeneratedInjector {
    void injectWidgetListFragment(WidgetListFragment fragment);
}
