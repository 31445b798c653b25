package com.elvivan.implement_module_servicecenter.home;

/** What the app's Hilt component does for HomeFragment: it injects it. */
public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
