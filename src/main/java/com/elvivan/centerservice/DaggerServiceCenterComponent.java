/*
 * Wires presenters and adapters into the app's Android screens through a tree of
 * dependency-injection components. A singleton root hands out activity-retained and service
 * builders, each retained component hands out activity builders, and each activity component hands
 * out fragment, view and view-model builders; every child keeps references to all of its
 * ancestors. The inject methods create a fresh presenter or adapter on every call and pass it to a
 * members injector, so nothing except the retained lifecycle is shared. Each scoped builder needs
 * its Android object set before build(), or build() throws. The retained lifecycle is cached per
 * retained component through a DoubleCheck provider, so repeated lookups on one retained component
 * return the same object.
 */
package com.elvivan.centerservice;

import app.startup.SplashPresenter;
import com.elvivan.implement_module_app.app.MyAPP;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.account.AccountPresenterImpl;
import app.database.DatabaseModule;
import widgetlist.WidgetListMembersInjector;
import app.login.LoginPresenter;
import app.mvp.injectors.BaseMvpActivityInjector;
import app.preview.PreviewListPresenter;
import app.widget.edit.CategoryPresenter;
import app.widget.edit.WidgetEditPresenter;
import app.widget.edit.WidgetListPresenter;
import app.widget.edit.WidgetManagePresenter;
import wallpaper.presenter.ChargePresenter;
import wallpaper.presenter.SkinWallpaperPresenter;
import wallpaper.presenter.ThemePresenter;
import wallpaper.presenter.WallpaperCategoryPresenter;
import wallpaper.presenter.WallpaperListPresenter;


import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.elvivan.centerservice.ServiceCenterComponents.ActivityComponent;
import com.elvivan.centerservice.ServiceCenterComponents.ActivityRetainedComponent;
import com.elvivan.centerservice.ServiceCenterComponents.FragmentComponent;
import com.elvivan.centerservice.ServiceCenterComponents.ServiceComponent;
import com.elvivan.centerservice.ServiceCenterComponents.SingletonComponent;
import com.elvivan.centerservice.ServiceCenterComponents.ViewComponent;
import com.elvivan.centerservice.ServiceCenterComponents.ViewModelComponent;
import com.elvivan.centerservice.ServiceCenterComponents.ViewWithFragmentComponent;
import com.elvivan.implement_module_app.MainActivity;
import com.elvivan.implement_module_app.MainTabAdapter;
import com.elvivan.implement_module_app.mine.fragment.MineFragment;
import com.elvivan.implement_module_servicecenter.entrance.SplashActivity;
import com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity;
import com.elvivan.implement_module_servicecenter.entrance.adapter.GuideIndicatorAdapter;
import com.elvivan.implement_module_servicecenter.entrance.fragment.GuidePageFragment;
import com.elvivan.implement_module_servicecenter.home.HomeFragment;
import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter;
import com.elvivan.implement_module_servicecenter.mine.activity.ContactServiceActivity;
import com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity;
import com.elvivan.implement_module_servicecenter.mine.activity.SubscribeManagerActivity;
import com.elvivan.implement_module_servicecenter.preview.activity.PreviewActivity;
import com.elvivan.implement_module_servicecenter.preview.fragment.PreviewADFragment;
import com.elvivan.lib_login.activity.LoginActivity;
import com.elvivan.lib_login.activity.RingLoginActivity;
import com.elvivan.lib_vip.activity.VIPCenterActivity;
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter;
import com.elvivan.module.auth.activity.SetCallShowPayActivity;
import com.elvivan.module.auth.activity.SetCallShowVIPRemindActivity;
import com.elvivan.module.auth.activity.SetWallPagerPayActivity;
import com.elvivan.module.auth.activity.SetWallPagerVIPRemindActivity;
import com.elvivan.module.ringring.activity.RingSubscribeActivity;
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity;
import com.talnovex.androidacts.implement_module_widget.mine.activity.WiSettingActivity;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiAboutUsFragment;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiSettingFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeSettingActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeSettingFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperHomeFragment;
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity;
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity;
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import fragment.BaseListFragmentInjector;
import fragment.BaseMvpFragmentInjector;
import wallpaperlist.WiChildFragmentMembersInjector;
import main.WiMainPresenter;
import homelist.HomeFragmentMembersInjector;
import guide.GuidePageActivityMembersInjector;
import vip.VIPCenterActivityMembersInjector;
import home.HomePresenter;
import mine.WiMinePresenter;
import mine.WiSettingPresenter;
import presenter.BridgeCallback;
import app.main.MainActivityMembersInjector;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Holder for every builder and component implementation as nested static classes; the outer class
 * keeps no state of its own and only offers the builder() and create() entry points for the root
 * component.
 */
