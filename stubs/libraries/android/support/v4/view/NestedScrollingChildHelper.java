/* Stand-in: the old support-library class that SmartRefreshLayout 2.1.0 (built against it) names, on its androidx twin. */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
