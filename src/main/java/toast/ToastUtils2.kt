package toast

import android.app.Application
import android.view.Gravity
import android.widget.Toast

/** Short toasts from anywhere, on the application set by [init]. */
object ToastUtils2 {
    private lateinit var application: Application
    private var gravity = Gravity.BOTTOM

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Toasts behave the same in debug and release builds. */
    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }

    @JvmStatic
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** Shows [text]; an empty text shows nothing. */
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(application, text, Toast.LENGTH_SHORT).apply {
            if (gravity != Gravity.BOTTOM) setGravity(gravity, 0, 0)
        }.show()
    }
}
