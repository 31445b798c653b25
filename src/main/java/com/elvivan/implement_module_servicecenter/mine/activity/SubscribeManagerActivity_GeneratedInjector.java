package com.elvivan.implement_module_servicecenter.mine.activity;

/** The component's entry point that injects SubscribeManagerActivity. */
public interface SubscribeManagerActivity_GeneratedInjector {
    void injectSubscribeManagerActivity(SubscribeManagerActivity subscribeManagerActivity);
}
