/*
 * Turns a positional argument array into one call to WallPaperCallbackBridge.showDownloadProgress,
 * casting or converting each slot in order.
 */
package app.bridge.ad

import app.invoke.ArgConverter
import app.invoke.ArgsInvoker
import app.aop.LoginResultCallback

open class AdCommand(args: Array<Any?>) : ArgsInvoker(args) {
    /**
     * Ignores params and always returns null.
     */
    override fun execute(params: Array<Any?>): Any? {
        WallPaperCallbackBridge.showDownloadProgress(
            args[0] as WallPaperCallbackBridge,
            args[1] as String,
    ArgConverter.toInt(args[2]),
    ArgConverter.toInt(args[3]),
    args[4] as LoginResultCallback)
        return null
    }
}
