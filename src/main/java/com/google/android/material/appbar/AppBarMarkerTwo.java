/*
 * Declares another empty final class that cannot be subclassed and holds no state.
 */
package com.google.android.material.appbar;

public final class AppBarMarkerTwo {}
