/*
 * Routes app protocol URLs to screens. navigateTo first checks whether the URL's JSON data sets
 * is_login to 1 and routes only when it does not. routeUrl strips whitespace and the app scheme
 * and host, takes the text before the first '?' as the route name, and records any is_login_after
 * flag. Main-screen paths then go to jumpCallback, and every other path goes to FragmentRegistry
 * with a Bundle. jumpCallback and needLoginAfter are mutable state shared by every caller.
 */
package app.battery

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import app.protocol.ProtocolParser
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.lib_biz.bean.protocol.NeedLoginAfterBean
import com.talnovex.androidacts.lib_biz.bean.protocol.NeedLoginBean
import router.FragmentRegistry

object UrlRouter {
    const val SCHEME_APP = "demoapp"
    const val SCHEME_HTTP = "http"
    const val SCHEME_HTTPS = "https"
    const val HOST = "app.demoapp.example"

    /**
     * When no listener is set, URLs whose path names WiMainActivity lead nowhere.
     */
    var jumpCallback: JumpListener? = null
    /**
     * Only ever set to true in this object, by updateLoginAfter.
     */
    var needLoginAfter = false
    var cachedData: String? = null

    interface JumpListener {
        fun onJump(jumpData: String?, jumpOther: String?, jumpId: String?)
    }

    fun navigateTo(context: Context?, url: String?, jumpOther: String?, jumpId: String?) {
        try {
            // A URL that needs login is not routed at all, and any exception from parsing or
            // navigation is printed and swallowed.
            if (!needsLogin(url)) {
                routeUrl(context, url, jumpOther, jumpId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateSimple(context: Context?, url: String?) {
        navigateTo(context, url, "", "")
    }

    fun needsLogin(url: String?): Boolean {
        if (url == null || url.isBlank()) return false
        val protocol = ProtocolParser.parse(url)
        protocol?.let {
            val data = it.data
            if (!TextUtils.isEmpty(data)) {
                try {
                    val needLogin = GsonUtils.fromJson(data, NeedLoginBean::class.java)
                    // Only is_login equal to 1 counts; missing fields or JSON that does not parse
                    // count as no login.
                    if (needLogin.is_login == 1) return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    fun updateLoginAfter(data: String?) {
        if (TextUtils.isEmpty(data)) return
        try {
            val loginAfter = GsonUtils.fromJson(data, NeedLoginAfterBean::class.java)
            if (loginAfter.is_login_after == 1) {
                needLoginAfter = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun routeUrl(context: Context?, url: String?, jumpOther: String?, jumpId: String?) {
        if (url == null || url.isBlank() || context == null) return

        // Removing all whitespace first means a URL broken across lines or padded with spaces
        // still matches the scheme and host prefix.
        val cleanUrl = Regex("\\s").replace(url, "")
        val urlWithoutScheme = cleanUrl.replace("demoapp://app.demoapp.example", "")
        if (urlWithoutScheme == null || urlWithoutScheme.isBlank()) return

        // 去掉协议头后，问号前的部分即为路由路径
        val parts = Regex("\\?").split(urlWithoutScheme, 0)
        var filteredArray = emptyArray<String>()
        // Trailing empty pieces are dropped, as with Java's split at limit 0, so "/detail?id=1"
        // gives ["/detail", "id=1"] and the route name "/detail".
        val lastNontrivialIndex = parts.indexOfLast { it.isNotEmpty() }
        if (lastNontrivialIndex >= 0) {
            filteredArray = parts.take(lastNontrivialIndex + 1).toTypedArray()
        }
        val activityName = filteredArray[0]

        val protocol = ProtocolParser.parse(cleanUrl) ?: return
        val scheme = protocol.scheme
        val data = protocol.data
        val path = protocol.path

        // Runs before the branch below, so the flag is updated for callback routes as well as for
        // registry routes.
        updateLoginAfter(data)

        if (path != null && path.contains("WiMainActivity")) {
            jumpCallback?.onJump(data, jumpOther, jumpId)
            return
        }

        // The extras are added only when at least one of jumpOther or jumpId is non-blank;
        // otherwise the bundle carries only jumpData.
        val bundle: Bundle = if ((jumpOther != null && !jumpOther.isBlank()) ||
            (jumpId != null && !jumpId.isBlank())
        ) {
            bundleOf("jumpData" to data, "jumpOther" to jumpOther, "jumpId" to jumpId)
        } else {
            bundleOf("jumpData" to data)
        }

        FragmentRegistry.getInstance().build(activityName).with(bundle).navigation()
    }
}
