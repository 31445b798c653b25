/*
 * Maps custom WeChat error codes 1000 to 1003 to Chinese messages, so getErrorMessage can look
 * them up.
 */
package app.wxerror

import com.tencent.mm.opensdk.modelbase.BaseResp

object WxErrorCodes : BaseResp.ErrCode {
    // 添加自定义错误码和信息的映射
    const val ERROR_CODE_1000 = 1000
    const val ERROR_MESSAGE_1 = "未安装微信或当前微信版本不支持该操作"
    const val ERROR_CODE_1001 = 1001
    const val ERROR_MESSAGE_2 = "订单参数不合法"
    const val ERROR_CODE_1002 = 1002
    const val ERROR_MESSAGE_3 = "分享参数不合法"
    const val ERROR_CODE_1003 = 1003
    const val ERROR_MESSAGE_4 = "微信授权失败"

    @JvmField
    val errorMessages = hashMapOf<Int, String>()

    /**
     * Runs once on the object's first access; later puts into the public map change lookups.
     */
    init {
        errorMessages[ERROR_CODE_1000] = ERROR_MESSAGE_1
        errorMessages[ERROR_CODE_1001] = ERROR_MESSAGE_2
        errorMessages[ERROR_CODE_1002] = ERROR_MESSAGE_3
        errorMessages[ERROR_CODE_1003] = ERROR_MESSAGE_4
    }

    /**
     * Returns null for any unmapped code, e.g. 1004.
     */
    fun getErrorMessage(errorCode: Int): String? {
        return errorMessages[errorCode]
    }
}
