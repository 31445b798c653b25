package tabutil

import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabInfo
import tablayout.TabItem

/** One text tab per string. */
fun List<String>.toTabList(): ArrayList<TabItem> =
    mapIndexedTo(ArrayList()) { index, title -> SlidingTabInfo().apply { id = index.toString(); this.title = title } }
