package userinfo

import android.content.Context
import app.switchconfig.UserInfoManager

/** Forgets what the last signed-in user chose: its login type and ring subscription. */
object UserSession {
    @JvmStatic
    fun reset(context: Context) {
        UserInfoManager.userLoginType = UserInfoManager.MODE_ONE
        UserInfoManager.ringSubscribed = false
    }
}
