package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * WiWallpaperDetailFragment的ARouter参数注入类
 * 
 * 功能说明：
 * - ARouter按类名查找本类，因此类名必须为"目标类名$$ARouter$$Autowired"
 * - 从Fragment的arguments中读取@Autowired字段的值
 * - 参数不存在时保留字段的当前值
 */
class `WiWallpaperDetailFragment$$ARouter$$Autowired`: ISyringe {

    /**
     * 序列化服务实例
     */
    private var serializationService: SerializationService? = null

    /**
     * 注入方法的实现
     * 
     * @param target 目标Fragment实例
     * 
     * 执行流程：
     * 1. 获取序列化服务实例
     * 2. 将target强制转换为WiWallpaperDetailFragment类型
     * 3. 从arguments中读取jsonData和index，不存在时使用字段当前值
     */
    override fun inject(target: Any?) {
        // 1. 获取序列化服务实例
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // 2. 将目标对象强制转换为WiWallpaperDetailFragment类型
        val substitute: WiWallpaperDetailFragment = target as WiWallpaperDetailFragment
        
        // 3. 获取Fragment的arguments对象，包含所有传递的参数
        val arguments: Bundle = substitute.arguments!!
        
        // 4. 注入jsonData字段，key为"jsonData"，不存在时使用当前值作为默认值
        substitute.jsonData = arguments.getString("jsonData", substitute.jsonData)

        // 5. 注入index字段，key为"index"，不存在时使用当前值作为默认值
        substitute.index = arguments.getInt("index", substitute.index!!)
    }

}
