/*
 * Carries out the wallpaper actions behind the AdHost callbacks: each entry point asks for storage
 * permission, then saves the file at a URL and either keeps it, sets it as a home, lock or
 * both-screens wallpaper, or hands a video to the live wallpaper. An action code (0 save, 1 home,
 * 2 lock, 3 both) and a file type (0 video, otherwise image) steer the path through
 * saveToFileWithActivity. Image wallpapers are applied 500 ms after saving, and a check 1000 ms
 * later reads a shared BooleanRef to report success. It also opens the skin dialog, which writes
 * the Wx and Qq skin settings into AppSettings.
 */
package app.bridge.ad

import aop.PermissionRequest
import launcher.ActivityLauncher
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils as BlankFileUtils
import com.talnovex.androidacts.implement_module_widget.wallpaper.dialog.WiBottomSettingSkinDialogFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.dialog.WiBottomWallPaperDialogFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import ad.rewardbanner.PermissionDialog
import ad.rewardbanner.StoragePermissionHelper
import permission.PermissionHelper
import app.date.AppSettings
import app.date.ThreadUtils
import wallpaper.WallpaperUtil
import app.battery.FileUtils
import app.battery.MediaSaver
import toast.ToastUtils2
import kotlin.jvm.internal.Ref
import me.charity.core.base.activity.BaseMvpActivity
import java.util.Locale

