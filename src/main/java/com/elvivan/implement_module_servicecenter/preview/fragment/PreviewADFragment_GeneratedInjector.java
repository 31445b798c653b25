package com.elvivan.implement_module_servicecenter.preview.fragment;

/** The fragment component's entry point that injects PreviewADFragment. */
public interface PreviewADFragment_GeneratedInjector {
    void injectPreviewADFragment(PreviewADFragment previewADFragment);
}
