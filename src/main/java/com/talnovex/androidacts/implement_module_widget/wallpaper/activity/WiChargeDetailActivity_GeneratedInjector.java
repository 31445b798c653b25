package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiChargeDetailActivity: it injects it. */
public interface WiChargeDetailActivity_GeneratedInjector {
    void injectWiChargeDetailActivity(WiChargeDetailActivity wiChargeDetailActivity);
}
