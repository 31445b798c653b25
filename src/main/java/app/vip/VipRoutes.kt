/*
 * Page route path for the VIP center screen.
 */
package app.vip

object VipRoutes {
    /**
     * VIP中心页面
     */
    const val VIP_CENTER_PATH = "/vip/VipCenterActivity"
}
