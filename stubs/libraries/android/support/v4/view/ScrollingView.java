/* Stand-in: the old support-library class that SmartRefreshLayout 2.1.0 (built against it) names, on its androidx twin. */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
