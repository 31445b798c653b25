/*
 * Holds the mini program target that MiniProgramLauncher reads.
 */
package miniprogram.launch

import app.platform.api.AppletInfo

class MiniProgramParams : AppletInfo {
    var path: String? = null
    var appId: String? = null
    var userName: String? = null
}
