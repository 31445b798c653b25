package com.talnovex.androidacts.implement_module_widget.widget.fragment;

/** What the app's Hilt component does for WidgetFragment: it injects it. */
public interface WidgetFragment_GeneratedInjector {
    void injectWidgetFragment(WidgetFragment fragment);
}
