package account

import android.content.Intent
import androidx.core.os.bundleOf
import com.elvivan.lib_login.activity.LoginActivity
import me.charity.core.base.activity.BaseBindingActivity

/** A tourist who has just paid binds the purchase to a phone number: the login page in bind mode (type 2). */
object AccountConvertHelper {
    @JvmStatic
    fun convert(activity: BaseBindingActivity<*>, onDone: () -> Unit) {
        val intent = Intent(activity, LoginActivity::class.java).putExtras(bundleOf("type" to 2))
        activity.mStartActivityLauncher.launch(intent) { _, _ -> onDone() }
    }
}
