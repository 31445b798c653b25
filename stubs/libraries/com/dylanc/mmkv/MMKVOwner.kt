/*
 * Stand-in for DylanCaiCoding's MMKV-KTX (not served): an owner of one MMKV file and property
 * delegates that store each property under its own name.
 */
package com.dylanc.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MMKVOwner(val mmapID: String) {
    open val kv: MMKV by lazy { MMKV.mmkvWithID(mmapID) }
}

private class MMKVProperty<V>(
    private val decode: MMKV.(String) -> V,
    private val encode: MMKV.(String, V) -> Unit
) : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V =
        thisRef.kv.decode(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        if (value == null) thisRef.kv.removeValueForKey(property.name)
        else thisRef.kv.encode(property.name, value)
    }
}

fun MMKVOwner.mmkvBool(default: Boolean = false): ReadWriteProperty<MMKVOwner, Boolean> =
    MMKVProperty({ decodeBool(it, default) }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvBoolean(default: Boolean = false) = mmkvBool(default)

fun MMKVOwner.mmkvInt(default: Int = 0): ReadWriteProperty<MMKVOwner, Int> =
    MMKVProperty({ decodeInt(it, default) }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvLong(default: Long = 0L): ReadWriteProperty<MMKVOwner, Long> =
    MMKVProperty({ decodeLong(it, default) }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvFloat(default: Float = 0f): ReadWriteProperty<MMKVOwner, Float> =
    MMKVProperty({ decodeFloat(it, default) }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvString(): ReadWriteProperty<MMKVOwner, String?> =
    MMKVProperty({ decodeString(it, null) }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvString(default: String): ReadWriteProperty<MMKVOwner, String> =
    MMKVProperty({ decodeString(it, default) ?: default }, { k, v -> encode(k, v) })

fun MMKVOwner.mmkvStringSet(): ReadWriteProperty<MMKVOwner, Set<String>?> =
    MMKVProperty({ decodeStringSet(it, null) }, { k, v -> encode(k, v) })

inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable(): ReadWriteProperty<MMKVOwner, T?> =
    parcelableProperty(T::class.java)

fun <T : Parcelable> parcelableProperty(type: Class<T>): ReadWriteProperty<MMKVOwner, T?> =
    MMKVProperty({ decodeParcelable(it, type, null) }, { k, v -> encode(k, v) })
