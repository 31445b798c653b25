/*
 * Declares an ARouter provider contract that builds a Fragment and an ordering value from a
 * ProviderBean; both results are nullable.
 */
package com.talnovex.androidacts.lib_biz.app

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.lib_biz.bean.ProviderBean

/**
 * 根据ProviderBean提供Fragment及其顺序
 */
interface IPlatformService : IProvider {
    fun createFragment(bean: ProviderBean): Fragment?
    fun getOrder(bean: ProviderBean): Int?
}
