package com.elvivan.module.auth.activity;

/** What the app's Hilt component does for SetCallShowPayActivity: it injects it. */
public interface SetCallShowPayActivity_GeneratedInjector {
    void injectSetCallShowPayActivity(SetCallShowPayActivity setCallShowPayActivity);
}
