/*
 * Marker type for the input a LoginHandler needs to log in.
 */
package app.platform.api

interface LoginInfo
