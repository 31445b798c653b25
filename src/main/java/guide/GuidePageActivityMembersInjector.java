/*
 * Assigns the guide page's indicator adapter to its mGuideIndicatorAdapter field and sets nothing
 * else. The caller supplies both the activity and the adapter, and the field must be reachable
 * from this package because the assignment writes to it directly.
 */
package guide;

import com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity;
import com.elvivan.implement_module_servicecenter.entrance.adapter.GuideIndicatorAdapter;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the indicator adapter that GuidePageActivity declares with @Inject.
 */
@DaggerGenerated
public final class GuidePageActivityMembersInjector {
    private GuidePageActivityMembersInjector() {
    }

    @InjectedFieldSignature("com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity.mGuideIndicatorAdapter")
    public static void injectAdapter(GuidePageActivity instance, GuideIndicatorAdapter mGuideIndicatorAdapter) {
        instance.mGuideIndicatorAdapter = mGuideIndicatorAdapter;
    }
}
