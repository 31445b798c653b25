/*
 * Listener told which Surface has been released.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceReleaseListener {

    void onSurfaceReleased(Surface surface);
}
