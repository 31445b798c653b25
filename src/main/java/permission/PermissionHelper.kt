package permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment

/**
 * Guides the user to grant the overlay and usage-access permissions. checkAndRequest tests them in
 * order and shows a confirm dialog for the first one missing. The dialog's positive button then
 * opens the matching settings screen through openPermissionSettings. Each check reads Settings or
 * AppOpsManager afresh, so calling checkAndRequest again later moves on to the next permission
 * that is still missing.
 */
object PermissionHelper {
    /**
     * Does nothing when manager is null. The callback is invoked only from the positive button and
     * always with true. Cancelling closes the dialog without calling it.
     */
    fun showConfirmDialog(manager: FragmentManager?, str: String, permissionCallback: PermissionCallback) {
        manager?.let { 
            val newInstance = ConfirmDialogFragment.newInstance()
            newInstance.setTitle("提示")
            newInstance.setMessage(str)
            newInstance.setPositiveButton("去设置") { permissionCallback.onResult(true) }
            newInstance.setNegativeButton("取消") {  }
            newInstance.show(manager, "dialog")
        }
    }

    fun openPermissionSettings(context: Context, permissionStr: String) {
        // Only the usage-access and overlay actions are handled, and any other action string opens
        // nothing.
        if (permissionStr == Settings.ACTION_USAGE_ACCESS_SETTINGS) {
            try {
                // From API 29 the intent carries a package: URI for this app. Below that, no data
                // is set on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val intent = Intent()
                    intent.action = permissionStr
                    intent.data = Uri.parse("package:" + context.packageName)
                    if (context !is Activity) {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = permissionStr
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                // If no activity can handle the intent, startActivity throws, and the user is
                // asked to change the setting manually instead.
                Toast.makeText(context, "进入设置页面失败，请手动设置", Toast.LENGTH_LONG).show()
            }
        } else if (permissionStr == Settings.ACTION_MANAGE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            try {
                val intent = Intent()
                intent.action = permissionStr
                intent.data = Uri.parse("package:" + context.packageName)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "进入设置页面失败，请手动设置", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun showOverlayDialog(context: Context, manager: FragmentManager?) {
        // Below API 23 there is no runtime overlay permission to grant, so no dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        showConfirmDialog(manager, "您的手机没有授予悬浮窗权限，请开启后再试",
            object : PermissionCallback {
                override fun onResult(isOk: Boolean) {
                    if (isOk) {
                        openPermissionSettings(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    }
                }
            })
    }

    fun canDrawOverlays(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context)
        }
        return true
    }

    fun checkAndRequest(context: Context?, manager: FragmentManager?) {
        // Both arguments are required, and a null one ends the call silently.
        if (context == null || manager == null) return
        // At most one dialog appears per call, and usage access is checked only once overlays are
        // already allowed.
        if (!canDrawOverlays(context)) {
            showOverlayDialog(context, manager)
        } else if (!hasUsageStatsPermission(context)) {
            showUsageAccessDialog(context, manager)
        }
    }

    fun showUsageAccessDialog(context: Context?, manager: FragmentManager?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        showConfirmDialog(manager, "您的手机没有授予应用使用权限，请开启后再试",
            object : PermissionCallback {
                override fun onResult(isOk: Boolean) {
                    if (isOk) {
                        // context must be non-null here, because it is force-unwrapped when the
                        // user taps the positive button.
                        openPermissionSettings(context!!, Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    }
                }
            })
    }

    fun hasUsageStatsPermission(context: Context): Boolean {
        // The two ranges overlap at API 25. M..N_MR1 is inclusive, so APIs 23 to 25 use
        // checkSelfPermission and only API 26 and above reach the AppOpsManager branch. Below API
        // 23 the method returns true.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.N_MR1) {
            val isValid = ContextCompat.checkSelfPermission(
                context, Manifest.permission.PACKAGE_USAGE_STATS
            ) == PackageManager.PERMISSION_GRANTED
            return isValid
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
            // Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both yield false.
            return mode == AppOpsManager.MODE_ALLOWED
        }
        return true
    }

    /**
     * Receives the choice from showConfirmDialog's positive button.
     */
    interface PermissionCallback {
        fun onResult(isOk: Boolean)
    }
}
