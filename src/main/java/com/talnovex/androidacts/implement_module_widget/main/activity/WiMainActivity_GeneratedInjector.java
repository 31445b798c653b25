package com.talnovex.androidacts.implement_module_widget.main.activity;

/** What the app's Hilt component does for WiMainActivity: it injects it. */
public interface WiMainActivity_GeneratedInjector {
    void injectWiMainActivity(WiMainActivity activity);
}
