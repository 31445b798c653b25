/*
 * Answers whether ROM-specific background-launch and overlay switches are on for this app, picking
 * the check from what OSUtils or RomUtils report about the device. The two entry points,
 * checkMiuiOrRom and checkRomAllowed, dispatch to reflective AppOpsManager calls, a ROM class
 * loaded by name, or content-provider queries read through the two query methods. Nothing is
 * cached, so every call repeats the lookup. Exceptions are caught and turned into a fixed answer,
 * and that answer differs from check to check.
 */
package permission

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings

import com.blankj.utilcode.util.RomUtils
import com.gyf.immersionbar.OSUtils

/**
 * ROM 权限检查工具类
 */
object PermissionChecker {
    const val HW_OP_CODE = 100000 // 华为 hw_op 标识

    /**
     * MIUI 检测使用的 AppOps 操作码
     */
    const val OP_SHOW_WINDOW = 10020

    /**
     * 反射检测使用的 AppOps 操作码
     */
    const val OP_BG_START = 10021

    /**
     * 根据 MIUI 以及 Vivo ROM 的开关来判断
     */
    fun checkMiuiOrRom(context: Context): Boolean {
        //小米MIUI适配检测
        return if (OSUtils.isMIUI()) {
            // A device that OSUtils reports as MIUI never reaches the RomUtils test, and a ROM
            // matching neither test counts as allowed.
            checkMiuiOp(context)
        } else if (RomUtils.isVivo()) {
            checkVivoLockScreen(context)
        } else true
    }

    /**
     * 检测 ROM 开关是否开启
     */
    fun checkRomAllowed(context: Context): Boolean {
        // The first matching ROM decides. An unmatched ROM falls through to true, and so does the
        // isOppo branch below API 23, where Settings.canDrawOverlays does not exist.
        if (RomUtils.isHuawei()) {
            return checkHuaweiOp(context)
        } else if (RomUtils.isXiaomi()) {
            return checkOpReflectively(context)
        } else if (RomUtils.isVivo()) {
            return checkVivoBgStart(context)
        } else if (RomUtils.isOppo()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context)
            }
        }
        return true
    }

    /**
     * 是否开启锁屏后台弹出界面权限
     */
    fun checkVivoLockScreen(context: Context): Boolean {
        // Only a stored state of 0 counts as allowed. The query's default of 1 makes a missing row
        // or a failed query read as not allowed.
        return queryVivoLockScreenState(context) == 0
    }

    /**
     * 通过反射调用 checkOpNoThrow 检测 OP_BG_START 是否允许
     */
    fun checkOpReflectively(context: Context): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // -1 is not AppOpsManager.MODE_ALLOWED (0), so if the lookup or the call throws, this
        // check returns false.
        var canStartBgA = -1
        try {
            // The int-op overload of checkOpNoThrow is fetched by reflection and then called with
            // OP_BG_START, this process's uid and the package name.
            val method = manager.javaClass.getMethod(
                "checkOpNoThrow",
                *arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
            )
            canStartBgA = method.invoke(
                manager,
                OP_BG_START,
                Process.myUid(),
                context.packageName
            ) as Int
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return canStartBgA == AppOpsManager.MODE_ALLOWED
    }

    /**
     * 是否允许后台弹出界面，vivo
     */
    fun checkVivoBgStart(context: Context): Boolean {
        val state = queryVivoBgState(context)
        return state == 0
    }

    /**
     * 检测 MIUI 的 AppOps 开关是否开启
     */
    fun checkMiuiOp(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                *arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
            )
            val invoke = method.invoke(ops, OP_SHOW_WINDOW, Process.myUid(), context.packageName) as Int
            // Unlike checkOpReflectively, a thrown exception here returns true, so an
            // AppOpsManager without this overload is treated as allowed.
            invoke == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * 通过华为 AppOpsManagerEx 检测权限
     */
    fun checkHuaweiOp(context: Context): Boolean {
        try {
            // The class is loaded by name. If it is absent, the method is missing or the result is
            // not an Int, the catch returns false.
            val c = Class.forName("com.huawei.android.app.AppOpsManagerEx")
            val declaredMethod = c.getDeclaredMethod(
                "checkHwOpNoThrow",
                *arrayOf<Class<*>>(
                    AppOpsManager::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java
                )
            )
            val obj = c.newInstance()
            // The method runs on a fresh instance with the AppOpsManager, HW_OP_CODE,
            // Binder.getCallingUid() and the package name, and only MODE_ALLOWED passes.
            val invoke = declaredMethod.invoke(
                obj,
                *arrayOf<Any>(
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager,
                    HW_OP_CODE,
                    Binder.getCallingUid(),
                    context.packageName
                )
            ) as Int
            return invoke == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 检测 Vivo 手机是否开启后台应用程序弹出界面权限状态
     */
    fun queryVivoBgState(context: Context): Int {
        // The state starts at 1, so an exception, a null cursor or no row for this package all
        // leave a non-zero value, which checkVivoBgStart reads as not allowed.
        var vivoBgRes = 1
        try {
            val vivoBgUri =
                Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
            val pkgName = arrayOf(context.packageName)
            // This selects the row whose pkgname equals this package and reads currentstate from
            // the first row only. The use block closes the cursor even if reading throws.
            context.contentResolver.query(vivoBgUri, null, "pkgname = ?", pkgName, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    vivoBgRes = cursor.getInt(cursor.getColumnIndex("currentstate"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vivoBgRes
    }

    /**
     * 检测 Vivo 手机是否开启锁屏后台弹出界面权限状态
     */
    fun queryVivoLockScreenState(context: Context): Int {
        var lockScreenRes = 1
        try {
            val lockScreenUri = Uri.parse(
                "content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action"
            )
            val pkgName = arrayOf(context.packageName)
            val cursor = context.contentResolver.query(
                lockScreenUri,
                null,
                "pkgname = ?",
                pkgName,
                null
            )
            cursor?.use {
                if (it.moveToFirst()) lockScreenRes =
                    it.getInt(it.getColumnIndex("currentstate"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return lockScreenRes
    }
}
