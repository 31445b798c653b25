/*
 * Shows one list of WiAppInfo items in a RecyclerView and passes taps on them to an
 * ItemClickListener. The owner sets appList before the view is built, initView then creates the
 * adapter from it, and later updateList calls swap in new contents; updates made before initView
 * do nothing because the adapter is still null.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.os.Bundle
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentAppChildBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiAppChildAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import me.charity.core.base.fragment.BaseBindingFragment

class WiAppChildFragment : BaseBindingFragment<WiFragmentAppChildBinding>() {
    /**
     * Read once, by setupAdapter; changing it afterwards does not reach the adapter, so use
     * updateList instead.
     */
    var appList: MutableList<WiAppInfo>? = null
    private var adapter: WiAppChildAdapter? = null
    private var clickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(appInfo: WiAppInfo, position: Int)
    }

    override fun initView() {
        super.initView()
        setupAdapter()
    }

    fun setOnItemClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }

    fun updateList(subList: MutableList<WiAppInfo>) {
        adapter?.setList(subList)
        adapter?.notifyDataSetChanged()
    }

    private fun setupAdapter() {
        adapter = WiAppChildAdapter().also { adapter ->
            adapter.setList(appList)
            mBinding.recyclerView.setAdapter(adapter)
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                // Items that are not WiAppInfo are ignored, so the listener only ever receives
                // typed entries.
                if (item is WiAppInfo) {
                    clickListener?.onItemClick(item, position)
                }
            }
        }
    }

    companion object {
        fun newInstance(savedInstanceState: Bundle?): WiAppChildFragment {
            return WiAppChildFragment().also { it.arguments = savedInstanceState }
        }
    }
}
