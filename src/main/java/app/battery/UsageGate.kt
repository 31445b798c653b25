package app.battery

import com.blankj.utilcode.util.AppUtils

object UsageGate {
    val isWithinLimit: Boolean
        get() {
            // A version code of 0, or one below the installed app's, clears the privacy-advise flag.
            if (AppConfig.CURRENT_VERSION_CODE == 0 || AppConfig.CURRENT_VERSION_CODE < AppUtils.getAppVersionCode()
            ) {
                AppConfig.PRIVACY_ADVISE = false
                return false
            }
            return true
        }

    fun markActivated() {
        AppConfig.PRIVACY_ADVISE = true
    }
}
