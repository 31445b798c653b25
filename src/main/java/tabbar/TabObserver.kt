package tabbar

import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel

/** A tab of the bottom bar: every change is sent to every tab, and each tab picks what is its own by index. */
interface TabObserver {
    fun bindModel(model: WiTabModel)

    fun update(index: Int)

    fun onRedPointChanged(index: Int, isRed: Boolean, size: Int)

    fun updateRemind(type: Int, index: Int, number: Int, tabBadgeListener: TabBadgeListener?)
}
