/*
 * Shows a permission dialog with two rows, usage access and overlay, and acts on a tapped row by
 * its position. A null FragmentManager makes show return without displaying anything. Tapping row
 * 0 opens the system usage-access settings only when that access is missing. Tapping row 1
 * requests overlay permission only when it is missing and the device runs Android 6.0 or later.
 * Whether the request is granted or denied, that row is then refreshed.
 */
package ad.rewardbanner

import android.os.Build
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.PermissionUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPermissionListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemInfo
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPermissionDialogFragment
import permission.PermissionHelper
import binding.ViewBindingHelper

object PermissionDialog {

   public fun show(manager: FragmentManager?) {
       if (manager == null) {
           return
       }

       // 弹出框
       val fragment = WiPermissionDialogFragment.create()
       fragment.message = "为了保证皮肤的正常使用请开启以下权限"
       fragment.setItems({ items ->
           items.add(WiItemInfo(R.mipmap.wi_ic_permiss_app, "查看应用情况"))
           items.add(WiItemInfo(R.mipmap.wi_ic_permiss_float, "悬浮窗权限"))
       }, onCallback = { view, position ->
           when (position) {
               // Positions follow the order in which the items are added above, so reordering the
               // items means changing these branches.
               0 -> {
                   //应用使用情况
                   if (!PermissionHelper.hasUsageStatsPermission(fragment.requireContext())) {
                       PermissionHelper.openPermissionSettings(fragment.requireContext(), "android.settings.USAGE_ACCESS_SETTINGS")
                   }
               }
               1 -> {//悬浮窗
                   if (!PermissionHelper.canDrawOverlays(fragment.requireContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                           override fun onGranted() {
                               val itemBinding = ViewBindingHelper.bind(view, WiItemPermissionListBinding::class.java)
                               // Notifying row 1 lets the adapter redraw it with the new
                               // permission state.
                               fragment.adapter.notifyItemChanged(1)
                           }

                           override fun onDenied() {
                               fragment.adapter.notifyItemChanged(1)
                           }
                       })
                   }
               }
           }
       })
       fragment.show(manager, "permissionDialog")
   }
}
