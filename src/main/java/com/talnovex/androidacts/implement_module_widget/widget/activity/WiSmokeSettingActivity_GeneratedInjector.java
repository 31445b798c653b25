package com.talnovex.androidacts.implement_module_widget.widget.activity;

/** What the app's Hilt component does for WiSmokeSettingActivity: it injects it. */
public interface WiSmokeSettingActivity_GeneratedInjector {
    void injectWiSmokeSettingActivity(WiSmokeSettingActivity wiSmokeSettingActivity);
}