class WallPaperCallbackBridge(var activity: AppCompatActivity, var activityLauncher: ActivityLauncher) :
    AdHost {

    // 预览模式标志
    private var preview = false

    var childItems: List<WiChildItemInfo>? = null

    /**
     * 检查权限后执行壁纸设置操作
     */
    private fun checkPermissionThen(url: String?, type: Int, fileType: Int) {
        // Only the success callback continues to saving; a refusal ends the action without a
        // toast.
        StoragePermissionHelper.requestStoragePermission(
            activity.getSupportFragmentManager(),
            object : StoragePermissionHelper.PermissionCallback {
                override fun success() {
                    saveToFile(url, type, fileType)
                }

                override fun fail() {
                }
            })
    }


    @PermissionRequest(value = [
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    ])
    private fun saveToFile(url: String?, type: Int, fileType: Int) {
        this.saveToFileWithActivity(url, type, fileType)
    }


    /**
     * A null or blank URL stops here with a toast. Type 0 shows the download text; every other
     * code shows the applying text.
     */
    private fun saveToFileWithActivity(url: String?, type: Int, fileType: Int) {
        if (url == null || url.isBlank()) {
            ToastUtils.showShort("数据异常")
            return
        }
        // The host activity must be a BaseMvpActivity, or this cast throws; the loading dialog and
        // the static helpers depend on it.
        val activity = activity as BaseMvpActivity<*, *, *>

        if (type == 0) activity.showLoading("正在下载")
        else activity.showLoading("应用中...")

        if (fileType == 0) {
            saveMedia(url, type)
        } else {
            // The action code is passed as saveImageWithActivity's fileType parameter, so inside
            // the image path "fileType" means the action code 0-3.
            saveImageWithActivity(url, type)
        }
    }

    private fun saveMedia(url: String, type: Int) {
        val activity = activity as BaseMvpActivity<*, *, *>

        // Code 0 only saves the video to the gallery. Any other code copies it into the WallPaper
        // directory and sets it as the live wallpaper.
        if (type == 0) {
            // 视频保存到系统相册
            MediaSaver.saveToMediaStore(activity, url, "video/mp4") { savedPath ->
                onVideoSaved(activity, savedPath)
            }
        } else {
            // 复制到 WallPaper 目录
            MediaSaver.copyToDirectory(activity, "WallPaper", url) { savedPath ->
                onWallPaperSelected(activity, this@WallPaperCallbackBridge, savedPath)
            }
        }
    }

    /**
     * 图片保存后设置壁纸
     */
    private fun saveImageWithActivity(url: String, fileType: Int) {
        val activity = activity as BaseMvpActivity<*, *, *>

        // Shared between the delayed wallpaper setter, which sets it to true, and showSetResult,
        // which reads it later.
        val setWallPaper = Ref.BooleanRef()
        MediaSaver.saveToMediaStore(activity, url, "image/jpeg") {
            setWallpaperFromFile(fileType, setWallPaper, activity, it)
        }
    }

    /**
     * 根据类型设置壁纸
     */
    private fun setWallpaperFromFile(fileType: Int, setWallPaper: Ref.BooleanRef, activity: BaseMvpActivity<*, *, *>, filePath: String?) {
        // 加载并缩放 Bitmap
        val rawBitmap = BitmapFactory.decodeFile(filePath)
        // The decoded image is scaled to the screen's width and height before it becomes a
        // wallpaper.
        val scaleBm = ImageUtils.scale(rawBitmap, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())

        // 根据类型设置壁纸
        when (fileType) {
            // Code 2 comes from loadAd and sets the lock screen, code 1 from showAd sets the home
            // screen, and code 3 from hideAd sets both. Below Android N each of them leaves the
            // flag false and asks the user to set the wallpaper by hand.
            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ThreadUtils.runOnMainDelayed(Runnable { setLockWallpaper(activity, scaleBm, setWallPaper) }, 500)
                } else {
                    setWallPaper.element = false
                    ToastUtils.showShort("暂不支持，请手动设置壁纸")
                }
            }

            1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ThreadUtils.runOnMainDelayed(Runnable { setHomeWallpaper(activity, scaleBm, setWallPaper) }, 500)
                } else {
                    setWallPaper.element = false
                    ToastUtils.showShort("暂不支持，请手动设置壁纸")
                }
            }

            3 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ThreadUtils.runOnMainDelayed(Runnable { setBothWallpapers(activity, scaleBm, setWallPaper) }, 500)
                } else {
                    setWallPaper.element = false
                    ToastUtils.showShort("暂不支持，请手动设置壁纸")
                }
            }

            else -> {
                // Code 0 (dismissAd) only saves the image; an empty saved path counts as a failed
                // download.
                activity.hideLoading()
                if (filePath.isNullOrBlank()) ToastUtils.showShort("下载失败")
                else ToastUtils.showShort("下载成功")
            }
        }

        // Runs 1000 ms after saving, later than the 500 ms setter, so the flag normally holds the
        // setter's result by then.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(Runnable { showSetResult(setWallPaper, fileType, activity) }, 1000)
    }

    /**
     * The entry points map to action codes: showAd gives 1, loadAd 2, hideAd 3 and dismissAd 0,
     * each with the caller's file type.
     */
    @Override
    override fun showAd(url: String?, fileType: Int) {
        checkPermissionThen(url, 1, fileType) // 显示
    }

    override fun hideAd(url: String?, fileType: Int) {
        checkPermissionThen(url, 3, fileType) // 隐藏
    }

    override fun loadAd(url: String?, fileType: Int) {
        checkPermissionThen(url, 2, fileType) // 加载
    }

    override fun dismissAd(url: String?, fileType: Int) {
        checkPermissionThen(url, 0, fileType) // 卸载
    }

    override fun showFragment(filePath: String?, manager: FragmentManager?) {
        // A path ending in .mp4 in any case, for example "a.MP4", goes to showAd with file type 0.
        // That gives code 1 on the video path: it is copied to WallPaper and set as the live
        // wallpaper.
        if (filePath != null && !filePath.isBlank() && filePath.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            showAd(filePath, 0)
            return
        }
        // 显示底部壁纸选择对话框
        WiBottomWallPaperDialogFragment.Companion.newInstance().apply {
            setOnShowAd {
                showAd(filePath, 1)
            }
            setOnLoadAd {
                loadAd(filePath, 1)
            }
            setOnHideAd{
                hideAd(filePath, 1)
            }
        }.show(manager!!, "dialog")
    }

    override fun showDialog(
        mContext: Context,
        manager: FragmentManager?,
        filePath: String?
    ) {
        // Both the overlay permission and the usage-stats permission are required. Without either,
        // PermissionDialog opens instead of the skin dialog.
        if (PermissionHelper.canDrawOverlays(mContext) &&
            PermissionHelper.hasUsageStatsPermission(mContext)
        ) {

            if (!WiWatchDogService.isRunning) {
                val floatIntent = Intent(mContext, WiWatchDogService::class.java)
                // From Android O a background start needs startForegroundService.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    mContext.startForegroundService(floatIntent)// 必须前台服务载入
                } else {
                    mContext.startService(floatIntent)
                }
            }
            WiBottomSettingSkinDialogFragment.newInstance().apply {
                // Each checked box stores the file path and an alpha of 0.4 for its app.
                // filePath!! throws if the path is null while a box is checked.
                setSkinListener { isWxChecked, isQqChecked ->
                    if (isWxChecked) {
                        AppSettings.SKIN_CHECKED_WX = true
                        AppSettings.SKIN_WX_URL = filePath!!
                        AppSettings.SKIN_WX_ALPHA = 0.4f
                    }
                    if (isQqChecked) {
                        AppSettings.SKIN_CHECKED_QQ = true
                        AppSettings.SKIN_QQ_URL = filePath!!
                        AppSettings.SKIN_QQ_ALPHA = 0.4f
                    }


                    // Skins are switched on only when at least one app was chosen. Earlier
                    // settings are never cleared here.
                    if (!isQqChecked && !isWxChecked){
                        ToastUtils2.show("至少选择一个APP设置皮肤哦～")
                    } else {
                        AppSettings.IS_OPEN_SKIN = true
                        ToastUtils2.show("皮肤设置成功！")
                    }
                }
            }.show(manager!!, "dialog")

        }else{
            PermissionDialog.show(manager)
        }

    }

    @Override
    override fun setPreview(preview: Boolean?) {
        // A null argument throws. isReady returns this flag.
        this.preview = preview!!
    }

    override fun isReady(): Boolean {
        return preview
    }

    /**
     * Finishes the host activity.
     */
    override fun reset() {
        activity.finish()
    }

    companion object {
        const val UPDATE_PREVIEW = "update_preview"
        const val UPDATE_DOWNLOAD = "update_download"


        /**
         * 设置结果显示
         */
        private fun showSetResult(setWallPaper: Ref.BooleanRef, fileType: Int, activity: BaseMvpActivity<*, *, *>) {
            // Success is reported only for codes 1-3 whose setter ran. Code 1 also returns to the
            // launcher so the new home wallpaper is visible.
            if (setWallPaper.element && (fileType == 1 || fileType == 2 || fileType == 3)) {
                ToastUtils2.show("设置成功")
                activity.hideLoading()
                if (fileType == 1) {
                    ActivityUtils.startHomeActivity()
                }
            }
        }

        fun setLockWallpaper(
            activity: BaseMvpActivity<*, *, *>,
            scaleBm: Bitmap?,
            setLock: Ref.BooleanRef
        ) {
            // The bitmap is recycled only after it has been handed to WallpaperManager, and the
            // flag is set last.
            WallpaperManager.getInstance(activity).setBitmap(scaleBm, null, false, WallpaperManager.FLAG_LOCK)
            if (scaleBm != null && !scaleBm.isRecycled) scaleBm.recycle()
            setLock.element = (true)
        }

        fun setHomeWallpaper( activity: BaseMvpActivity<*, *, *>, scaleBm: Bitmap?, setHome: Ref.BooleanRef) {
            WallpaperManager.getInstance(activity).setBitmap(scaleBm, null, false, WallpaperManager.FLAG_SYSTEM)
            if (scaleBm != null && !scaleBm.isRecycled) scaleBm.recycle()
            setHome.element = (true)
        }

        fun setBothWallpapers(
            activity: BaseMvpActivity<*, *, *>,
            scaleBm: Bitmap?,
            setAll: Ref.BooleanRef
        ) {
            // Both screens are set from the same bitmap before it is recycled; recycling it
            // earlier would break the second call.
            WallpaperManager.getInstance(activity).setBitmap(scaleBm, null, false, WallpaperManager.FLAG_SYSTEM)
            WallpaperManager.getInstance(activity).setBitmap(scaleBm, null, false, WallpaperManager.FLAG_LOCK)
            if (scaleBm != null && !scaleBm.isRecycled) scaleBm.recycle()
            setAll.element = (true)
        }

        /**
         * A null or blank saved path means the video was not saved.
         */
        fun onVideoSaved(activity: BaseMvpActivity<*, *, *>, filePath: String?) {
            activity.hideLoading()
            if (filePath.isNullOrBlank()) {
                ToastUtils.showShort("下载失败")
            } else {
                ToastUtils.showShort("下载成功")
            }
        }

        /**
         * Hides loading first, then passes the bridge's activity launcher so WallpaperUtil can
         * start the live-wallpaper flow.
         */
        private fun onWallPaperSelected(activity: BaseMvpActivity<*, *, *>, bridge: WallPaperCallbackBridge, s: String?) {
            activity.hideLoading()
            WallpaperUtil.setLiveWallpaper(activity, bridge.activityLauncher, s)
            //清除除了皮肤 的ALl文件

            val list = BlankFileUtils.listFilesInDir(
                FileUtils.buildFilesPath("WallPaper")
            )
            // Deletes every file in the WallPaper directory except the one at
            // AppSettings.KEY_FILE_PATH, after the live wallpaper has been handed the new path.
            for (i in list.indices) {
                if (!AppSettings.KEY_FILE_PATH.equals(list[i].path)) BlankFileUtils.delete(list[i])
            }
        }
    }
}