@DaggerGenerated
public final class DaggerServiceCenterComponent {

    /**
     * Root builder: the three module setters only validate their argument, so build() needs no
     * prior calls, and a bare new ComponentBuilder().build() yields the same kind of root as a
     * fully configured builder.
     */
    public static final class ComponentBuilder {
        public ComponentBuilder() {
        }

        @Deprecated
        public ComponentBuilder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null module; otherwise
            // the same builder is returned so setters can be chained before build().
            Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        @Deprecated
        public ComponentBuilder roomModule(DatabaseModule elviVanRoomModule) {
            // Same null check and chaining contract as the other module setters: a null argument
            // throws NullPointerException, anything else returns this builder.
            Preconditions.checkNotNull(elviVanRoomModule);
            return this;
        }

        @Deprecated
        public ComponentBuilder fragmentGetContextFixModule(
                Object fragmentGetContextFixModule) {
            // Accepts any Object; the only rule enforced is non-null, with a NullPointerException
            // otherwise, and the builder itself is returned for chaining.
            Preconditions.checkNotNull(fragmentGetContextFixModule);
            return this;
        }

        public SingletonComponent build() {
            // Each call constructs a new root, so two build() calls on one builder give two
            // independent singleton components that share no cached objects.
            return new SingletonComponentImpl();
        }
    }

    /**
     * Returns a new builder per call; builders hold no state, so reusing one or creating another
     * makes no difference to the resulting root.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
    public static SingletonComponent create() {
        // Shortcut equivalent to builder().build(), for callers that set no modules.
        return new ComponentBuilder().build();
    }

    /**
     * Builder for the retained level; every build() creates a new ActivityRetainedComponentImpl,
     * which in turn creates its own cached lifecycle provider, so lifecycles are not shared across
     * separately built retained components.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public ActivityRetainedComponentBuilder(
                SingletonComponentImpl singletonComponentImpl) {
            // The root reference is passed down unchanged so every component built from here can
            // still reach the singleton level.
            this.singletonComponentImpl = singletonComponentImpl;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(singletonComponentImpl);
        }
    }

    /**
     * Two-step builder: activity(...) must be called before build(); the activity plus both
     * ancestors are then handed to the new ActivityComponentImpl.
     */
    public static final class ActivityComponentBuilder implements ActivityComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Mutable and null until activity(...) runs; calling activity(...) twice keeps only the
         * last value.
         */
        public Activity activity;

        public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // checkNotNull returns its argument, so validation and assignment happen in one step;
            // a null throws NullPointerException and leaves any earlier value in place.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming Activity when
            // activity(...) was never called, so a half-configured builder cannot produce a
            // component.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Builder for fragment-level components; it carries three ancestors so the fragment component
     * can delegate to activity-level methods such as the view-model factory lookup.
     */
    public static final class FragmentComponentBuilder implements FragmentComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public Fragment fragment;

        public FragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Rejects null with NullPointerException before storing; the stored fragment is the
            // one checked again in build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Fails with IllegalStateException naming Fragment if fragment(...) was not called
            // first.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Builder for views attached to a fragment; it is created only through
     * FragmentComponentImpl.viewWithFragmentComponentBuilder, which supplies all four ancestors
     * including the fragment component itself.
     */
    public static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public final FragmentComponentImpl fragmentComponentImpl;

        public View view;

