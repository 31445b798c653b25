package ws.compress

/**
 * 0xffff equals 65535, the largest value a 16-bit unsigned field holds.
 */
internal object ByteLimits {
  /** The maximum value of an unsigned short. */
  const val maxUnsignedShort = 0xffff
}
