package app.api

/** Where the app's server is: every relative request path is resolved against [baseUrl]. */
object ApiConfig {
    @JvmStatic
    var baseUrl: String = ""
}
