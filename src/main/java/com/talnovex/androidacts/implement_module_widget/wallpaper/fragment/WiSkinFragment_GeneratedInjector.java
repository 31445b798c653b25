package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiSkinFragment: it injects it. */
public interface WiSkinFragment_GeneratedInjector {
    void injectWiSkinFragment(WiSkinFragment wiSkinFragment);
}
