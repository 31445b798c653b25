/*
 * Callback contract for the lifecycle of an Android Surface, from creation and size changes
 * through destruction and release.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceCallback {

    void onSurfaceCreated(Surface surface);

    void onSurfaceChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceReleased(Surface surface);
}
