package com.talnovex.androidacts.implement_module_widget.widget.activity;

/** The component's entry point that injects WiEditActivity. */
public interface WiEditActivity_GeneratedInjector {
    void injectWiEditActivity(WiEditActivity wiEditActivity);
}
