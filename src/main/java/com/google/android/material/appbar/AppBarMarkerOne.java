/*
 * Declares an empty final class in the appbar package, with no members.
 */
package com.google.android.material.appbar;

public final class AppBarMarkerOne {}
