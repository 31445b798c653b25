/*
 * Contract for handing a DispatchTask to a dispatcher with a description, an events value and a
 * merge flag.
 */
package app.surface;

import dispatch.DispatchTask;

public interface SurfaceEventDispatcher {

    void dispatchEvent(DispatchTask task, String desc, int events, boolean willMerge);
}
