package app.platform.callback

/** Told how a share in a platform app ended; no share handler reports anything yet. */
interface ShareCallback
