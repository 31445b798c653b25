/*
 * Shows a centered update dialog for the AppVersionBean passed to setUpdateInfo. That call must
 * come before onCreate, because the lateinit field is read while the views are bound. Tapping the
 * download button hides the buttons and shows the progress bar, then downloads the APK into the
 * download directory, with progress callbacks moving the bar. A file that parses as an APK is
 * installed and the app exits. Every failure goes through notifyDownloadFailed, and an APK already
 * present at the target path skips the download.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.PopupAppUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import api.ext.HttpClient
import storage.DownloadPaths
import toast.ToastUtils2
import java.io.File

class AppUpdateXPopup(context: Context) : CenterPopupView(context) {
    private lateinit var mUpdateInfoBean: AppVersionBean
    private var binding: PopupAppUpdateBinding? = null

    // 下载监听
    private var downloadListener: DownloadListener? = null

    interface DownloadListener {
        fun onDownloadFailed()
    }

    override fun getImplLayoutId() = R.layout.popup_app_update

    @SuppressLint("CheckResult")
    private fun startDownload() {
        // Makes sure the parent directory exists before either the existence check or the download
        // writes there.
        FileUtils.createOrExistsDir(DownloadPaths.getDownloadDir())

        // 下载路径
        val path = DownloadPaths.getDownloadDir() + File.separator + DownloadPaths.getFileName(mUpdateInfoBean.downloadAddress!!)
        // 已下载过则直接安装
        if (FileUtils.isFileExists(path) && AppUtils.getApkInfo(path) != null) {
            AppUtils.installApp(path)
            AppUtils.exitApp()
            return
        }

        // 下载任务
        HttpClient.get(mUpdateInfoBean.downloadAddress)
            .toDownload(path)
            .onProgress {
                // 下载进度
                binding?.progressBar?.progress = it.progress
            }
            .subscribe({
                // 下载成功

                // 校验是否为有效的APK文件
                val apkFile = File(it)
                // A finished download that AppUtils cannot read as a package is reported as a
                // failure rather than installed.
                if (isApkValid(apkFile)) {
                    AppUtils.installApp(it)
                    AppUtils.exitApp()
                } else {
                    notifyDownloadFailed()
                }
            }, {
                // 下载失败
                notifyDownloadFailed()
            })
    }

    @SuppressLint("CheckResult")
    private fun downloadSampleApk() {
        FileUtils.createOrExistsDir(DownloadPaths.getDownloadDir())
        val path = "${DownloadPaths.getDownloadDir()}${File.separator}ayh_v3.4.93_ayhapppc.apk"
        val url = "https://dl.msxf.com/static/msupdate/apk/com.msxf.ayh/3049300/ayh_v3.4.93_ayhapppc.apk"
        HttpClient.get(url)
            .toDownload(path)
            .onProgress {
                // 下载进度
                binding?.progressBar?.progress = it.progress
            }
            .subscribe({
                // 下载成功

                // 校验是否为有效的APK文件
                val apkFile = File(it)
                if (isApkValid(apkFile)) {
                    AppUtils.installApp(it)
                    AppUtils.exitApp()
                } else {
                    notifyDownloadFailed()
                }
            }, {
                // 下载失败
                notifyDownloadFailed()
            })
    }

    private fun formatVersionName(versionCode: String?): String {
        versionCode ?: return ""
        if (versionCode.isNotEmpty()) {
            val builder = StringBuilder(versionCode)
            var lastIndex = versionCode.length
            repeat(3) {
                if (--lastIndex > 0) {
                    builder.insert(lastIndex, ".")
                } else {
                    // This only skips the current round, but lastIndex keeps falling, so the
                    // remaining rounds skip too.
                    return@repeat
                }
            }
            return builder.toString()
        } else {
            return ""
        }
    }

    /**
     * apk 有效就返回 true
     */
    private fun isApkValid(apkFile: File?): Boolean {
        // getApkInfo yields null for a missing or unreadable package, so both checks must pass.
        val apkInfo = AppUtils.getApkInfo(apkFile)
        return apkFile != null && apkInfo != null
    }

    /**
     * Shared end of every failure path: listener, toast, then the dialog closes.
     */
    private fun notifyDownloadFailed() {
        downloadListener?.onDownloadFailed()
        ToastUtils2.show("下载安装包出错，请稍后重试")
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = PopupAppUpdateBinding.bind(popupImplView)
        binding?.apply {
            downloadButton.setOnClickListener {
                // With no address, the dialog reports failure and closes instead of starting a
                // download.
                if (mUpdateInfoBean.downloadAddress.isNullOrEmpty()) {
                    notifyDownloadFailed()
                } else {
                    // INVISIBLE keeps the buttons' space in the layout while the bar is shown, and
                    // cancel is removed so the download cannot be abandoned from here.
                    buttonsLayout.visibility = View.INVISIBLE
                    progressBar.visibility = VISIBLE
                    cancelButton.visibility = View.GONE
                    startDownload()
                }
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
            // forceFlag 0 allows cancelling, and any other value hides cancel so only updating
            // remains.
            cancelButton.visibility = if (mUpdateInfoBean.forceFlag == 0) View.VISIBLE else View.GONE
            versionText.text = "是否更新到${formatVersionName(mUpdateInfoBean.lastVersion)}版本"
            contentText.text = mUpdateInfoBean.updateContent
            progressBar.progress = 0
            progressBar.max = 100
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's listener so the destroyed dialog no longer holds it.
        setOnDownloadListener(null)
    }

    fun setOnDownloadListener(listener: DownloadListener?) {
        downloadListener = listener
    }

    fun setUpdateInfo(appVersionBean: AppVersionBean) {
        mUpdateInfoBean = appVersionBean
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
