package app.common.util

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * 弱引用，同时保存对象的哈希码
 * @property hash 对象的哈希码（对象为 null 时为 0）
 */
internal class LocalImageCache<T>(
    o: T,
    queue: ReferenceQueue<T>?
) : WeakReference<T>(o, queue) {
    /**
     * The hash is taken at construction, so it stays readable after the referent is collected.
     */
    @JvmField val hash: Int = o.hashCode()
}
