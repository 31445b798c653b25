/* Stand-in: the old support-library class that ARouter 1.5.2 (built against it) starts activities through, on its androidx twin. */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
