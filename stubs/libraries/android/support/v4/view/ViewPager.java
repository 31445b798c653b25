/* Stand-in: the old support-library class that SmartRefreshLayout 2.1.0 (built against it) names, on its androidx twin. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
