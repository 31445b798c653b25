/*
 * One static method writes the given adapter straight into WidgetListFragment's adapter field,
 * which must be visible from this package. Nothing is checked, and the private constructor leaves
 * the class without instances.
 */
package widgetlist;

import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter;
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the grid adapter that WidgetListFragment declares with @Inject.
 */
@DaggerGenerated
public final class WidgetListMembersInjector {
    private WidgetListMembersInjector() {
    }

    @InjectedFieldSignature("com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment.adapter")
    public static void injectAdapter(WidgetListFragment instance, WidgetListAdapter adapter) {
        instance.adapter = adapter;
    }
}
