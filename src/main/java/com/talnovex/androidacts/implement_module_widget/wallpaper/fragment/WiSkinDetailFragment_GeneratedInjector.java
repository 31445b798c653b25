package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiSkinDetailFragment: it injects it. */
public interface WiSkinDetailFragment_GeneratedInjector {
    void injectWiSkinDetailFragment(WiSkinDetailFragment wiSkinDetailFragment);
}
