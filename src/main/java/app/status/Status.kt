/*
 * Groups three integer state constants, STATE_ZERO through STATE_TWO, valued 0 to 2.
 */
package app.status

object Status {
const val STATE_ZERO=0
  const val STATE_ONE = 1
  const val STATE_TWO = 2

}
