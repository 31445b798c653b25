/*
 * Room type converters that store a List<String> column as one JSON text value through GsonUtils
 * and parse it back.
 */
package com.talnovex.androidacts.lib_biz.bean

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

// 自定义数据转换类
class StringConverters {

    @TypeConverter
    fun objectToString(list: List<String>?): String? {
        // Null and empty lists both store as null, so an empty list reads back as null.
        if(list.isNullOrEmpty()) {
            return null
        }
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToObject(value: String?): List<String>? {
        // Blank text is also treated as no list.
        if (value == null || value.isBlank()) return null
        return GsonUtils.fromJson<List<String>>(value, object :TypeToken<List<String>>(){}.type)
    }

}
