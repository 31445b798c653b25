package app.battery

import com.blankj.utilcode.util.llill1IiiIliiIlI

object UsageGate {
    val isWithinLimit: Boolean
        get() {
            // A version code of 0, or one below llill1IiiIliiIlI.lll1IlII1l11ii(), clears the
            // privacy-advise flag.
            if (AppConfig.getCurrentVersionCode() == 0 || AppConfig.getCurrentVersionCode() < llill1IiiIliiIlI.lll1IlII1l11ii()
            ) {
                AppConfig.setPrivacyAdvise(false)
                return false
            }
            return true
        }

    fun markActivated() {
        AppConfig.setPrivacyAdvise(true)
    }
}
