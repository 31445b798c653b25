/*
 * Empty interface annotated with NonNullApi; it declares no members.
 */
package app.offline;

import util.NonNullApi;

@NonNullApi
public interface ModuleMarker {}
