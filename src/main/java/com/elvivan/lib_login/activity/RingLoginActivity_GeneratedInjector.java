package com.elvivan.lib_login.activity;

/** The activity component's entry point that injects RingLoginActivity. */
public interface RingLoginActivity_GeneratedInjector {
    void injectRingLoginActivity(RingLoginActivity ringLoginActivity);
}
