/*
 * Installs this app's video live wallpaper, served by WiVideoWallPaperService, or swaps the video
 * it plays. setLiveWallpaper first saves the chosen path in AppSettings.KEY_FILE_PATH. If the
 * service is not the current wallpaper, it opens a live wallpaper picker through the
 * ActivityLauncher. Every picker result then comes back through launchWallpaperIntent into
 * handleSetResult, which shows a toast by re-reading the active wallpaper. If the service is
 * already active, no picker opens; a broadcast tells it to play the new file instead.
 * AppSettings.KEY_FILE_PATH and WALLPAPER_IS_HAVE_VOICE are the state shared with that service.
 */
package wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.dispatchActivityEvent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.gyf.immersionbar.OSUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.wallpaper.service.WiVideoWallPaperService
import launcher.ActivityLauncher
import me.charity.core.bean.EventBusMessageEvent
import app.date.AppSettings
import toast.ToastUtils2

object WallpaperUtil {

    const val TAG = "WiWallPaperUtil"

    /**
     * Stores the file path, then either opens the system live wallpaper picker
     * or, if our wallpaper service is already running, asks it to switch videos.
     */
    fun setLiveWallpaper(activity: AppCompatActivity, activityLauncher: ActivityLauncher, filePath: String?) {
        // The path is stored before either route so it outlives the picker. A cancelled picker
        // clears it unless RomUtils.isVivo() is true.
        showMessage(filePath)
        // The branch depends on whether our own service is the active wallpaper; the theme manager
        // check is used only when judging a picker result.
        val wallpaperRunning = isWallpaperRunning(activity)
        if (!wallpaperRunning) {
            startLiveWallpaperChange(activity, activityLauncher)
            if (RomUtils.isVivo()) {
                // On vivo, the update broadcast is sent right after the picker is launched,
                // without waiting for its result.
                updateVideoWallpaper(activity, activityLauncher)
            }
        } else {
            // The service is already active, so a broadcast is enough and no picker or result
            // callback is involved.
            changeVideoWallpaper(activity, filePath, activityLauncher)
        }
    }

