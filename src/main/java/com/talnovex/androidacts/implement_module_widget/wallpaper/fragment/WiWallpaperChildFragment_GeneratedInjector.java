package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiWallpaperChildFragment: it injects it. */
public interface WiWallpaperChildFragment_GeneratedInjector {
    void injectWiWallpaperChildFragment(WiWallpaperChildFragment wiWallpaperChildFragment);
}
