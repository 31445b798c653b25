/*
 * Declares update checking and update prompting as an ARouter IProvider that other modules look up
 * through ARouter.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import callback.ResultCallback

interface IMainService : IProvider {
    fun checkUpdate(activity: Context, lifecycleOwner: LifecycleOwner, callback: ResultCallback<AppUpdate>?)
    /**
     * Returns a Boolean directly and can also report a Boolean through the optional callback.
     */
    fun promptUpdate(activity: FragmentActivity, callback: ResultCallback<Boolean>?): Boolean
}
