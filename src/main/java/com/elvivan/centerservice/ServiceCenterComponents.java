/*
 * Declares the abstract component type for each Hilt scope of the app: singleton,
 * activity-retained, activity, fragment, view, view-with-fragment, service and view model. Each
 * type implements its scope's Hilt component interface and the GeneratedComponent marker. Most
 * also implement the entry points that Hilt's component managers cast to when they fetch a child
 * builder or a view model factory. Child components are built through the nested Builder
 * interfaces, so the nesting runs singleton, then activity-retained, then activity, then fragment
 * and views; services and view models hang off their own parents. The activity and fragment
 * components also implement every screen's generated injector interface, which each screen's Hilt
 * base casts to.
 */
package com.elvivan.centerservice;

import com.elvivan.implement_module_app.app.MyAPP;
import com.elvivan.implement_module_servicecenter.mine.activity.ContactServiceActivity;
import com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity;
import com.elvivan.implement_module_servicecenter.entrance.fragment.GuidePageFragment;
import com.elvivan.implement_module_servicecenter.home.HomeFragment;
import com.elvivan.lib_login.activity.LoginActivity;
import com.elvivan.implement_module_app.MainActivity;
import com.elvivan.implement_module_app.mine.fragment.MineFragment;
import com.elvivan.implement_module_servicecenter.preview.fragment.PreviewADFragment;
import com.elvivan.implement_module_servicecenter.preview.activity.PreviewActivity;
import com.elvivan.lib_login.activity.RingLoginActivity;
import com.elvivan.module.ringring.activity.RingSubscribeActivity;
import com.elvivan.module.auth.activity.SetCallShowPayActivity;
import com.elvivan.module.auth.activity.SetCallShowVIPRemindActivity;
import com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity;
import com.elvivan.module.auth.activity.SetWallPagerPayActivity;
import com.elvivan.module.auth.activity.SetWallPagerVIPRemindActivity;
import com.elvivan.implement_module_servicecenter.entrance.SplashActivity;
import com.elvivan.implement_module_servicecenter.mine.activity.SubscribeManagerActivity;
import com.elvivan.lib_vip.activity.VIPCenterActivity;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiAboutUsFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeSettingActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeSettingFragment;
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity;
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment;
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment;
import com.talnovex.androidacts.implement_module_widget.mine.activity.WiSettingActivity;
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiSettingFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperDetailFragment;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperHomeFragment;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, as Hilt generates them for the application: each is the type the
 * component manager of its scope hands out, so each implements the entry points the managers and
 * the screens' Hilt bases cast it to. DaggerServiceCenterComponent implements them.
 */
public final class ServiceCenterComponents {
    /**
     * Private constructor: the class only groups the nested component types and is never
     * instantiated.
     */
    private ServiceCenterComponents() {
    }

