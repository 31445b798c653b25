package common

import app.switchconfig.UserInfoManager

/** The stored user's state as the VIP centre reads it. */
object UserInfoUtil {
    @JvmStatic
    fun isGuest(): Boolean = UserInfoManager.isTourist

    /** Records a membership the server has just confirmed (a paid or signed order). */
    @JvmStatic
    fun setVip(vip: Boolean) {
        UserInfoManager.isMember = vip
    }
}
