package watcher

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that only needs onTextChange. */
interface SimpleTextWatcher : TextWatcher {
    fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        onTextChange(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        /** Nothing is held for a watcher; its view drops it with itself. */
        @JvmStatic
        fun release(watcher: SimpleTextWatcher?) {}
    }
}
