package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiChargeDetailFragment: it injects it. */
public interface WiChargeDetailFragment_GeneratedInjector {
    void injectWiChargeDetailFragment(WiChargeDetailFragment wiChargeDetailFragment);
}
