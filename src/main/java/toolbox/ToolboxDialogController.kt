package toolbox

import android.content.Context

/**
 * Shows a new environment dialog for every shake it receives.
 */
class ToolboxDialogController private constructor() : ShakeSensorDetector.ShakeListener {
    private var shakeDetector: ShakeSensorDetector? = null
    private var context: Context? = null

    companion object Factory {
        fun create(): ToolboxDialogController {
            return ToolboxDialogController()
        }
    }

    fun stop() {
        shakeDetector?.stop()
    }

    override fun onShake() {
        // Throws if setContext has not been called before a shake arrives.
        EnvironmentDialog.create(context!!).show()
    }

    fun setContext(ctx: Context) {
        this.context = ctx
    }
}
