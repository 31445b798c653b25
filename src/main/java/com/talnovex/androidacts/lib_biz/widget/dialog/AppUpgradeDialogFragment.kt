/*
 * Shows an app upgrade prompt built from an AppUpdate passed as JSON under the "upgrade" argument,
 * and either installs an APK that is already downloaded or downloads it. createContentView parses
 * the update, sizes the dialog and wires the buttons. bindUpdateInfo marks the agree button
 * "install" or "download" from isApkDownloaded, and onActionClick branches on that tag. Downloads
 * write to one fixed path shared by every instance and report start, progress, completion and
 * errors to the listener held by UpgradeListenerHolder. The companion tracks the instance that was
 * most recently started.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.databinding.BizDialogAppUpdateBinding
import download.DownloadProgress
import app.ui.extensions.setGone
import app.ui.extensions.setVisibleOrGone
import api.ext.HttpClient
import java.io.File
import listener.UpgradeListenerHolder
import storage.StorageHelper
import binding.ViewBindingHelper

class AppUpgradeDialogFragment : BaseDialogFragment() {

    private var binding: BizDialogAppUpdateBinding? = null
    private var appUpdate: AppUpdate? = null

    companion object {
        /**
         * Built once from StorageHelper's "SUPER" directory and the package name, so download,
         * version check and install always use the same file.
         */
        private val apkFilePath: String =
            StorageHelper.getDirPath("SUPER") + "/" + AppUtils.getAppPackageName() + ".apk"
        val filePath: String
            get() = apkFilePath

        /** The upgrade dialog on screen, if one is. */
        private var current: AppUpgradeDialogFragment? = null

        fun instance(): AppUpgradeDialogFragment? = current

        fun newInstance(args: Bundle?): AppUpgradeDialogFragment {
            val fragment = AppUpgradeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.biz_dialog_app_update, container, false)
        binding = ViewBindingHelper.bind(view, BizDialogAppUpdateBinding::class.java)
        arguments?.getString("upgrade").run {
            appUpdate = GsonUtils.fromJson(this, AppUpdate::class.java)
        }
        // Size is the screen minus fixed margins: on a 1080-pixel-wide screen at density 3, 160dp
        // is 480 pixels, giving a width of 600.
        width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(160.0f)).toInt()
        height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(497.0f)).toInt()
        val viewBinding = binding!!
        viewBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding.tvReject.setOnClickListener { onRejectClick(it) }
        viewBinding.tvAgree.setOnClickListener { onActionClick(viewBinding, it) }
        // This must run after appUpdate is parsed, because the button tag and the reject button
        // both depend on it.
        bindUpdateInfo()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart rather than at creation, so instance() returns only a dialog that
        // has been started.
        current = this
    }

    override fun onDestroy() {
        // The identity check keeps an older dialog's destruction from clearing a newer one that
        // has already registered.
        if (current === this) current = null
        super.onDestroy()
    }

    private fun onRejectClick(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun onActionClick(binding: BizDialogAppUpdateBinding, view: View) {
        // The tag set in bindUpdateInfo picks the action; any other tag skips both branches and
        // only reaches the dismiss check.
        if ("install" == view.tag) {
            installApk(context, appUpdate)
        } else if ("download" == view.tag) {
            startDownload()
            // Only a known non-forced update keeps the agree button. A forced or missing update
            // swaps it for the progress bar, since that dialog stays open.
            if (appUpdate?.isForce_2 == false) { // 非强制更新
                binding.tvAgree.setVisibleOrGone(true)
                binding.upgradeProgress.setVisibleOrGone(false)
            } else {
                binding.tvAgree.setVisibleOrGone(false)
                binding.upgradeProgress.setVisibleOrGone(true)
            }
        }
        appUpdate?.apply {
            // Non-forced updates close right after either action, while forced ones stay on screen
            // to show progress.
            if (!isForce_2) { // 是否非强制
                dismissAllowingStateLoss()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startDownload() {
        val url: String? = appUpdate?.url
        // A null or blank URL stops here with a toast, before the old file is deleted or the
        // listener is told the download started.
        if (url == null || url.isBlank()) {
            ToastUtils.showShort("地址错误")
            return
        }
        val path = apkFilePath
        FileUtils.delete(path)
        UpgradeListenerHolder.getListener()?.onStart()
        HttpClient.get(appUpdate?.url)
            .toDownload(path)
            .onProgress({ onDownloadProgress(it) })
            .subscribe(
                { onDownloadComplete(it) },
                { handleError(it) }
            )
    }

    private fun onDownloadProgress(progress: DownloadProgress) {
        UpgradeListenerHolder.getListener()?.onProgress(progress.percent(), progress.currentSize())
        setDownloadProgress(progress.percent())
    }

    private fun onDownloadComplete(path: String) {
        // The finished path and the update are handed to the listener; this class does not start
        // an install at this point.
        UpgradeListenerHolder.getListener()?.onUpdate(path, appUpdate)
    }

    private fun handleError(error: Throwable?) {
        UpgradeListenerHolder.getListener()?.onError(error)
    }

    fun setDownloadProgress(progress: Int) {
        this.binding?.let {
            it.upgradeProgress.progress = progress
        }
    }

    fun bindUpdateInfo() {
        binding?.run {
            tvDesc.text = appUpdate?.upgradeDesc
            if (isApkDownloaded()) { // 已下载，按钮标记为“安装”
                tvAgree.tag = "install"
            } else { // 未下载，按钮标记为“下载”
                tvAgree.tag = "download"
            }
            if (appUpdate?.isForce_2 == true) {
                tvReject.setGone(true)
            } else {
                tvReject.setGone(false)
            }
        }
    }

    fun isApkDownloaded(): Boolean {
        val file: File = StorageHelper.getFile(apkFilePath)
        if (!FileUtils.isFileExists(file)) return false
        // 安装包需完整可解析，且版本高于当前已安装版本
        val info = AppUtils.getApkInfo(file) ?: return false
        // For example, with version code 10 installed, an APK of version 11 counts as downloaded,
        // while one of version 10 does not, so the button offers download again.
        return info.versionCode > AppUtils.getAppVersionCode()
    }

    fun installApk(context: Context?, update: AppUpdate?) {
        val ff: File = StorageHelper.getFile(apkFilePath)
        try {
            val intent: Intent = IntentUtils.getInstallAppIntent(ff)
            context?.startActivity(intent)
        } catch (e: java.lang.Exception) {
            // If building or starting the install intent throws, the update URL is opened with
            // ACTION_VIEW instead; a null context starts neither.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update?.url)))
        }
    }
}
