package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiConfig
import app.switchconfig.SwitchConfigManager
import com.elvivan.implement_module_servicecenter.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import servicecenter.ServiceCenterManager
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * Starts the app in its host, as Android would, against the stand-in server: the server starts on
 * a free port, the app's stored API domain (the setting DebugInfoActivity saves) points at it, and
 * the application's start runs again, as the next start after that setting does. Then the launcher
 * activity is started from the launcher intent and the main looper runs for -Dhost.seconds
 * (default 10). No one taps: the shown dialogs' texts are printed and the agreement is accepted with
 * its own button; each screen the app starts is started and printed (class, then its visible texts
 * when it finishes, and it then stops, or the run ends), with the stand-in's log lines. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer()
        server.setLog { println("[stand-in] $it") }
        server.start(0)
        try {
            SwitchConfigManager.saveApiDomain("http://127.0.0.1:${server.port}/")
            app.onCreate()
            println("[host] application ${app.javaClass.name} created")
            println("[host] service centre main route: ${ServiceCenterManager.getServiceCenter(app)?.getServiceToken()}")
            println("[host] API base URL: ${ApiConfig.baseUrl}")
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            if (launcher == null) {
                println("[host] the manifest names no launcher activity")
                return
            }
            run(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), System.getProperty("host.seconds", "10").toLong())
        } finally {
            server.stop()
        }
    }

    private fun run(launcher: Intent, seconds: Long) {
        val app = RuntimeEnvironment.getApplication()
        val screens = mutableListOf<ActivityController<out Activity>>()
        var dialog: Dialog? = null
        fun start(intent: Intent) {
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            val screen = name?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() }
            if (screen == null) {
                println("[host] started $intent (no screen of the app)")
                return
            }
            screens += Robolectric.buildActivity(screen, intent).setup()
            println("[host] screen $name started")
        }
        start(launcher)
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
            val shown = ShadowDialog.getLatestDialog()
            if (shown != null && shown != dialog && shown.isShowing) {
                dialog = shown
                println("[host] dialog shows: ${texts(shown.window!!.decorView)}")
                shown.findViewById<View>(R.id.start_app)?.let {
                    println("[host] accepting the agreement")
                    it.performClick()
                }
            }
            shadowOf(app).nextStartedActivity?.let { start(it) }
            screens.filter { it.get().isFinishing }.forEach {
                println("[host] screen ${it.get().javaClass.name} finished; it showed: ${texts(it.get().window.decorView)}")
                it.pause().stop().destroy()
                screens -= it
            }
        }
        screens.forEach { println("[host] screen ${it.get().javaClass.name} shows: ${texts(it.get().window.decorView)}") }
    }

    /** The texts of the shown text views under [view], in layout order. */
    private fun texts(view: View): String {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) found += v.text.toString().replace('\n', ' ')
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return found.joinToString(" | ").ifEmpty { "(no text)" }
    }
}
