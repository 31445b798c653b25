/*
 * Holds one static method that writes a supplied adapter straight into HomeFragment's injected
 * field. The private constructor leaves no instances, and the direct write needs that field to be
 * visible from this package.
 */
package homelist;

import com.elvivan.implement_module_servicecenter.home.HomeFragment;
import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the function grid adapter that HomeFragment declares with @Inject.
 */
@DaggerGenerated
public final class HomeFragmentMembersInjector {
    private HomeFragmentMembersInjector() {
    }

    /**
     * The annotation names the field this method fills.
     */
    @InjectedFieldSignature("com.elvivan.implement_module_servicecenter.home.HomeFragment.mHomeFunctionMultiItemAdapter")
    public static void injectAdapter(HomeFragment instance, HomeFunctionMultiItemAdapter mHomeFunctionMultiItemAdapter) {
        instance.mHomeFunctionMultiItemAdapter = mHomeFunctionMultiItemAdapter;
    }
}
