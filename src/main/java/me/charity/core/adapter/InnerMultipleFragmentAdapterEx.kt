package me.charity.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import me.charity.core.bean.MultipleFragmentEntity

/** A page of an [InnerMultipleFragmentAdapterEx]: it is handed its item when it is made. */
interface MultipleFragmentReceiver<T> {
    fun onInfoReceived(bean: T)
}

/**
 * A ViewPager2 adapter over a list of items, each shown in the fragment whose route [addFragment]
 * gave for the item's [MultipleFragmentEntity.getFragmentType]. A page is keyed by its item's
 * value, so an item that changes (notifyItemChanged) is shown in a new fragment made with it.
 */
class InnerMultipleFragmentAdapterEx<T : MultipleFragmentEntity>(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val routes = HashMap<Int, String>()
    val data = mutableListOf<T>()

    /** The fragment (by its ARouter path) that shows the items of [type]. */
    fun addFragment(type: Int, path: String) {
        routes[type] = path
    }

    fun getItem(position: Int) = data[position]

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun insertData(index: Int, list: List<T>) {
        data.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment {
        val item = data[position]
        val path = routes[item.getFragmentType()]
            ?: throw IllegalStateException("no fragment for type ${item.getFragmentType()}")
        val fragment = ARouter.getInstance().build(path).navigation() as Fragment
        (fragment as? MultipleFragmentReceiver<T>)?.onInfoReceived(item)
        return fragment
    }

    override fun getItemCount() = data.size

    override fun getItemId(position: Int) = data[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = data.any { it.hashCode().toLong() == itemId }
}
