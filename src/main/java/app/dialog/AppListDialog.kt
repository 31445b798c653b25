/*
 * Creates a WiAppListFragment, runs the caller's block on it so setup happens before display, then
 * shows it with the tag "dialog".
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiAppListFragment

fun showAppListDialog(
    fragmentManager: FragmentManager,
    block: WiAppListFragment.() -> Unit
) {
    val dialog = WiAppListFragment.newInstance()
    block(dialog)
    dialog.show(fragmentManager,  "dialog")
}
