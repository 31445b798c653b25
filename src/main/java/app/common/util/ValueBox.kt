package app.common.util

/**
 * 值盒子类
 * @property value 存储的值
 */
internal class ValueBox(
    @JvmField val value: Any?
)
