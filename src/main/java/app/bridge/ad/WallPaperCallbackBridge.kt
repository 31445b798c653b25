package app.bridge.ad

/** The detail screens' name for the wallpaper bridge. */
typealias WallPaperCallbackBridge = LocalImageCache
