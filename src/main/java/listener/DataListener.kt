package listener

/** Hears that the card at an index changed by an edit (an EditUpPresenter ACTION_*). */
interface DataListener {
    fun onDataChanged(index: Int, action: String)
}
