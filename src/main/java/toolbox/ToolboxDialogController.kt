package toolbox

import android.content.Context

/**
 * Shows a new environment dialog for every shake it receives while a screen has set itself as
 * the context (from setContext to stop).
 */
class ToolboxDialogController private constructor() : ShakeSensorDetector.ShakeListener {
    private var shakeDetector: ShakeSensorDetector? = null
    private var context: Context? = null

    companion object Factory {
        private val instance = ToolboxDialogController()

        fun getInstance(): ToolboxDialogController {
            return instance
        }
    }

    fun stop() {
        shakeDetector?.stop()
        context = null
    }

    override fun onShake() {
        // Throws if setContext has not been called before a shake arrives.
        EnvironmentDialog.create(context!!).show()
    }

    /** The screen the dialog shows on; shakes are listened for from here until stop. */
    fun setContext(ctx: Context) {
        this.context = ctx
        val detector = shakeDetector ?: ShakeSensorDetector(ctx.applicationContext).also { shakeDetector = it }
        detector.setListener(this)
        detector.start()
    }
}
