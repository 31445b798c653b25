/*
 * Registers an ARouter web service that maps a numeric type to a screen opened through
 * ActivityRouter. init does no setup.
 */
package app.export.service

import android.content.Context
import androidx.core.os.bundleOf
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.service.IWebService

@Route(path = "/exportModule/service/WebService")
class WebServiceImpl: IWebService {
    override fun init(context: Context?) {
    }

    /**
     * Types 0 and 1 open the same agreement activity with bundle type 1 and 2, that is, the input
     * plus one. Type 2 opens the course activity without extras. Any other value opens nothing.
     */
    override fun openWebPage(context: Context, type: Int) {
        when (type) {
            0 -> {
                ActivityRouter.open(
                    context,
                    "/servicecenter/entrance/AgreementActivity",
                    bundleOf(
                        "type" to 1
                    )
                )
            }

            1 -> {
                ActivityRouter.open(
                    context,
                    "/servicecenter/entrance/AgreementActivity",
                    bundleOf(
                        "type" to 2
                    )
                )
            }
            2 -> {
                ActivityRouter.open(context, "/servicecenter/mine/CourseActivity")
            }
        }
    }
}
