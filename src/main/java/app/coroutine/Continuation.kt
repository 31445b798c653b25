/*
 * A coroutine continuation that carries a context and accepts a resume result.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

//协程续体
@SinceKotlin("1.3")
interface Continuation<in T> {
  val context: CoroutineContext
  fun resumeWith(result: Any)

}
