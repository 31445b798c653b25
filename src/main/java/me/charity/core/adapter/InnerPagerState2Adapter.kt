package me.charity.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter over a list of ready fragments. Each page is keyed by its fragment, so a
 * new list given to [setFragments] replaces the pages instead of keeping the old ones by position.
 */
class InnerPagerState2Adapter : FragmentStateAdapter {
    private val fragments = mutableListOf<Fragment>()

    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    fun setFragmentList(list: List<Fragment>) = setFragments(list)

    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long) = fragments.any { System.identityHashCode(it).toLong() == itemId }
}
