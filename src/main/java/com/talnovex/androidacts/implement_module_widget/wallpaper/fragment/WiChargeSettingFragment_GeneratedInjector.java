package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment;

/** What the app's Hilt component does for WiChargeSettingFragment: it injects it. */
public interface WiChargeSettingFragment_GeneratedInjector {
    void injectWiChargeSettingFragment(WiChargeSettingFragment wiChargeSettingFragment);
}
