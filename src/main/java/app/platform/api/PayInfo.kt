/*
 * Marker type for the input a PayHandler needs to pay.
 */
package app.platform.api

interface PayInfo
