package com.elvivan.lib_vip.activity;

/** What the app's Hilt component does for VIPCenterActivity: it injects it. */
public interface VIPCenterActivity_GeneratedInjector {
    void injectVIPCenterActivity(VIPCenterActivity vipCenterActivity);
}
