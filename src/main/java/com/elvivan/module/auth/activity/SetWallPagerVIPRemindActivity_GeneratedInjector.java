package com.elvivan.module.auth.activity;

/** What the app's Hilt component does for SetWallPagerVIPRemindActivity: it injects it. */
public interface SetWallPagerVIPRemindActivity_GeneratedInjector {
    void injectSetWallPagerVIPRemindActivity(SetWallPagerVIPRemindActivity setWallPagerVIPRemindActivity);
}
