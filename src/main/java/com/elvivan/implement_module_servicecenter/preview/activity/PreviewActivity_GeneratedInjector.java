package com.elvivan.implement_module_servicecenter.preview.activity;

/** The activity component's entry point that injects PreviewActivity. */
public interface PreviewActivity_GeneratedInjector {
    void injectPreviewActivity(PreviewActivity previewActivity);
}
