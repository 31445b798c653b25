package com.talnovex.androidacts.implement_module_widget.widget.activity;

/** What the app's Hilt component does for WiMyWidgetActivity: it injects it. */
public interface WiMyWidgetActivity_GeneratedInjector {
    void injectWiMyWidgetActivity(WiMyWidgetActivity wiMyWidgetActivity);
}
