package com.talnovex.androidacts.implement_module_widget.mine.fragment;

/** What the app's Hilt component does for WiAboutUsFragment: it injects it. */
public interface WiAboutUsFragment_GeneratedInjector {
    void injectWiAboutUsFragment(WiAboutUsFragment wiAboutUsFragment);
}
