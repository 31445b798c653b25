package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiWallPaperDetailActivity: it injects it. */
public interface WiWallPaperDetailActivity_GeneratedInjector {
    void injectWiWallPaperDetailActivity(WiWallPaperDetailActivity wiWallPaperDetailActivity);
}
