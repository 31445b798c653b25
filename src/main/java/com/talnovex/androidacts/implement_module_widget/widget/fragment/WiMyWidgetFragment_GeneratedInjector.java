package com.talnovex.androidacts.implement_module_widget.widget.fragment;

/** What the app's Hilt component does for WiMyWidgetFragment: it injects it. */
public interface WiMyWidgetFragment_GeneratedInjector {
    void injectWiMyWidgetFragment(WiMyWidgetFragment wiMyWidgetFragment);
}
