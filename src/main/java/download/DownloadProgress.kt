package download

/** How far a download is: [progress] in percent (0 while the size is unknown) and the bytes so far. */
class DownloadProgress(val progress: Int, private val currentSize: Long) {
    fun percent() = progress

    fun currentSize() = currentSize
}
