package collection

/** Adds to lists, skipping nulls. */
object ListUtils {
    @JvmStatic
    fun <T> add(list: MutableList<T>?, item: T?) {
        if (list != null && item != null) list.add(item)
    }

    @JvmStatic
    fun <T> addItem(list: MutableList<T>?, item: T?) = add(list, item)

    @JvmStatic
    fun <T> addAll(list: MutableList<in T>?, items: Collection<T>?) {
        if (list != null && items != null) list.addAll(items)
    }
}
