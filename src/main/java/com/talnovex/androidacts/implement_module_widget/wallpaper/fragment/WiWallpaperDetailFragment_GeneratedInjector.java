package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiWallpaperDetailFragment: it injects it. */
public interface WiWallpaperDetailFragment_GeneratedInjector {
    void injectWiWallpaperDetailFragment(WiWallpaperDetailFragment wiWallpaperDetailFragment);
}
