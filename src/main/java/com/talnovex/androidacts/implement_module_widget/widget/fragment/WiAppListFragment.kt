/*
 * Presents a full-height bottom sheet with two swipeable tabs of apps, each backed by a
 * WiAppChildFragment, plus a search box that filters the visible tab by name. The host fills
 * appList and filteredList and registers an AppSelectListener. On the first onStart of a view the
 * tabs and the search watcher are created. Text changes and page switches both run filterByTab on
 * the current page, and a tap on an item reports it to the listener and then hides the sheet.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentAppListBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseFullBottomSheetFragment
import me.charity.core.adapter.InnerPagerState2Adapter
import tab.TabEntity
import binding.ViewBindingHelper
import watcher.SimpleTextWatcher

class WiAppListFragment : BaseFullBottomSheetFragment() {

    /**
     * Current search text; null or blank means no filtering.
     */
    private var keyword: String? = ""
    private var binding: WiFragmentAppListBinding? = null
    interface AppSelectListener {
        fun onAppSelected(app: WiAppInfo, position: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.wi_fragment_app_list, container, false)
        binding = ViewBindingHelper.bind(rootView, WiFragmentAppListBinding::class.java)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SimpleTextWatcher.release(textWatcher)
    }

    /**
     * Kept so the same instance can be handed to SimpleTextWatcher.release when the view goes
     * away.
     */
    private var textWatcher: SimpleTextWatcher? = null
    private fun bindSearchInput() {
        val editText = binding?.searchInput
        if (editText != null) {
            this.textWatcher = object : SimpleTextWatcher {
                override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null when the binding or pager is absent, in which case filterByTab does
                    // nothing.
                    val pos: Int? = binding?.viewPager?.currentItem
                    keyword = s.toString()
                    filterByTab(pos)
                }
            }
            editText.addTextChangedListener(textWatcher)
        }
    }

    fun setupTabs() {
        val tabInfoList: MutableList<TabEntity> = ArrayList<TabEntity>()
        val mFragments = ArrayList<WiAppChildFragment>()
        // Exactly two tabs: index 0 feeds the apps page and index 1 the tools page, matching the
        // branches below and in filterByTab.
        val length = 2
        for (i in 0 until length) {
            val tabInfo = SlidingTabInfo()
            tabInfo.id = i.toString()
            tabInfo.title = if (i == 0) "应用" else "快捷工具"
            tabInfoList.add(tabInfo)
        }

        // 2. 创建页面
        InnerPagerState2Adapter(this).run {
            binding?.viewPager?.let { viewPager2 ->
                viewPager2.setAdapter(this)
                viewPager2.setCurrentItem(0)
                // Reapplies the current keyword whenever the user swipes, so the newly shown page
                // matches the search box even if the text was typed on the other tab.
                viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        filterByTab(position)
                    }
                })
            }
            for (i in tabInfoList.indices) {
                if (i == 0) {
                    appFragment = WiAppChildFragment.newInstance(null).apply {
                        setOnItemClickListener(object : WiAppChildFragment.ItemClickListener {
                            override fun onItemClick(appInfo: WiAppInfo, position: Int) {
                                listener?.onAppSelected(appInfo, position)
                                hideSheet()
                            }

                        })
                        // The child receives the list object held at this moment, so these lists
                        // must be filled before onStart builds the tabs.
                        this.appList = this@WiAppListFragment.appList
                    }
                    mFragments.add(appFragment!!)
                } else if (i == 1) {
                    toolsFragment = WiAppChildFragment.newInstance(null).apply {
                        setOnItemClickListener(object : WiAppChildFragment.ItemClickListener {
                            override fun onItemClick(appInfo: WiAppInfo, position: Int) {
                                listener?.onAppSelected(appInfo, position)
                                hideSheet()
                            }

                        })
                        this.appList = filteredList
                    }
                    mFragments.add(toolsFragment!!)
                }
            }
            setFragments(mFragments) //设置数据
        }

        binding?.run {
            tabLayout.setViewPager(viewPager, tabInfoList)
        }
    }

    /**
     * Filters only the page at currentPos; any other position, including null, changes nothing.
     * Matching is a case-sensitive substring test on appName, and entries with a null name never
     * match: for example, keyword "Cal" keeps "Calculator" but drops "calendar". A blank keyword
     * restores the full source list.
     */
    private fun filterByTab(currentPos: Int?) {
        when (currentPos) {
            0 -> {
                if (keyword.isNullOrBlank()) {
                    appFragment?.updateList(appList)
                } else {
                    val newList = appList.filter { t ->
                        t.appName?.contains(keyword.toString()) == true
                    }.toMutableList()
                    // An empty result passes a new empty list, which clears the page.
                    if(newList.isEmpty()){
                        appFragment?.updateList(mutableListOf())
                    } else {
                        appFragment?.updateList(newList)
                    }
                }
            }
            1 -> {
                if (keyword.isNullOrBlank()) {
                    toolsFragment?.updateList(filteredList)
                } else {
                    val newList = filteredList.filter { t ->
                        t.appName?.contains(keyword.toString()) == true
                    }.toMutableList()
                    if(newList.isEmpty()){
                        toolsFragment?.updateList(mutableListOf())
                    } else {
                        toolsFragment?.updateList(newList)
                    }
                }
            }
        }
    }

    private var appFragment: WiAppChildFragment? = null
    private var toolsFragment: WiAppChildFragment? = null
    private var listener: AppSelectListener? = null
    /**
     * Sources for the two tabs; filterByTab reads them fresh each time, while the child fragments
     * got them once in setupTabs.
     */
    var appList: MutableList<WiAppInfo> = ArrayList()
    var filteredList: MutableList<WiAppInfo> = ArrayList()

    fun setOnAppSelectListener(listener: AppSelectListener) {
        this.listener = listener
    }

    private fun hideSheet() {
        // Moving the BottomSheetBehavior to STATE_HIDDEN slides the sheet away; nothing happens if
        // behavior is null.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onStart() {
        // Converts 88 dp to pixels on every start; the result depends on the device density.
        topOffset = SizeUtils.dp2px(88f)
        // Tabs are built before the search watcher is bound so that filtering finds the child
        // fragments; both run on the first onStart of each view, before super.onStart.
        if (binding?.viewPager?.adapter == null) {
            setupTabs()
            bindSearchInput()
        }
        super.onStart()
    }

    companion object {
        fun newInstance(): WiAppListFragment {
            return WiAppListFragment()
        }
    }
}
