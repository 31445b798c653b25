/*
 * Loads two lists of WiAppInfo into this singleton: launcher activities reported by the package
 * manager, and entries parsed from a JSON asset. Each loader clears its list, refills it and
 * returns the shared list itself.
 */
package app.date

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo

/**
 * 启动应用程序加载类.
 *
 * 此对象类用于加载和管理启动器应用程序信息.
 */
object LauncherAppLoader {

    /**
     * 启动应用程序列表.
     */
    val launchableApps: MutableList<WiAppInfo> = mutableListOf()

    /**
     * 快捷.
     */
    var shortcutList: MutableList<WiAppInfo> = mutableListOf()

    /**
     * 查询启动器应用程序.
     *
     * 此方法用于查询设备上的所有启动器应用程序,并返回一个[WiAppInfo]对象列表.
     *
     * @param context 上下文对象.
     * @return 启动器应用程序信息列表.
     */
    fun queryLauncherApps(context: Context?): List<WiAppInfo> {
        // Cleared first so repeated calls don't stack entries; a null context thus gets the empty
        // list.
        launchableApps.clear()
        if (context == null) {
            return launchableApps
        }
        val appInfos: MutableList<WiAppInfo> = mutableListOf()
        // Each activity declaring MAIN with LAUNCHER becomes one entry, so an app with two such
        // activities can appear twice.
        val mainIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val pm = context.packageManager
        val info: List<ResolveInfo> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // MATCH_ALL is passed only from API 23 up; older versions pass no flags.
                pm?.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL) as MutableList<ResolveInfo>
            } else {
                pm?.queryIntentActivities(mainIntent, 0) as MutableList<ResolveInfo>
            }
        info.forEach {
            val appIcon = it.loadIcon(pm)// 获取图标
            val appName = it.loadLabel(pm).toString()// 获取应用的名字
            val packageName = it.activityInfo?.applicationInfo?.packageName
            val appInfo = WiAppInfo(appName, appIcon, packageName, 1)
            // System apps (AppUtils.isAppSystem) are left out of the list.
            if (!AppUtils.isAppSystem(appInfo.packageName)) {
                launchableApps += appInfo
            }
        }
        return launchableApps
    }

    /**
     * Subclassing TypeToken keeps the List<WiAppInfo> element type for Gson at runtime.
     */
    class AppInfoListType : TypeToken<List<WiAppInfo>>()

    fun loadShortcutList(): List<WiAppInfo> {
        shortcutList.clear()
        val shortcutFileStr = ResourceUtils.readAssets2String("config/shortcut_list.txt")
        if (!shortcutFileStr.isNullOrBlank()) {
            // Replaces the field instead of filling it, so a reference taken earlier keeps the
            // cleared, empty list.
            shortcutList = GsonUtils.fromJson<MutableList<WiAppInfo>>(shortcutFileStr, AppInfoListType().type)
        }
        return shortcutList
    }
}
