package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiWallpaperHomeFragment: it injects it. */
public interface WiWallpaperHomeFragment_GeneratedInjector {
    void injectWiWallpaperHomeFragment(WiWallpaperHomeFragment wiWallpaperHomeFragment);
}
