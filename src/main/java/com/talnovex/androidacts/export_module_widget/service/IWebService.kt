/*
 * Declares an ARouter IProvider that opens a web page chosen by an integer action.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IWebService : IProvider {
    fun openWebPage(context: Context, action: Int)
}
