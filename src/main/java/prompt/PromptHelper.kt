package prompt

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.extensions.ActivityRouter

/**
 * The login prompts of the widget module: the login page for a scene (its "type"), and the
 * reminder to a tourist member to log in with a phone number so the membership stays theirs.
 */
object PromptHelper {

    fun open(context: Context, scene: Int) {
        ActivityRouter.open(context, "/login/entrance/LoginActivity", bundleOf("type" to scene))
    }

    /** The result is true when the user goes to log in, false when the prompt is closed. */
    fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage("您当前是游客会员，登录手机号可保障会员权益")
            .setPositiveButton("去登录") { _, _ ->
                open(activity, 2)
                callback(true)
            }
            .setNegativeButton("取消") { _, _ -> callback(false) }
            .setCancelable(false)
            .show()
    }
}
