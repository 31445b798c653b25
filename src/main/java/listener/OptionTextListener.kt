package listener

import android.text.Editable

/** Hears the text of an option of the decision editor change. */
fun interface OptionTextListener {
    fun onOptionTextChanged(text: Editable?, position: Int)
}
