package com.elvivan.module.auth.activity;

/** What the app's Hilt component does for SetWallPagerPayActivity: it injects it. */
public interface SetWallPagerPayActivity_GeneratedInjector {
    void injectSetWallPagerPayActivity(SetWallPagerPayActivity setWallPagerPayActivity);
}
