package analytics

/** The parameters every page track starts from. */
object TrackParams {
    @JvmStatic
    fun create(): MutableMap<String, String> = mutableMapOf()
}
