package com.elvivan.implement_module_servicecenter.app

import android.content.Context
import androidx.startup.Initializer
import com.umeng.commonsdk.UMConfigure

/** Start-up step before UMeng's pre-initialisation: its logging stays off. */
class UMengPreInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        UMConfigure.setLogEnabled(false)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
