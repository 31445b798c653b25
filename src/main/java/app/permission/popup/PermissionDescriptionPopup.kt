/*
 * Shows a popup at the top of the activity that explains which permissions are being requested,
 * while this object acts as the result callback for the request. onRequest builds the message from
 * the permissions PermissionUtils reports as denied, starts the request through
 * PermissionFragment.iil1iil1lIIi with this object and the caller's callback, and schedules the
 * popup 300 ms later on the main thread. onFinished clears popupShowing and dismisses the popup,
 * so a request that ends within the delay never shows it. onGranted and onDenied only forward
 * results to the caller's callback.
 */
package app.permission.popup

import permission.PermissionRequestCallback
import permission.PermissionResultCallback
import permission.PermissionUtils
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.permissions.PermissionFragment
import me.charity.core.R

class PermissionDescriptionPopup: PermissionResultCallback {
    /**
     * Built on the first showPopup and kept afterwards, so later requests only replace the text.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set when a request starts and cleared in onFinished, and read by the delayed task, so the
     * popup appears only while a request is open.
     */
    private var popupShowing = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun showPopup(
        activity: Activity,
        decorView: ViewGroup,
        text: String
    ) {
        // Inflating against decorView with attachToRoot false lets layout params resolve without
        // adding the view to the decor.
        if (popupWindow == null) {
            val popupView = LayoutInflater.from(activity)
                .inflate(R.layout.permission_description_popup, decorView, false)
            val popup = PopupWindow(activity)
            popup.contentView = popupView
            popup.width = ViewGroup.LayoutParams.MATCH_PARENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.animationStyle = androidx.appcompat.R.style.Animation_AppCompat_Dialog
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup.isTouchable = true
            popup.isOutsideTouchable = true
            popupWindow = popup
        }
        popupWindow?.let {
            // The same message view is reused, so each show replaces the previous text.
            val tv = it.contentView.findViewById<AppCompatTextView>(R.id.tv_permission_description_message)
            tv.text = text
            it.showAtLocation(decorView, Gravity.TOP, 0, 0)
        }
    }


    override fun onGranted(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        grantedAll: Boolean,
        callback: PermissionRequestCallback?
    ) {
        // Only the granted list and flag are forwarded, and a null callback drops the result.
        callback?.onGranted(grantedPermissions, grantedAll)
    }

    override fun onDenied(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        deniedForever: Boolean,
        callback: PermissionRequestCallback?
    ) {
        callback?.onDenied(deniedPermissions, deniedForever)
    }

    override fun onRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: PermissionRequestCallback?
    ) {
        popupShowing = true
        // Only these permissions are named in the message, while the full allPermissions list is
        // what gets requested.
        val deniedPermissions = PermissionUtils.getDeniedPermissions(activity, allPermissions)
        val permissionText =
            PermissionNameFormatter.formatPermissions(
                activity,
                deniedPermissions
            )
        val text = activity.getString(R.string.common_permission_message, permissionText)
        // Captured now because the delayed task uses it as the parent the popup is shown over.
        val decorView = activity.window.decorView as ViewGroup
        // The ArrayList copy keeps later changes to the caller's list away from the request.
        PermissionFragment.iil1iil1lIIi(activity, ArrayList(allPermissions), this, callback)
        // 300ms 后请求仍未结束时显示权限说明弹窗
        mainHandler.postDelayed({
            // The activity may finish during the 300 ms wait, so the window is checked before
            // showing.
            if (popupShowing && !activity.isFinishing && !activity.isDestroyed) {
                showPopup(activity, decorView, text)
            }
        }, 300)
    }

    override fun onFinished(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedForever: Boolean,
        callback: PermissionRequestCallback?
    ) {
        // The posted task is never removed, so clearing the flag is what stops a pending show
        // after the request ends.
        popupShowing = false
        popupWindow?.dismiss()
    }
}
