/*
 * Reports a reset HTTP/2 stream as an IOException carrying its ErrorCode.
 */
package http2.stream

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(
  @JvmField
  val errorCode: ErrorCode,
) : IOException("stream was reset: $errorCode")
