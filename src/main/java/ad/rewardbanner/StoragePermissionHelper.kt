/*
 * Makes sure the external storage read and write permissions are granted and reports the outcome
 * through PermissionCallback. When both are already held, success() is called at once and no
 * dialog appears. Otherwise a confirm dialog is shown, and its buttons lead either to a runtime
 * request or directly to fail().
 */
package ad.rewardbanner

import android.Manifest
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.PermissionUtils
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment

object StoragePermissionHelper {

    fun requestStoragePermission(
        supportFragmentManager: FragmentManager,
        callback: PermissionCallback
    ) {
        // isGranted with two permissions is true only when both are held, so one granted
        // permission still leads to the dialog.
        if (PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // 已经授予读写存储权限
            callback.success()
            return
        }

        // 请求读写存储权限
        val dialogFragment = ConfirmDialogFragment.newInstance()
        dialogFragment.setTitle("权限申请")
        dialogFragment.setMessage("读写存储权限：用于下载壁纸，用户上传本地照片等")

        // Each button reports the outcome once: the positive button requests the permissions the
        // manifest declares on this API level (none left means nothing to ask) and reports the
        // result, and the negative button calls fail().
        dialogFragment.setPositiveButton("申请权限") {
            // Only permissions the manifest lists are requested; for example, if just
            // READ_EXTERNAL_STORAGE is declared, the request asks for that one alone.
            val declared = PermissionUtils.getPermissions()
            val needed = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).filter { it in declared }
            if (needed.isEmpty()) {
                callback.success()
                return@setPositiveButton
            }
            PermissionUtils.permission(*needed.toTypedArray()).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    callback.success()
                }

                override fun onDenied() {
                    callback.fail()
                }
            }).request()
        }
        dialogFragment.setNegativeButton("取消") {
            callback.fail()
        }

        dialogFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * success() may run synchronously inside requestStoragePermission, before any dialog exists,
     * so callers must handle an immediate callback.
     */
    interface PermissionCallback {
        fun success()
        fun fail()
    }
}
