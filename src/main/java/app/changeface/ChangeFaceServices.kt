package app.changeface

import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_changeface.service.IChangeFaceService

/**
 * The change-face module's service, the ARouter provider `/changeFace/service/ChangeFaceServiceImpl`;
 * null when no module provides it. [from] is the asking screen (kept for the callers' form).
 */
@Suppress("UNUSED_PARAMETER")
fun getChangeFaceService(from: Any?): IChangeFaceService? =
    ARouter.getInstance().build("/changeFace/service/ChangeFaceServiceImpl").navigation() as? IChangeFaceService
