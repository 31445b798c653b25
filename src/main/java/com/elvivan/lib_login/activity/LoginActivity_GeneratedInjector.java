package com.elvivan.lib_login.activity;

/** The activity component's entry point that injects LoginActivity. */
public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
