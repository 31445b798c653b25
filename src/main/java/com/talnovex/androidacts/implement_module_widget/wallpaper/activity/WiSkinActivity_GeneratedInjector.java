package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiSkinActivity: it injects it. */
public interface WiSkinActivity_GeneratedInjector {
    void injectWiSkinActivity(WiSkinActivity wiSkinActivity);
}
