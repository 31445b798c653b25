package com.talnovex.androidacts.implement_module_widget.mine.fragment;

/** What the app's Hilt component does for WiMineFragment: it injects it. */
public interface WiMineFragment_GeneratedInjector {
    void injectWiMineFragment(WiMineFragment wiMineFragment);
}
