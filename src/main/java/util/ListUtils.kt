package util

/** The list helpers the editors call: each adds to the list it is given. */
object ListUtils {
    @JvmStatic
    fun <T> add(list: MutableList<T>, item: T) {
        list.add(item)
    }

    @JvmStatic
    fun <T> addItem(list: MutableList<T>, item: T) = add(list, item)

    /** A null [items] adds nothing. */
    @JvmStatic
    fun <T> addAll(list: MutableList<T>, items: Collection<T>?) {
        if (items != null) list.addAll(items)
    }
}
