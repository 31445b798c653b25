/*
 * Marker type for the data an AppletHandler needs to launch.
 */
package app.platform.api

interface AppletInfo
