package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiWallPaperFragment: it injects it. */
public interface WiWallPaperFragment_GeneratedInjector {
    void injectWiWallPaperFragment(WiWallPaperFragment wiWallPaperFragment);
}
