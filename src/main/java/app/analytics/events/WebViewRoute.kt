/*
 * Holds the routing path string used to open the WebView screen.
 */
package app.analytics.events

// ==================== WebView路由 ====================

object WebViewRoute {
    const val webViewRoute = "/common/webViewActivity"
}