    /**
     * The application-wide component and root of all the others. FragmentGetContextFixEntryPoint
     * lets Hilt read whether the fragment context fix is on. The retained-builder entry point lets
     * the retained component manager create activity-retained components from here.
     * ServiceComponentBuilderEntryPoint does the same for ServiceComponentManager.
     */
    public abstract static class SingletonComponent implements dagger.hilt.components.SingletonComponent,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
        public abstract void injectApplication(MyAPP app);
    }

    /**
     * Outlives configuration changes of one activity, so bindings scoped here survive rotation.
     * ActivityComponentManager gets the activity builder from it through
     * ActivityComponentBuilderEntryPoint. The lifecycle entry point exposes the retained lifecycle
     * that Hilt clears when the activity finishes for good.
     */
    public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        /**
         * The retained component manager gets this builder from the singleton component and builds
         * one retained component per activity.
         */
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * One per activity instance, built from the activity-retained component. Besides each listed
     * activity's generated injector, it implements app.main.MainActivityInjector and the two view
     * model entry points that Hilt's default factory reads. It also implements the builder entry
     * points through which fragments and views inside the activity create their child components.
     */
    public abstract static class ActivityComponent implements app.main.MainActivityInjector,
            com.elvivan.implement_module_servicecenter.entrance.SplashActivity_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.mine.activity.ContactServiceActivity_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.mine.activity.SubscribeManagerActivity_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.preview.activity.PreviewActivity_GeneratedInjector,
            com.elvivan.lib_login.activity.LoginActivity_GeneratedInjector,
            com.elvivan.lib_login.activity.RingLoginActivity_GeneratedInjector,
            com.elvivan.lib_vip.activity.VIPCenterActivity_GeneratedInjector,
            com.elvivan.module.auth.activity.SetCallShowPayActivity_GeneratedInjector,
            com.elvivan.module.auth.activity.SetCallShowVIPRemindActivity_GeneratedInjector,
            com.elvivan.module.auth.activity.SetWallPagerPayActivity_GeneratedInjector,
            com.elvivan.module.auth.activity.SetWallPagerVIPRemindActivity_GeneratedInjector,
            com.elvivan.module.ringring.activity.RingSubscribeActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.mine.activity.WiSettingActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeSettingActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.activity.WiSmokeSettingActivity_GeneratedInjector,
            dagger.hilt.android.components.ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        // The activity component manager passes this builder the activity instance before build(),
        // so activity-scoped bindings can depend on that activity.
        public interface Builder extends ActivityComponentBuilder {
        }

        // Each inject method fills the named activity's @Inject members. The activity's Hilt base
        // casts this component to the matching injector and calls it early in the activity's
        // creation, so injected fields are set before the activity's own onCreate code uses them.
        public abstract void injectMainActivity(MainActivity mainActivity);
        public abstract void injectWiMainActivity(WiMainActivity wiMainActivity);
        public abstract void injectGuidePageActivity(GuidePageActivity guidePageActivity);
        // Same pattern for the splash screen; its fields are filled before its start-up logic
        // runs.
        public abstract void injectSplashActivity(SplashActivity splashActivity);
        public abstract void injectWiLockActivity(WiLockActivity wiLockActivity);
        public abstract void injectWiWallPaperDetailActivity(WiWallPaperDetailActivity wiWallPaperDetailActivity);
        public abstract void injectWiSkinActivity(WiSkinActivity wiSkinActivity);
        public abstract void injectPreviewActivity(PreviewActivity previewActivity);
        // The two login screens are injected separately, each through its own method, though both
        // come from the same login library.
        public abstract void injectLoginActivity(LoginActivity loginActivity);
        public abstract void injectRingLoginActivity(RingLoginActivity ringLoginActivity);
        public abstract void injectWiEditActivity(WiEditActivity wiEditActivity);
        public abstract void injectSetCallShowVIPRemindActivity(SetCallShowVIPRemindActivity setCallShowVIPRemindActivity);
        public abstract void injectSetWallPagerVIPRemindActivity(SetWallPagerVIPRemindActivity setWallPagerVIPRemindActivity);
        public abstract void injectSetWallPagerPayActivity(SetWallPagerPayActivity setWallPagerPayActivity);
        public abstract void injectSetUpActivity(SetUpActivity setUpActivity);
        public abstract void injectWiSkinDetailActivity(WiSkinDetailActivity wiSkinDetailActivity);
        // The pay and VIP-reminder screens for call show and wallpaper each have their own inject
        // method; none shares another's.
        public abstract void injectSetCallShowPayActivity(SetCallShowPayActivity setCallShowPayActivity);
        public abstract void injectWiChargeDetailActivity(WiChargeDetailActivity wiChargeDetailActivity);
        public abstract void injectWiChargeActivity(WiChargeActivity wiChargeActivity);
        public abstract void injectContactServiceActivity(ContactServiceActivity contactServiceActivity);
        public abstract void injectWiMyWidgetActivity(WiMyWidgetActivity wiMyWidgetActivity);
        public abstract void injectRingSubscribeActivity(RingSubscribeActivity ringSubscribeActivity);
        public abstract void injectSubscribeManagerActivity(SubscribeManagerActivity subscribeManagerActivity);
        // The VIP centre screen's fields are filled here like every other activity's.
        public abstract void injectVIPCenterActivity(VIPCenterActivity vIPCenterActivity);
        public abstract void injectWiChargeSettingActivity(WiChargeSettingActivity wiChargeSettingActivity);
        public abstract void injectWiSettingActivity(WiSettingActivity wiSettingActivity);

        /** The component has no member injection for it: nothing is injected into it. */
        @Override
        public void injectWiSmokeSettingActivity(
                com.talnovex.androidacts.implement_module_widget.widget.activity.WiSmokeSettingActivity activity) {
        }
    }

    /**
     * One per fragment, built from the activity component of the hosting activity, so fragment
     * bindings can also see activity and singleton bindings. Besides each fragment's generated
     * injector, it implements ui.mine.MineActionHandler and the fragment view model factory entry
     * point. It also implements the builder entry point for views created with a fragment context.
     */
    public abstract static class FragmentComponent implements com.elvivan.implement_module_servicecenter.home.HomeFragment_GeneratedInjector,
            com.elvivan.implement_module_servicecenter.preview.fragment.PreviewADFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.mine.fragment.WiAboutUsFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.mine.fragment.WiSettingFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeDetailFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeSettingFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinDetailFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperDetailFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperHomeFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.fragment.WiSmokeSettingFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment_GeneratedInjector,
            com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment_GeneratedInjector,
            ui.mine.MineActionHandler,
            dagger.hilt.android.components.FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        // The fragment component manager passes this builder the fragment before build().
        public interface Builder extends FragmentComponentBuilder {
        }

        // Each fragment's Hilt base calls its inject method when the fragment first attaches. The
        // base does this once per fragment instance, so members are set before onCreate.
        public abstract void injectWiSettingFragment(WiSettingFragment wiSettingFragment);
        public abstract void injectPreviewADFragment(PreviewADFragment previewADFragment);
        public abstract void injectWiMineFragment(WiMineFragment wiMineFragment);
        public abstract void injectWiSkinFragment(WiSkinFragment wiSkinFragment);
        public abstract void injectWiMyWidgetFragment(WiMyWidgetFragment wiMyWidgetFragment);
        public abstract void injectWiAboutUsFragment(WiAboutUsFragment wiAboutUsFragment);
        public abstract void injectMineFragment(MineFragment mineFragment);
        public abstract void injectWidgetListFragment(WidgetListFragment widgetListFragment);
        public abstract void injectWidgetFragment(WidgetFragment widgetFragment);
        public abstract void injectWiChargeDetailFragment(WiChargeDetailFragment wiChargeDetailFragment);
        public abstract void injectWiChargeSettingFragment(WiChargeSettingFragment wiChargeSettingFragment);
        public abstract void injectWiSkinDetailFragment(WiSkinDetailFragment wiSkinDetailFragment);
        public abstract void injectWiWallPaperFragment(WiWallPaperFragment wiWallPaperFragment);
        public abstract void injectWiWallpaperHomeFragment(WiWallpaperHomeFragment wiWallpaperHomeFragment);
        // The service centre home and preview fragments are injected through this same component
        // as the widget module's fragments.
        public abstract void injectHomeFragment(HomeFragment homeFragment);
        public abstract void injectWiWallpaperChildFragment(WiWallpaperChildFragment wiWallpaperChildFragment);
        public abstract void injectGuidePageFragment(GuidePageFragment guidePageFragment);
        public abstract void injectWiWallpaperDetailFragment(WiWallpaperDetailFragment wiWallpaperDetailFragment);

        /** The component has no member injection for it: nothing is injected into it. */
        @Override
        public void injectWiSmokeSettingFragment(
                com.talnovex.androidacts.implement_module_widget.widget.fragment.WiSmokeSettingFragment fragment) {
        }
    }

    /**
     * Used for views created with an activity context. ViewComponentManager builds it through the
     * activity component's ViewComponentBuilderEntryPoint, so such views see activity-level
     * bindings.
     */
    public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
        /**
         * Given the view before build().
         */
        public interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Used for views inflated with a fragment's context. It is built through the fragment
     * component's entry point, so such views can see that fragment's bindings too.
     */
    public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Given the view before build(), like the plain view builder, but obtained from a fragment
         * component.
         */
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * One per Android service, built by ServiceComponentManager through the singleton component's
     * service builder entry point. A service therefore sees singleton bindings but no activity
     * bindings.
     */
    public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
        /**
         * Given the service instance before build().
         */
        public interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * One per Hilt view model. HiltViewModelFactory builds it, then reads from it, through
     * ViewModelFactoriesEntryPoint, the map of view model providers used to create the requested
     * instance.
     */
    public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        /**
         * HiltViewModelFactory gives this builder the view model's SavedStateHandle and its
         * lifecycle before build(), so each view model gets its own component.
         */
        public interface Builder extends ViewModelComponentBuilder {
        }
    }
}
