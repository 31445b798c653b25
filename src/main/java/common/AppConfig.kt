package common

import app.switchconfig.SwitchConfigManager
import app.vip.build.BuildInfo

/** The configuration the VIP centre reads, under the names it calls (stored by SwitchConfigManager). */
object AppConfig {
    @JvmStatic
    fun isDebug(): Boolean = BuildInfo.DEBUG

    /** Screenshots may be taken on this page (the server's screen-recording exemption). */
    @JvmStatic
    fun isScreenshotAllowed(): Boolean = SwitchConfigManager.isKolScreenRecordingOn

    /** 1 bind after paying, 2 no binding, 3 log in before paying (config `bind_type`). */
    @JvmStatic
    fun getPayFlowMode(): Int = SwitchConfigManager.touristLoginMethod

    /** The tips banner's interval in ms. */
    @JvmStatic
    fun getBannerInterval(): Int = SwitchConfigManager.vipCenterTipBannerInterval

    /** The config names a VIP-centre video, so the page asks for its video material. */
    @JvmStatic
    fun isVideoMaterialEnabled(): Boolean = !SwitchConfigManager.vipCenterVideoUrl.isNullOrEmpty()
}
