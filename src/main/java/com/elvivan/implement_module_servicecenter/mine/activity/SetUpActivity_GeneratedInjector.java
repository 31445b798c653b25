package com.elvivan.implement_module_servicecenter.mine.activity;

/** The component's entry point that injects SetUpActivity. */
public interface SetUpActivity_GeneratedInjector {
    void injectSetUpActivity(SetUpActivity setUpActivity);
}
