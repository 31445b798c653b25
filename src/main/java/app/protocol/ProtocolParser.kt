/*
 * Turns a link string into a Protocol. It URL-decodes the link, takes the text after "?data=" as
 * the data payload and reads scheme, host and path from the part before it. It returns null for
 * blank input or when any step throws.
 */
package app.protocol

import android.net.Uri
import com.blankj.utilcode.util.EncodeUtils

object ProtocolParser {
    fun parse(url: String): Protocol? {
        if(!url.isBlank()) {
            try {
                val decodedUrl = EncodeUtils.urlDecode(url)
                var path = decodedUrl
                val split =
                    Regex("\\?data=").split(path, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                // "a?data=b" gives two parts, so the data is "b". "a?data=" becomes one part once
                // the trailing empty piece is dropped, so the data is "". Two "?data=" markers
                // give three parts, and the data is "" as well.
                if (split.size == 2) {
                    path= split[1]
                } else path=""
                val uri: Uri? =
                    if (!split[0].isBlank()
                    ) Uri.parse(split[0]) else null
                // When the parsed link has no scheme, host or path, !! throws, and the catch below
                // turns that into a null result.
                val scheme: String? =
                    if (uri != null) uri.scheme!! else ""
                val host: String? =
                    if (uri != null) uri.host!! else ""
                val uriPath: String? =
                    if (uri != null) uri.path!! else ""
                return Protocol(decodedUrl, scheme, host, uriPath, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
