/*
 * An interface for objects that receive MotionEvents and can be enabled, have their dispatch
 * toggled, or be reset.
 */
package app.immersion.touch;

import android.view.MotionEvent;

public interface TouchHandler {

    void setDispatchEnabled(boolean enabled);

    void reset();

    void onTouchEvent(MotionEvent e);

    void setEnabled(boolean on);
}
