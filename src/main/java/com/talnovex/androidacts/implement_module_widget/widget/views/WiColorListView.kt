/*
 * Rebuilds the swatch row on each initColors call. A blank colour value is skipped; every other
 * value gets a 28dp swatch and an entry in colors, so colors and the row's children stay in the
 * same order. A tap unchecks every swatch, checks the tapped one, rewrites the selected flags on
 * the list that was passed in, then tells the listener.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import listener.OnWiColorSelectListener

/**
 * The swatch row of the title-colour editor row: one WiColorView per colour of the row's
 * property list; tapping one checks it and reports its colour.
 */
class WiColorListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val colors = mutableListOf<String>()
    private var listener: OnWiColorSelectListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setOnWiColorSelectListener(l: OnWiColorSelectListener?) {
        listener = l
    }

    fun getColors(): List<String> = colors

    fun initColors(list: List<WiEditItemProPertyInfo>?) {
        // Both are cleared so that a second call replaces the row rather than adding to it; a null
        // list leaves the row empty.
        row.removeAllViews()
        colors.clear()
        list?.forEach { info ->
            val hex = info.itemValue
            if (hex.isNullOrBlank()) return@forEach
            colors.add(hex)
            val swatch = WiColorView(context, null, hex)
            swatch.inSelect = info.isSelect
            swatch.setOnClickListener {
                for (i in 0 until row.childCount) (row.getChildAt(i) as WiColorView).inSelect = false
                swatch.inSelect = true
                // The passed-in list itself is changed: "1" on the tapped entry and "0" on all
                // others, blank ones included.
                list.forEach { it.selected = "0" }
                info.selected = "1"
                listener?.onSelect(hex)
            }
            val size = SizeUtils.dp2px(28f)
            row.addView(swatch, LinearLayout.LayoutParams(size, size).apply { marginEnd = SizeUtils.dp2px(12f) })
        }
    }
}
