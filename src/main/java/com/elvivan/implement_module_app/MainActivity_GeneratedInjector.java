package com.elvivan.implement_module_app;

/** The activity component's entry point that injects MainActivity. */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