    /**
     * Handles the result of the wallpaper picker and reports whether the wallpaper was applied.
     */
    fun handleSetResult(activity: AppCompatActivity, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.dTag(TAG, " $TAG : setResult")
            // RESULT_OK alone is not taken as success; the active wallpaper is read again, and
            // either our service or the theme manager's service counts as applied.
            if (isWallpaperRunning(activity) || isXiaoMiWallpaperRunning(activity)) {
                ToastUtils2.show(activity.getString(R.string.wi_set_wallPaper_success))
            } else {
                ToastUtils2.show(activity.getString(R.string.wi_set_wallPaper_fail))
            }
        } else {
            // Any non-OK code, including a plain back press, drops the stored path, except on vivo
            // where it is kept.
            if (!RomUtils.isVivo()) {
                clearMessage()
                LogUtils.dTag(TAG, " $TAG : 清空")
            }
        }
    }

    fun clearMessage() {
        AppSettings.KEY_FILE_PATH = ""
    }

    fun showMessage(msg: String?) {
        // A null path is stored as an empty string, the same value clearMessage writes.
        AppSettings.KEY_FILE_PATH = msg ?: ""
    }

    /**
     * is wallpaper running
     *
     * @param context context
     * @return boolean
     */
    fun isWallpaperRunning(context: Context?): Boolean {
        context ?: return false
        val wallpaperManager = WallpaperManager.getInstance(context)
        val wallpaperInfo = wallpaperManager.wallpaperInfo
        LogUtils.dTag(
            TAG,
            "====" + wallpaperInfo?.packageName + "===name2==" + context.packageName
                    + "==s1===" + wallpaperInfo?.serviceName + "===s2==" + WiVideoWallPaperService::class.java.canonicalName
        )
        // When no live wallpaper is set, wallpaperInfo is null, the left-hand comparison is false
        // and the && stops before serviceName is read, so the result is false.
        return (wallpaperInfo?.packageName == context.packageName
                && wallpaperInfo.serviceName == WiVideoWallPaperService::class.java.canonicalName)
    }

    /**
     * is the XiaoMi theme manager wallpaper service running
     * @param context
     * @return
     */
    fun isXiaoMiWallpaperRunning(context: Context?): Boolean {
        context ?: return false
        val wallpaperManager = WallpaperManager.getInstance(context)
        val wallpaperInfo = wallpaperManager.wallpaperInfo
        // Both the package and the service class name must match; a null wallpaperInfo fails the
        // first test and falls through to false.
        if ("com.android.thememanager" == wallpaperInfo?.packageName //源代码包名
            && "com.android.thememanager.service.WiVideoWallPaperService" == wallpaperInfo?.serviceName //源代码服务类名
        ) {
            return true
        }
        LogUtils.dTag(TAG, "===isXiaoMiWallPaperRunning")
        return false
    }


    /**
     * start live wallpaper change
     *
     * @param activity activity
     * @param activityLauncher activityLauncher
     */
    fun startLiveWallpaperChange(activity: AppCompatActivity, activityLauncher: ActivityLauncher) {
        try {
            LogUtils.dTag(TAG, " $TAG : startLiveWallpaperChange")
            val intent = Intent()
            // RomUtils.isVivo picks the vendor theme app's LiveWallpaperChange screen; every other
            // device gets the standard live picker's screen.
            if (RomUtils.isVivo()) {
                intent.setClassName(
                    BBK_THEME_PACKAGE,
                    BBK_LIVE_WALLPAPER_CHANGE
                )
            } else {
                intent.setClassName(
                    LIVE_PICKER_PACKAGE,
                    LIVE_WALLPAPER_CHANGE
                )
            }
            val component = ComponentName(activity, WiVideoWallPaperService::class.java)
            val bundle = Bundle()
            // EXTRA_LIVE_WALLPAPER_COMPONENT names our service as the wallpaper the picker should
            // offer.
            bundle.putParcelable(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
            intent.putExtras(bundle)
            launchWallpaperIntent(intent, activity, activityLauncher)
        } catch (e: Throwable) {
            // If building or launching the explicit intent throws, the generic
            // ACTION_CHANGE_LIVE_WALLPAPER route is tried with the same component.
            startLiveWallpaperIntent(activity, activityLauncher)
            e.printStackTrace()
        }
    }


    /**
     * set new wall pager
     * when the live wallpaper change page can't be started
     *
     * @param activity activity
     * @param activityLauncher activityLauncher
     */
    fun startLiveWallpaperIntent(activity: AppCompatActivity, activityLauncher: ActivityLauncher) {
        try {
            LogUtils.dTag(TAG, " $TAG : setNewWallPager")
            // This route uses an action instead of a fixed class, so any installed picker that
            // handles it can respond; a failure here is only printed.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, WiVideoWallPaperService::class.java)
            )
            launchWallpaperIntent(intent, activity, activityLauncher)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * is MIUI running on Android 8.0
     *
     * @return boolean
     */
    fun isMiuiOreo(): Boolean {
        // True only when OSUtils reports MIUI and the SDK level is exactly O, not O_MR1 or later.
        return (OSUtils.isMIUI()
                && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O)
    }

    /**
     * broadcast an update request to the video wallpaper
     *
     * @param activity activity
     */
    fun updateVideoWallpaper(activity: AppCompatActivity, activityLauncher: ActivityLauncher) {
        try {
            LogUtils.dTag(TAG, " $TAG updateVideo")
            val intent = Intent()
            intent.action = "action_set_video_wall_paper"
            // This broadcast and the one in changeVideoWallpaper share an action and differ in the
            // action_wallpaper code; this one, code 101, carries no path.
            intent.putExtra("action_wallpaper", 101)
            activity.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * change VideoWallpaper
     *
     * @param activity activity
     * @param path     path
     */
    fun changeVideoWallpaper(
        activity: AppCompatActivity,
        path: String?,
        activityLauncher: ActivityLauncher
    ) {
        LogUtils.dTag(TAG, " $TAG changeVideo")
        try {
            val intent = Intent()
            intent.action = "action_set_video_wall_paper"
            intent.putExtra("action_wallpaper", 100)
            // The receiver gets the path passed in here, together with the stored voice setting
            // from AppSettings.
            intent.putExtra("current_wallpaper_path", path)
            intent.putExtra("current_wallpaper_voice_type", AppSettings.WALLPAPER_IS_HAVE_VOICE)
            activity.sendBroadcast(intent)
            // After the broadcast, the activity is also notified through an EventBusMessageEvent
            // built with code 1007.
            activity.dispatchActivityEvent(EventBusMessageEvent(1007))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * launch wallpaper intent
     */
    fun launchWallpaperIntent(
        intent: Intent,
        activity: AppCompatActivity,
        activityLauncher: ActivityLauncher
    ) {
        // The result callback is what connects both picker routes to handleSetResult, so success
        // toasts and path clearing happen only for launches made through this method.
        activityLauncher.launch(intent) { resultCode, data ->
            handleSetResult(
                activity, resultCode,
                data
            )
        }
    }

    //BBK 包名
    const val BBK_THEME_PACKAGE = "com.bbk.theme"
    /**
     * Package of the standard live wallpaper picker, used with LIVE_WALLPAPER_CHANGE on every
     * device that RomUtils.isVivo does not report as vivo.
     */
    const val LIVE_PICKER_PACKAGE = "com.android.wallpaper.livepicker"

    //原生 Standard
    const val LIVE_WALLPAPER_CHANGE =
                "com.android.wallpaper.livepicker.LiveWallpaperChange"
    /**
     * Class in BBK_THEME_PACKAGE that startLiveWallpaperChange opens on vivo devices.
     */
    const val BBK_LIVE_WALLPAPER_CHANGE =
                "com.bbk.theme.livewallpaper.LiveWallpaperChange"
}
