/*
 * Supplies dependency injection for RingSubscribeActivity through a lazily created
 * ActivityComponentManager. The constructor registers a listener so that inject runs once the
 * activity's context becomes available. inject calls generatedComponent, which builds the manager
 * on first use, and injects into this instance cast to RingSubscribeActivity. The default
 * ViewModel factory is routed through the activity factory as well.
 */
package com.elvivan.module.ringring.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import mvp.MvpView;

import me.charity.core.base.activity.BaseMutableMvpActivity;

public abstract class Hilt_RingSubscribeActivity<VB extends ViewBinding, V extends MvpView> extends
    BaseMutableMvpActivity<VB, V> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RingSubscribeActivity() {
    super();
    // Registering in the constructor queues injection to run as soon as a context is attached.
    this.registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_RingSubscribeActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager(
      ) {
    // The volatile field makes the unlocked read see a fully built manager, and the second check
    // under componentLock stops two threads from each creating one.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public ActivityComponentManager createComponentManager(
      ) {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in and wrapped rather than replaced.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes repeated calls no-ops, so a second context callback or a direct call cannot
    // inject twice.
    if (!injected) {
      injected = true;
      ((RingSubscribeActivity_GeneratedInjector) this.generatedComponent()).injectRingSubscribeActivity(
          (RingSubscribeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
