package listener

/** A tap on a banner page: its data and position. */
interface BannerClickListener<T> {
    fun onBannerClick(info: T?, position: Int)
}
