package sdk

import app.switchconfig.SwitchConfigManager

/** The API domain saved on the debug screen: the base URL of the next start ("" = the default gateway). */
object SdkConstants {
    @JvmStatic
    val apiDomain: String
        get() = SwitchConfigManager.apiDomain
}
