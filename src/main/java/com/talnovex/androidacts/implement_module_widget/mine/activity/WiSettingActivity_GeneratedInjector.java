package com.talnovex.androidacts.implement_module_widget.mine.activity;

/** What the app's Hilt component does for WiSettingActivity: it injects it. */
public interface WiSettingActivity_GeneratedInjector {
    void injectWiSettingActivity(WiSettingActivity wiSettingActivity);
}
