package recycle

/** A view that holds bitmaps of its own and frees them when it is let go. */
interface BitmapRecycler {
    fun recycleBitmaps()
}
