package ws.compress

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

internal class MessageDeflater(
  val noContextTakeover: Boolean,
) : Closeable {
  /** The deflated bytes. */
  private val buffer = Buffer()

  /**
   * nowrap=true gives raw deflate with no zlib header or checksum, so only the deflate blocks end
   * up in the message.
   */
  private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

  /** Deflates bytes and writes them into [buffer]. */
  private val deflaterSink = DeflaterSink(buffer, deflater)

  /** Replaces [uncompressedBytes] contents with their deflated form. */
  fun compress(uncompressedBytes: Buffer) {
    // Line 43 drains the whole buffer, so leftover bytes here would leak into the next message.
    require(buffer.size == 0L)

    if (noContextTakeover) {
      // Dropping the dictionary makes each message decodable without earlier ones.
      deflater.reset()
    }

    deflaterSink.write(uncompressedBytes, uncompressedBytes.size)
    deflaterSink.flush()

    // The flushed data normally ends in this trailer.
    if (buffer.endsWith(DeflateTrailer.emptyBlock)) {
      // Drop the last four bytes of the trailer from the deflated data.
      val trailerStart = buffer.size - DeflateTrailer.trailerSize
      buffer.readAndWriteUnsafe().use { cursor ->
        cursor.resizeBuffer(trailerStart)
      }
    } else {
      // Same as appending the trailer and then dropping its last four bytes.
      buffer.writeByte(0)
    }

    uncompressedBytes.write(buffer, buffer.size)
  }

  override fun close() {
    deflaterSink.close()
  }

  private fun Buffer.endsWith(suffix: ByteString): Boolean = rangeEquals(size - suffix.size, suffix)
}
