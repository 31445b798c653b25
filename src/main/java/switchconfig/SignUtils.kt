package switchconfig

import com.blankj.utilcode.util.EncryptUtils

/** Signs a request: the upper-case hex MD5 of the text. */
object SignUtils {
    @JvmStatic
    fun sign(text: String): String = EncryptUtils.encryptMD5ToString(text)
}
