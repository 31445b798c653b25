package app.widget.item

import androidx.lifecycle.LifecycleOwner
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo

/**
 * The view of SearchPresenter: the owner its request lives with, and where the hot-search list
 * goes once the server has answered with one.
 */
interface BasePresenter {
    fun getLifecycleOwner(): LifecycleOwner

    fun showHotSearch(info: WiEditInformationInfo)
}