        public ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            // A null view is rejected with NullPointerException here rather than surfacing later
            // in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // Missing view means IllegalStateException naming View; otherwise all four ancestors
            // and the view go to the new component.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
        }
    }

    /**
     * Builder for views hosted directly by an activity rather than a fragment, so it carries only
     * three ancestors; ActivityComponentImpl.viewComponentBuilder is the creator shown here.
     */
    public static final class ViewComponentBuilder implements ViewComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public View view;

        public ViewComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponent build() {
            // Same requirement as the fragment-bound view builder: build() throws
            // IllegalStateException unless view(...) was called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
        }
    }

    /**
     * Services hang directly off the root, so this builder carries only the singleton component
     * and no activity-level ancestors.
     */
    public static final class ServiceComponentBuilder implements ServiceComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public Service service;

        public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Throws IllegalStateException naming Service when service(...) was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonComponentImpl, service);
        }
    }

    /**
     * Builder for view-model components; it needs both a SavedStateHandle and a
     * ViewModelLifecycle, and both retained and singleton ancestors are kept so the result can
     * reach either level.
     */
    public static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(
                SavedStateHandle handle) {
            // Null handles throw NullPointerException; a second call replaces the first handle.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(
                ViewModelLifecycle viewModelLifecycle) {
            // Null lifecycles throw NullPointerException; a second call replaces the first
            // lifecycle.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Requirements are checked in order: with neither value set, the error names
            // SavedStateHandle; with only the handle set, it names ViewModelLifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Root of the tree; it creates retained and service builders and holds no cached bindings, so
     * each root is cheap and independent.
     */
    public static final class SingletonComponentImpl extends SingletonComponent {
        /**
         * Self-reference so the root can pass itself to child builders under the same field name
         * every other component uses for its root.
         */
        public final SingletonComponentImpl singletonComponentImpl = this;

        public SingletonComponentImpl() {
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder per call; each builder can then produce any number of retained
            // components under this same root.
            return new ActivityRetainedComponentBuilder(singletonComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new service builder bound to this root; the Service must still be set
            // before build().
            return new ServiceComponentBuilder(singletonComponentImpl);
        }

        @Override
        public void injectApplication(MyAPP app) {
        }

        /**
         * Always an empty immutable set; callers iterating it see no Boolean entries, and it
         * cannot be modified.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.<Boolean>of();
        }
    }

    /**
     * Service-level component holding only its root; it declares no inject methods of its own.
     */
    public static final class ServiceComponentImpl extends ServiceComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ServiceComponentImpl serviceComponentImpl = this;

        public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl, Service serviceParam) {
            // Only the root is kept from the constructor arguments.
            this.singletonComponentImpl = singletonComponentImpl;
        }
    }

    /**
     * Component for views inside fragments; it stores all four ancestors and adds no bindings of
     * its own.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public final FragmentComponentImpl fragmentComponentImpl;

        public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

        public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl, View viewParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;


        }

    }

    /**
     * Fragment-level component: each typed inject method forwards to a helper that creates a new
     * presenter, plus a new adapter for the list-style fragments, and passes them to the matching
     * members injector.
     */
    public static final class FragmentComponentImpl extends FragmentComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        /**
         * Self-reference so viewWithFragmentComponentBuilder can pass this component under the
         * same field name as its ancestors.
         */
        public final FragmentComponentImpl fragmentComponentImpl = this;

        public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;


        }

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Hands the new builder every ancestor plus this fragment component, so a view built
            // from it can reach the fragment, activity, retained and root levels.
            return new ViewWithFragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so a fragment's view-model factory is built the
            // same way as its activity's, with the same empty key set; each call still yields a
            // new factory object.
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectWiSettingFragment(WiSettingFragment wiSettingFragment) {
            // The void interface method forwards to the typed helper and drops its return value,
            // which @CanIgnoreReturnValue on the helper permits.
            injectWiSettingFragment2(wiSettingFragment);
        }

        @Override
        public void injectPreviewADFragment(PreviewADFragment previewADFragment) {
        }

        @Override
        public void injectWiMineFragment(WiMineFragment wiMineFragment) {
            injectWiMineFragment2(wiMineFragment);
        }

        @Override
        public void injectWiSkinFragment(WiSkinFragment wiSkinFragment) {
            injectWiSkinFragment2(wiSkinFragment);
        }

        @Override
        public void injectWiMyWidgetFragment(WiMyWidgetFragment wiMyWidgetFragment) {
            injectWiMyWidgetFragment2(wiMyWidgetFragment);
        }

        @Override
        public void injectWiAboutUsFragment(WiAboutUsFragment wiAboutUsFragment) {
            injectWiAboutUsFragment2(wiAboutUsFragment);
        }

        @Override
        public void injectMineFragment(MineFragment mineFragment) {
            injectMineFragment2(mineFragment);
        }

        @Override
        public void injectWidgetListFragment(WidgetListFragment widgetListFragment) {
            injectWidgetListFragment2(widgetListFragment);
        }

        @Override
        public void injectWidgetFragment(WidgetFragment widgetFragment) {
            injectWidgetFragment2(widgetFragment);
        }

        @Override
        public void injectWiChargeDetailFragment(WiChargeDetailFragment wiChargeDetailFragment) {
            injectWiChargeDetailFragment2(wiChargeDetailFragment);
        }

        @Override
        public void injectWiChargeSettingFragment(WiChargeSettingFragment wiChargeSettingFragment) {
        }

        @Override
        public void injectWiSkinDetailFragment(WiSkinDetailFragment wiSkinDetailFragment) {
            injectWiSkinDetailFragment2(wiSkinDetailFragment);
        }

        @Override
        public void injectWiWallPaperFragment(WiWallPaperFragment wiWallPaperFragment) {
        }

        @Override
        public void injectWiWallpaperHomeFragment(
                WiWallpaperHomeFragment wiWallpaperHomeFragment) {
            injectWiWallpaperHomeFragment2(wiWallpaperHomeFragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
            injectHomeFragment2(homeFragment);
        }

        @Override
        public void injectWiWallpaperChildFragment(
                WiWallpaperChildFragment wiWallpaperChildFragment) {
            injectWiWallpaperChildFragment2(wiWallpaperChildFragment);
        }

        @Override
        public void injectGuidePageFragment(GuidePageFragment guidePageFragment) {
        }

        @Override
        public void injectWiWallpaperDetailFragment(
                WiWallpaperDetailFragment wiWallpaperDetailFragment) {
            injectWiWallpaperDetailFragment2(wiWallpaperDetailFragment);
        }

        /**
         * Creates a new WiSettingPresenter each time; injecting the same fragment twice gives it a
         * second, separate presenter instance.
         */
        @CanIgnoreReturnValue
        public final WiSettingFragment injectWiSettingFragment2(WiSettingFragment wiSettingFragment) {
            BaseMvpFragmentInjector.injectPresenter(wiSettingFragment, new WiSettingPresenter());
            return wiSettingFragment;
        }

        @CanIgnoreReturnValue
        public final WiMineFragment injectWiMineFragment2(WiMineFragment wiMineFragment) {
            BaseMvpFragmentInjector.injectPresenter(wiMineFragment, new WiMinePresenter());
            return wiMineFragment;
        }

        @CanIgnoreReturnValue
        public final WiSkinFragment injectWiSkinFragment2(WiSkinFragment wiSkinFragment) {
            // The skin fragment receives a SkinWallpaperPresenter, distinct from the
            // ThemePresenter used by the skin detail fragment.
            BaseMvpFragmentInjector.injectPresenter(wiSkinFragment, new SkinWallpaperPresenter());
            return wiSkinFragment;
        }

        @CanIgnoreReturnValue
        public final WiMyWidgetFragment injectWiMyWidgetFragment2(WiMyWidgetFragment wiMyWidgetFragment) {
            // The same presenter type is given to WiMyWidgetActivity, but each side gets its own
            // new instance, so no state is shared between them.
            BaseMvpFragmentInjector.injectPresenter(wiMyWidgetFragment, new WidgetManagePresenter());
            return wiMyWidgetFragment;
        }

        @CanIgnoreReturnValue
        public final WiAboutUsFragment injectWiAboutUsFragment2(WiAboutUsFragment wiAboutUsFragment) {
            // The about-us fragment is given the same presenter type as the settings fragment, as
            // a separate instance.
            BaseMvpFragmentInjector.injectPresenter(wiAboutUsFragment, new WiSettingPresenter());
            return wiAboutUsFragment;
        }

        @CanIgnoreReturnValue
        public final MineFragment injectMineFragment2(MineFragment mineFragment) {
            // MineFragment is served by AccountPresenterImpl through the generic MVP fragment
            // injector.
            BaseMvpFragmentInjector.injectPresenter(mineFragment, new AccountPresenterImpl());
            return mineFragment;
        }

        /**
         * List fragments use BaseListFragmentInjector for the presenter and a dedicated members
         * injector for the adapter; the presenter is set first, then the adapter.
         */
        @CanIgnoreReturnValue
        public final WidgetListFragment injectWidgetListFragment2(WidgetListFragment widgetListFragment) {
            BaseListFragmentInjector.injectPresenter(widgetListFragment, new WidgetListPresenter());
            // A new WidgetListAdapter per injection, so the adapter's contents never carry over
            // from an earlier fragment instance.
            WidgetListMembersInjector.injectAdapter(widgetListFragment, new WidgetListAdapter());
            return widgetListFragment;
        }

        @CanIgnoreReturnValue
        public final WidgetFragment injectWidgetFragment2(WidgetFragment widgetFragment) {
            BaseMvpFragmentInjector.injectPresenter(widgetFragment, new CategoryPresenter());
            return widgetFragment;
        }

        @CanIgnoreReturnValue
        public final WiChargeDetailFragment injectWiChargeDetailFragment2(WiChargeDetailFragment wiChargeDetailFragment) {
            // ThemePresenter is shared as a type by the charge-detail fragment, the skin-detail
            // fragment and WiChargeDetailActivity, each receiving its own instance.
            BaseMvpFragmentInjector.injectPresenter(wiChargeDetailFragment, new ThemePresenter());
            return wiChargeDetailFragment;
        }

        @CanIgnoreReturnValue
        public final WiSkinDetailFragment injectWiSkinDetailFragment2(WiSkinDetailFragment wiSkinDetailFragment) {
            BaseMvpFragmentInjector.injectPresenter(wiSkinDetailFragment, new ThemePresenter());
            return wiSkinDetailFragment;
        }

        @CanIgnoreReturnValue
        public final WiWallpaperHomeFragment injectWiWallpaperHomeFragment2(WiWallpaperHomeFragment wiWallpaperHomeFragment) {
            // The wallpaper home fragment gets a WallpaperCategoryPresenter, while its child list
            // fragments get WallpaperListPresenter in injectWiWallpaperChildFragment2.
            BaseMvpFragmentInjector.injectPresenter(wiWallpaperHomeFragment, new WallpaperCategoryPresenter());
            return wiWallpaperHomeFragment;
        }

        @CanIgnoreReturnValue
        public final HomeFragment injectHomeFragment2(HomeFragment homeFragment) {
            // HomeFragment is the one MVP fragment that also receives an adapter; presenter first,
            // then a new HomeFunctionMultiItemAdapter through HomeFragmentMembersInjector.
            BaseMvpFragmentInjector.injectPresenter(homeFragment, new HomePresenter());
            HomeFragmentMembersInjector.injectAdapter(homeFragment, new HomeFunctionMultiItemAdapter());
            return homeFragment;
        }

        @CanIgnoreReturnValue
        public final WiWallpaperChildFragment injectWiWallpaperChildFragment2(WiWallpaperChildFragment wiWallpaperChildFragment) {
            // Like the widget list, this child fragment uses the list injector for a
            // WallpaperListPresenter and then a separate injector for a new WiPaperListAdapter.
            BaseListFragmentInjector.injectPresenter(wiWallpaperChildFragment, new WallpaperListPresenter());
            WiChildFragmentMembersInjector.injectAdapter(wiWallpaperChildFragment, new WiPaperListAdapter());
            return wiWallpaperChildFragment;
        }

        @CanIgnoreReturnValue
        public final WiWallpaperDetailFragment injectWiWallpaperDetailFragment2(WiWallpaperDetailFragment wiWallpaperDetailFragment) {
            // Gets the same presenter type as WiWallPaperDetailActivity, as an independent
            // instance.
            BaseMvpFragmentInjector.injectPresenter(wiWallpaperDetailFragment, new ChargePresenter());
            return wiWallpaperDetailFragment;
        }
    }

    /**
     * Component for views hosted directly by an activity; it keeps three ancestors and adds no
     * bindings.
     */
    public static final class ViewComponentImpl extends ViewComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public final ViewComponentImpl viewComponentImpl = this;

        public ViewComponentImpl(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, View viewParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;


        }

    }

    /**
     * Activity-level component: typed inject methods forward to helpers that create a new
     * presenter or adapter per call, and builder methods pass this component down to fragment,
     * view and view-model children.
     */
    public static final class ActivityComponentImpl extends ActivityComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Self-reference so child builders receive this component under the uniform field name.
         */
        public final ActivityComponentImpl activityComponentImpl = this;

        public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                Activity activityParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Forwards to the helper, which gives MainActivity a tab adapter rather than a
            // presenter.
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectWiMainActivity(WiMainActivity wiMainActivity) {
            injectWiMainActivity2(wiMainActivity);
        }

        @Override
        public void injectGuidePageActivity(GuidePageActivity guidePageActivity) {
            injectGuidePageActivity2(guidePageActivity);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectWiLockActivity(WiLockActivity wiLockActivity) {
        }

        @Override
        public void injectWiWallPaperDetailActivity(
                WiWallPaperDetailActivity wiWallPaperDetailActivity) {
            injectWiWallPaperDetailActivity2(wiWallPaperDetailActivity);
        }

        @Override
        public void injectWiSkinActivity(WiSkinActivity wiSkinActivity) {
        }

        @Override
        public void injectPreviewActivity(PreviewActivity previewActivity) {
            injectPreviewActivity2(previewActivity);
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            injectLoginActivity2(loginActivity);
        }

        @Override
        public void injectRingLoginActivity(RingLoginActivity ringLoginActivity) {
            injectRingLoginActivity2(ringLoginActivity);
        }

        @Override
        public void injectWiEditActivity(WiEditActivity wiEditActivity) {
            injectWiEditActivity2(wiEditActivity);
        }

        @Override
        public void injectSetCallShowVIPRemindActivity(
                SetCallShowVIPRemindActivity setCallShowVIPRemindActivity) {
        }

        @Override
        public void injectSetWallPagerVIPRemindActivity(
                SetWallPagerVIPRemindActivity setWallPagerVIPRemindActivity) {
        }

        @Override
        public void injectSetWallPagerPayActivity(
                SetWallPagerPayActivity setWallPagerPayActivity) {
        }

        @Override
        public void injectSetUpActivity(SetUpActivity setUpActivity) {
            injectSetUpActivity2(setUpActivity);
        }

        @Override
        public void injectWiSkinDetailActivity(WiSkinDetailActivity wiSkinDetailActivity) {
        }

        @Override
        public void injectSetCallShowPayActivity(
                SetCallShowPayActivity setCallShowPayActivity) {
        }

        @Override
        public void injectWiChargeDetailActivity(
                WiChargeDetailActivity wiChargeDetailActivity) {
            injectWiChargeDetailActivity2(wiChargeDetailActivity);
        }

        @Override
        public void injectWiChargeActivity(WiChargeActivity wiChargeActivity) {
        }

        @Override
        public void injectContactServiceActivity(
                ContactServiceActivity contactServiceActivity) {
        }

        @Override
        public void injectWiMyWidgetActivity(WiMyWidgetActivity wiMyWidgetActivity) {
            injectWiMyWidgetActivity2(wiMyWidgetActivity);
        }

        @Override
        public void injectRingSubscribeActivity(RingSubscribeActivity ringSubscribeActivity) {
        }

        @Override
        public void injectSubscribeManagerActivity(
                SubscribeManagerActivity subscribeManagerActivity) {
        }

        @Override
        public void injectVIPCenterActivity(VIPCenterActivity vipCenterActivity) {
            injectVIPCenterActivity2(vipCenterActivity);
        }

        @Override
        public void injectWiChargeSettingActivity(WiChargeSettingActivity wiChargeSettingActivity) {
        }

        @Override
        public void injectWiSettingActivity(WiSettingActivity wiSettingActivity) {
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call gives a fresh fragment builder tied to this activity; the fragment must
            // still be set before build().
            return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            // Fresh view builder per call, for views that are not inside a fragment.
            return new ViewComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new view-model builder per call, carrying only the root and retained ancestors,
            // not the activity itself.
            return new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory on every call from an empty key set and a fresh view-model
            // builder; the empty set matches getViewModelKeys and the empty map returned by
            // ViewModelComponentImpl.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(),
                    new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public Set<String> getViewModelKeys() {
            // Always empty and immutable, consistent with the key set passed into the factory
            // above.
            return ImmutableSet.<String>of();
        }

        @CanIgnoreReturnValue
        public final WiMainActivity injectWiMainActivity2(WiMainActivity wiMainActivity) {
            // WiMainActivity receives a new WiMainPresenter through the generic MVP activity
            // injector.
            BaseMvpActivityInjector.injectPresenter(wiMainActivity, new WiMainPresenter());
            return wiMainActivity;
        }

        @CanIgnoreReturnValue
        public final GuidePageActivity injectGuidePageActivity2(GuidePageActivity guidePageActivity) {
            // The guide page activity receives only an adapter, through its own members injector;
            // no presenter is set here.
            GuidePageActivityMembersInjector.injectAdapter(guidePageActivity, new GuideIndicatorAdapter());
            return guidePageActivity;
        }

        @CanIgnoreReturnValue
        public final SplashActivity injectSplashActivity2(SplashActivity splashActivity) {
            // A new SplashPresenter is handed to the splash screen each time it is injected.
            BaseMvpActivityInjector.injectPresenter(splashActivity, new SplashPresenter());
            return splashActivity;
        }

        @CanIgnoreReturnValue
        public final WiWallPaperDetailActivity injectWiWallPaperDetailActivity2(WiWallPaperDetailActivity wiWallPaperDetailActivity) {
            // Same presenter type as the wallpaper detail fragment, separate instance.
            BaseMvpActivityInjector.injectPresenter(wiWallPaperDetailActivity, new ChargePresenter());
            return wiWallPaperDetailActivity;
        }

        @CanIgnoreReturnValue
        public final PreviewActivity injectPreviewActivity2(PreviewActivity previewActivity) {
            // PreviewActivity is served by a PreviewListPresenter.
            BaseMvpActivityInjector.injectPresenter(previewActivity, new PreviewListPresenter());
            return previewActivity;
        }

        @CanIgnoreReturnValue
        public final LoginActivity injectLoginActivity2(LoginActivity loginActivity) {
            // The diamond lets the compiler infer LoginPresenter's type argument from
            // injectPresenter's parameter type.
            BaseMvpActivityInjector.injectPresenter(loginActivity, new LoginPresenter<>());
            return loginActivity;
        }

        @CanIgnoreReturnValue
        public final RingLoginActivity injectRingLoginActivity2(RingLoginActivity ringLoginActivity) {
            // Both login activities get a LoginPresenter, each call creating its own instance.
            BaseMvpActivityInjector.injectPresenter(ringLoginActivity, new LoginPresenter<>());
            return ringLoginActivity;
        }

        @CanIgnoreReturnValue
        public final WiEditActivity injectWiEditActivity2(WiEditActivity wiEditActivity) {
            // The widget edit screen receives a new WidgetEditPresenter.
            BaseMvpActivityInjector.injectPresenter(wiEditActivity, new WidgetEditPresenter());
            return wiEditActivity;
        }

        @CanIgnoreReturnValue
        public final SetUpActivity injectSetUpActivity2(SetUpActivity setUpActivity) {
            // SetUpActivity is given a BridgeCallback as its presenter through the MVP activity
            // injector.
            BaseMvpActivityInjector.injectPresenter(setUpActivity, new BridgeCallback());
            return setUpActivity;
        }

        @CanIgnoreReturnValue
        public final WiChargeDetailActivity injectWiChargeDetailActivity2(WiChargeDetailActivity wiChargeDetailActivity) {
            // One of three screens typed to ThemePresenter; each injection creates a new one.
            BaseMvpActivityInjector.injectPresenter(wiChargeDetailActivity, new ThemePresenter());
            return wiChargeDetailActivity;
        }

        @CanIgnoreReturnValue
        public final WiMyWidgetActivity injectWiMyWidgetActivity2(WiMyWidgetActivity wiMyWidgetActivity) {
            // Same presenter type as WiMyWidgetFragment, separate instance.
            BaseMvpActivityInjector.injectPresenter(wiMyWidgetActivity, new WidgetManagePresenter());
            return wiMyWidgetActivity;
        }

        @CanIgnoreReturnValue
        public final VIPCenterActivity injectVIPCenterActivity2(VIPCenterActivity vipCenterActivity) {
            // The VIP center receives only an adapter, a new MemberPackageHorizontalAdapter,
            // through its own members injector.
            VIPCenterActivityMembersInjector.injectAdapter(vipCenterActivity, new MemberPackageHorizontalAdapter());
            return vipCenterActivity;
        }

        @CanIgnoreReturnValue
        public final MainActivity injectMainActivity2(MainActivity mainActivity) {
            // MainActivity gets a new MainTabAdapter through MainActivityMembersInjector, which is
            // its only injected member here.
            MainActivityMembersInjector.injectMainTabAdapter(mainActivity, new MainTabAdapter());
            return mainActivity;
        }
    }

    /**
     * Retained-level component: it owns the one cached binding in the tree, the retained
     * lifecycle, and creates activity builders that carry it down.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        /**
         * Initialised before the constructor body runs, so it is already non-null when
         * initialize() passes it to the SwitchingProvider.
         */
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        /**
         * Set once by initialize(); it stays null until then, and getActivityRetainedLifecycle
         * would throw NullPointerException if called on an uninitialised instance.
         */
        public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;

            // Must run in the constructor so the provider exists before any caller asks for the
            // lifecycle.
            initialize();

        }

        @SuppressWarnings("unchecked")
        public final void initialize() {
            // DoubleCheck memoises the SwitchingProvider: the first get() creates the lifecycle
            // and every later get() on this component returns that same object.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each activity component built from here shares this retained component and therefore
            // its cached lifecycle.
            return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Goes through the DoubleCheck wrapper, so two calls on one retained component return
            // the identical lifecycle object, while another retained component gets its own.
            return provideActivityRetainedLifecycleProvider.get();
        }

        // Creates the binding selected by id on each call.
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonComponentImpl singletonComponentImpl;

            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            /**
             * Selects which binding get() creates; only 0 is handled, and any other value makes
             * get() fail.
             */
            public final int id;

            public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Example: a provider built with id 0 returns a new retained lifecycle from the
                // Hilt factory; one built with id 1 throws AssertionError(1) on get().
                switch (id) {
                    case 0: // ActivityRetainedLifecycle
                    // The unchecked cast relies on the id-0 provider being created with T as
                    // ActivityRetainedLifecycle, which is how initialize() builds it.
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * View-model component; it stores its two ancestors and offers an empty view-model map.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        public final SingletonComponentImpl singletonComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ViewModelComponentImpl viewModelComponentImpl = this;

        public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Always an empty immutable map, so a lookup by any view-model key finds no provider.
            return ImmutableMap.<String, Provider<ViewModel>>of();
        }
    }
}
