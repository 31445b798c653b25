package app.dialog

import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment

/**
 * Asks a tourist member to bind a phone number so the membership is kept; [onConfirm] runs on
 * "bind", cancel only closes the dialog.
 */
fun openConfirmDialog(activity: FragmentActivity, onConfirm: () -> Unit) {
    ConfirmDialogFragment.newInstance().apply {
        setTitle("提示")
        setMessage("您当前为游客身份，绑定手机号后会员权益不会丢失")
        setPositiveButton("去绑定") { onConfirm() }
        setNegativeButton("取消") {}
    }.show(activity.supportFragmentManager, "confirm")
}
