/*
 * Injects dependencies into a VIPCenterActivity once the activity's context becomes available. The
 * constructor registers a listener that calls inject(). inject() gets the component through
 * generatedComponent(), which lazily builds one ActivityComponentManager under componentLock, and
 * casts it to the VIPCenterActivity injector. The injected flag makes every later call to inject()
 * do nothing.
 */
package com.elvivan.lib_vip.activity;

public abstract class Hilt_VIPCenterActivity<VB extends androidx.viewbinding.ViewBinding, V extends mvp.MvpView>
    extends me.charity.core.base.activity.BaseMutableMvpActivity<VB, V> implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new java.lang.Object();

  public boolean injected = false;

  public Hilt_VIPCenterActivity() {
    super();
    // Registering in the constructor means injection runs as soon as the activity reports its
    // context is available, and subclasses never call inject themselves.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(
          new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock keeps two threads from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or reentrant call skips injection.
      injected = true;
      ((VIPCenterActivity_GeneratedInjector) generatedComponent()).injectVIPCenterActivity(dagger.hilt.internal.UnsafeCasts.<VIPCenterActivity>unsafeCast(this));
    }
  }
}
