/*
 * One static method writes the given adapter straight into the fragment's field, which must be
 * visible from this package. Nothing is checked, so a null adapter is stored as given, and the
 * private constructor leaves the class without instances.
 */
package wallpaperlist;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the wallpaper grid adapter that WiWallpaperChildFragment declares with @Inject.
 */
@DaggerGenerated
public final class WiChildFragmentMembersInjector {
    private WiChildFragmentMembersInjector() {
    }

    /**
     * The annotation's string names the exact field that this method fills.
     */
    @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment.mAdapter")
    public static void injectAdapter(WiWallpaperChildFragment instance, WiPaperListAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }
}
