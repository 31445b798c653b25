package com.talnovex.androidacts.implement_module_widget.widget.fragment;

/** What the app's Hilt component does for WiSmokeSettingFragment: it injects it. */
public interface WiSmokeSettingFragment_GeneratedInjector {
    void injectWiSmokeSettingFragment(WiSmokeSettingFragment wiSmokeSettingFragment);
}
