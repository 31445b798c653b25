package com.talnovex.androidacts.implement_module_widget.wallpaper.activity;

/** What the app's Hilt component does for WiChargeSettingActivity: it injects it. */
public interface WiChargeSettingActivity_GeneratedInjector {
    void injectWiChargeSettingActivity(WiChargeSettingActivity wiChargeSettingActivity);
}
