package com.elvivan.implement_module_servicecenter.entrance;

/** The activity component's entry point that injects SplashActivity. */
public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
