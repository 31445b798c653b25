/*
 * Looks up one ad scene's JSON in the switch-config tree by ad type and then by scene name,
 * returning null if any level is missing.
 */
package app.servicecenter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.interfaces.IADConfig
import app.switchconfig.SwitchConfigManager

@Route(path = "/servicecenter/ADConfigImpl")
class AdConfigImpl : IADConfig {

    override fun init(context: Context?) {

    }

    override fun queryADConfig(adType: String, sences: String): JsonObject? = SwitchConfigManager.getJsonObject()?.let {
        it.getAsJsonObject(adType)?.let { type ->
            type.getAsJsonObject("sences")?.let { senc ->
                senc.getAsJsonObject(sences)?.let { itemObj ->
                    itemObj.addProperty("spaceId", type.get("spaceId").asString)
                    itemObj
                }
            }
        }
    }

}
