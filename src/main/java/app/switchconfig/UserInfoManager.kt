package app.switchconfig

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import sdk.SdkParams

/**
 * Keeps the signed-in user's session and profile in an MMKV store, with each property read and
 * written through its delegate.
 */
object UserInfoManager : MMKVOwner("CS_UserInfoManager") {

    /**
     * The store is opened with the mmapID passed to MMKVOwner and in MULTI_PROCESS_MODE, so the
     * app's other processes share the same values.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isLogin: Boolean by mmkvBool(default = false)

    @JvmStatic
    var token: String? by mmkvString()

    @JvmStatic
    var expire: String? by mmkvString()

    @JvmStatic
    var userId: Long by mmkvLong()

    @JvmStatic
    var tenantCode: String? by mmkvString()

    @JvmStatic
    var productId: String? by mmkvString()

    @JvmStatic
    var applicationId: String? by mmkvString()

    @JvmStatic
    var userName: String? by mmkvString()

    @JvmStatic
    var nickName: String? by mmkvString()

    @JvmStatic
    var mobile: String? by mmkvString()

    @JvmStatic
    var avatar: String? by mmkvString()

    /**
     * This defaults to true, so a user counts as a tourist until saveUserInfo stores a profile
     * that has a mobile number.
     */
    @JvmStatic
    var isTourist: Boolean by mmkvBool(default = true)

    @JvmStatic
    var isMember: Boolean by mmkvBool(default = false)

    @JvmStatic
    var userRegisterTimestamp: String by mmkvString("")


    @JvmStatic
    var userRegisterTimeFormat: String by mmkvString("")


    @JvmStatic
    var userMemberStartTime: String by mmkvString("")




    /**
     * These are the allowed values for userLoginType; displayName only checks for MODE_ONE and
     * treats any other mode the same way.
     */
    const val MODE_ONE: Int = 1
    const val MODE_TWO: Int = 2
    const val MODE_THREE: Int = 3

    @JvmStatic
    var userLoginType: Int by mmkvInt(default = MODE_ONE)

    @JvmStatic
    var isLongLife: Boolean by mmkvBool(false)

    @JvmStatic
    fun isMemberFlag(): Boolean {
        return isMember
    }

    /**
     * A null userInfo leaves every stored field as it was. Null strings are stored as empty
     * strings. The channel goes to SdkParams, and token, isLogin and userRegisterTimestamp are not
     * touched.
     */
    @JvmStatic
    fun saveUserInfo(userInfo: UserInfoBean?) {
        if (userInfo != null) {
            userId = userInfo.id
            tenantCode = userInfo.tenantCode ?: ""
            productId = userInfo.productId ?: ""
            applicationId = userInfo.applicationId ?: ""
            userName = userInfo.userName ?: ""
            nickName = userInfo.nickName ?: ""
            mobile = userInfo.mobile ?: ""
            avatar = userInfo.avatar ?: ""
            isMember = userInfo.memberFlag
            SdkParams.setChannel(userInfo.channel ?: "")
            userRegisterTimeFormat = userInfo.createDate ?: ""
            userMemberStartTime = userInfo.startDate ?: ""
            // Both a null mobile and an empty mobile mark the user as a tourist.
            isTourist = userInfo.mobile.isNullOrEmpty()
            isLongLife = userInfo.lifelongFlag
        }
    }

    /**
     * isLogin is set even when userInfo is null. In that case the token and expiry are cleared to
     * empty strings, and the token is cleared in SdkParams as well.
     */
    @JvmStatic
    fun loginAsTourist(isLogin: Boolean, userInfo: TouristInfoBean?) {
        this.isLogin = isLogin
        if (userInfo != null) {
            token = userInfo.token
            SdkParams.setToken(userInfo.token)
            expire = userInfo.expire
        } else {
            SdkParams.setToken("")
            token = ""
            expire = ""
        }
    }

    /**
     * With userLoginType 1 and a null nickName this gives ""; with type 2 it gives mobile.
     */
    val displayName: String
        get() = (if (userLoginType == MODE_ONE) nickName else mobile) ?: ""

    /** The ring (carrier) subscription, as the subscribe page last reported it. */
    @JvmStatic
    var ringSubscribed: Boolean by mmkvBool(false)
}
