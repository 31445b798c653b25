package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiSkinDetailActivity: it injects it. */
public interface WiSkinDetailActivity_GeneratedInjector {
    void injectWiSkinDetailActivity(WiSkinDetailActivity wiSkinDetailActivity);
}
