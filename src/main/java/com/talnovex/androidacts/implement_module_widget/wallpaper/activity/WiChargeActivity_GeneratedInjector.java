package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiChargeActivity: it injects it. */
public interface WiChargeActivity_GeneratedInjector {
    void injectWiChargeActivity(WiChargeActivity wiChargeActivity);
}
