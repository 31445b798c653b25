package com.elvivan.module.ringring.activity;

/** What the app's Hilt component does for RingSubscribeActivity: it injects it. */
public interface RingSubscribeActivity_GeneratedInjector {
    void injectRingSubscribeActivity(RingSubscribeActivity ringSubscribeActivity);
}
