package com.elvivan.implement_module_servicecenter.entrance.activity;

/** The component's entry point that injects GuidePageActivity. */
public interface GuidePageActivity_GeneratedInjector {
    void injectGuidePageActivity(GuidePageActivity subscribeManagerActivity);
}
