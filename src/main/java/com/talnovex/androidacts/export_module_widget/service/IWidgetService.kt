/*
 * Declares an ARouter IProvider with paired init and release hooks that take the Application.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface IWidgetService : IProvider {
    fun initWidgets(app: Application)
    fun releaseWidgets(app: Application)
}
