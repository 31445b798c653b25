package com.elvivan.module.auth.activity;

/** What the app's Hilt component does for SetCallShowVIPRemindActivity: it injects it. */
public interface SetCallShowVIPRemindActivity_GeneratedInjector {
    void injectSetCallShowVIPRemindActivity(SetCallShowVIPRemindActivity setCallShowVIPRemindActivity);
}
