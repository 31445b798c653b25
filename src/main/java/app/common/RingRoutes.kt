/*
 * Page route path for the ring subscription screen.
 */
package app.common

object RingRoutes {

    /**
     * 铃声订阅页面
     */
    const val RING_SUBSCRIBE_PATH = "/ring/RingSubscribeActivity"
}
