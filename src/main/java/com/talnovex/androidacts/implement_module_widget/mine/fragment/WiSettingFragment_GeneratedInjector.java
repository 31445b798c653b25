package com.talnovex.androidacts.implement_module_widget.mine.fragment;

/** What the app's Hilt component does for WiSettingFragment: it injects it. */
public interface WiSettingFragment_GeneratedInjector {
    void injectWiSettingFragment(WiSettingFragment wiSettingFragment);
}
