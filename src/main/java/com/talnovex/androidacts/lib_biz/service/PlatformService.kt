/*
 * ARouter provider contract for opening a page, given a context and URL that may both be null.
 */
package com.talnovex.androidacts.lib_biz.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface PlatformService : IProvider {

    fun openPage(context: Context?, url: String?)
}
