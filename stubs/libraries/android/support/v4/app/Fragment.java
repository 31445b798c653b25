/*
 * Stand-in: the old support-library Fragment that ARouter 1.5.2 (built against it) checks a routed
 * fragment against. The app's androidx fragments are not of this type, so ARouter hands them no
 * arguments: app.ui.extensions.ActivityRouter sets them.
 */
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
