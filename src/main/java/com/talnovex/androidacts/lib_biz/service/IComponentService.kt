/*
 * Marker ARouter provider interface that adds no methods of its own.
 */
package com.talnovex.androidacts.lib_biz.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IComponentService : IProvider {

}
