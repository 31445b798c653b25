package app.switchconfig

import android.annotation.SuppressLint
import api.ext.HttpClient
import com.elvivan.lib_common_new.bean.ConfigBean

/**
 * Reloads the server's switch configuration (`open/common/config/list`, the modules the start
 * asks for) into SwitchConfigManager; a failed request keeps the stored values.
 */
class RemoteConfigManager private constructor() {

    @SuppressLint("CheckResult")
    fun refresh() {
        HttpClient.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse(ConfigBean::class.java)
            .subscribe({ SwitchConfigManager.applyConfig(it) }, {})
    }

    companion object {
        private val shared by lazy { RemoteConfigManager() }

        @JvmStatic
        fun getInstance(): RemoteConfigManager = shared
    }
}
