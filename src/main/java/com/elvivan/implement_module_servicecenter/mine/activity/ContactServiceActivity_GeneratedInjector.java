package com.elvivan.implement_module_servicecenter.mine.activity;

/** The component's entry point that injects ContactServiceActivity. */
public interface ContactServiceActivity_GeneratedInjector {
    void injectContactServiceActivity(ContactServiceActivity contactServiceActivity);
}
