package ws.compress

import okio.ByteString.Companion.decodeHex

/**
 * trailerSize is 4: the five trailer bytes minus the leading zero byte, which is kept.
 */
internal object DeflateTrailer {
  /** Trailer that a sync flush leaves at the end of the deflated data. */
  val emptyBlock = "000000ffff".decodeHex()

  /** Number of trailer bytes removed after deflation. */
  val trailerSize = emptyBlock.size - 1
}
