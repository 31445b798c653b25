/*
 * Marker type for the content a ShareHandler needs to share.
 */
package app.platform.api

interface ShareInfo
