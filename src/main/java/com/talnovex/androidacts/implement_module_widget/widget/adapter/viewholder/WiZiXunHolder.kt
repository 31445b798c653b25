/*
 * Renders a hot-search list widget. sizeContainer binds the tab layout and sizes it by widget
 * type. bindHotSearch fills the header, rebuilds the numbered rows and then styles them.
 * createItemView inflates each row and records its word and badge TextViews in wordViews and
 * iconViews, so applyTitleFont and applyTitleColor can restyle them later. layoutItems places rows
 * in a ConstraintLayout, either as two columns (type 132 with more than four entries) or as one
 * column cut off at maxWidth, and it needs sizeContainer to have run first, because it reads
 * tabBinding and the sizes computed there.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.date.FontLoader
import app.date.TypefaceSetter
import app.ui.extensions.setVisibleOrInvisible

import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemMsgBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.HotSearchInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

import binding.ViewBindingHelper

import widget.config.WidgetConfig

class WiZiXunHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo?>(view, context), View.OnClickListener {
    /**
     * Stays null until sizeContainer binds it, so every bind call made before then does nothing
     * through the safe calls.
     */
    var tabBinding: WiItemZixunMsgTabBinding? = null

    /**
     * Column width in px for the two-column layout; it is set only for type 132 and is
     * dereferenced with !! in layoutItems.
     */
    var itemWidth:Int? = 0
    /**
     * Taken from itemWidth while that is still 0, so for every type other than 133 the height
     * check in layoutItems stays 0 and is skipped.
     */
    var maxWidth:Int? = itemWidth
    /**
     * Word TextViews of the current rows, at the same positions as their rows; layoutItems clears
     * and refills this list and iconViews.
     */
    val wordViews: MutableList<TextView> by lazy {
        mutableListOf<TextView>()
    }
    val iconViews: MutableList<TextView> by lazy {
        mutableListOf<TextView>()
    }
    override fun sizeContainer() {
        tabBinding = ViewBindingHelper.bind(itemView, WiItemZixunMsgTabBinding::class.java)
        tabBinding?.let { binding ->
            when(getWidgetType()){
                132 -> {
                    binding.container.layoutParams.width =WidgetConfig.WidgetSizes.width295Alt
                    binding.container.layoutParams.height =WidgetConfig.WidgetSizes.height138Alt
                    // Splits the width left after 32dp of spacing into two equal columns.
                    itemWidth= (WidgetConfig.WidgetSizes.width295Alt- SizeUtils.dp2px(32F))/2
                }
                133 -> {
                    binding.container.layoutParams.width =WidgetConfig.WidgetSizes.width325Alt
                    binding.container.layoutParams.height =WidgetConfig.WidgetSizes.height200
                    //纵向最大宽度
                    maxWidth=WidgetConfig.WidgetSizes.height200-SizeUtils.dp2px(24F)
                }
            }
        }
    }

    override fun applyTitleFont(data: WiEditUpInfo?) {
        val customFont=data?.titleFont
        // With no custom font, only the badge views are reset to Typeface.DEFAULT; word views keep
        // whatever typeface they already have.
        if(customFont.isNullOrBlank()){//默认字体
            val size = iconViews.size
            for (i in 0 until size) {
                TypefaceSetter.getInstance().applyToView(iconViews[i],  Typeface.DEFAULT)
            }
        }else{
            // The one loaded typeface is shared by every word and badge view.
            val typeface = FontLoader.loadFont(context, customFont)
            val size = wordViews.size
            for (i in 0 until size) {
                TypefaceSetter.getInstance().applyToView(wordViews[i], typeface)
            }
            val iconsize = iconViews.size
            for (i in 0 until iconsize) {
                TypefaceSetter.getInstance().applyToView(iconViews[i], typeface)
            }
        }
    }
    override fun applyTitleColor(data: WiEditUpInfo?){
        // Header title, update time and every row word take the same color; badges keep the
        // background colors set in createItemView.
        if (!data?.titleColor.isNullOrBlank()) {
            tabBinding?.apply {
                tvTitle.setTextColor( Color.parseColor(data?.titleColor) )
                updateTime.setTextColor( Color.parseColor(data?.titleColor) )
            }
            val size = wordViews.size
            for (index in 0 until size) {
                wordViews[index]?.setTextColor( Color.parseColor(data?.titleColor) )
            }
        }
    }
    override fun refreshAll(data: WiEditUpInfo?) {
        // bindHotSearch already applies font and color after rebuilding rows; calling them again
        // after bindContent makes them run last.
        bindHotSearch(data)
        widgetItemBinder().bindContent(getWidgetType(), data, tabBinding)
        applyTitleFont(data)
        applyTitleColor(data)
    }
    /**
     * Only forwards to the base handler.
     */
    override fun onClick(v: View) {
        super.onClick(v)
    }
    override fun bindAllViews(data: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(
            getWidgetType(), data, tabBinding?.ivBg,
            tabBinding?. bgborderView)
    }
    fun layoutItems(hotSearch: List<HotSearchInfo>?) {
        // A null or empty list leaves the previous rows and view lists untouched.
        if (hotSearch.isNullOrEmpty()) return
        tabBinding?.clItems?.let { container ->
            container.removeAllViews()
        }
        // Clearing both lists keeps their positions equal to row indices, which the add(index,
        // ...) calls in createItemView rely on.
        wordViews.clear()
        iconViews.clear()
        // Left column holds indices 0..(n-1)/2 and the right column starts at (n-1)/2+1; e.g. n=7
        // gives left 0-3 and right 4-6, and n=6 gives left 0-2 and right 3-5.
        if(getWidgetType()==132&&hotSearch.size>4){
            //两列排列：前半在左，其余在右
            var topViewId=-1
            // View ids are index+1, so hotSearch[k].id can serve as a constraint anchor and no id
            // equals 0, the parent id.
            hotSearch.forEachIndexed { index,hotSearchInfo  ->
                hotSearchInfo.id = index + 1
                val itemView = createItemView(hotSearch[index],index).apply {
                    id = hotSearchInfo.id
                }
                val params = ConstraintLayout.LayoutParams(itemWidth!!,  ConstraintLayout.LayoutParams.WRAP_CONTENT)
                if (index == 0) {
                    params.leftToLeft  = ConstraintLayout.LayoutParams.PARENT_ID
                    // topViewId is still -1 (ConstraintLayout's UNSET), so the first row has no
                    // top anchor and sits at the top.
                    params.topToBottom = topViewId
                    params.topMargin   = 0
                    itemView.setPadding(0, 0, SizeUtils.dp2px(2F), 0)
                }

                // The first right-column row is pinned to the parent top and placed right of row
                // 0, whose id is 1.
                if (index == (hotSearch.size-1)/2+1) {
                    params.leftToRight = hotSearch[0].id
                    params.topToTop  = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topMargin   = 0
                    itemView.setPadding(0, 0, 0, 0)
                }

                if (index in 1..(hotSearch.size-1)/2) {
                    params.leftToLeft  = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToBottom = topViewId
                    params.topMargin   =  SizeUtils.dp2px(4F)
                    itemView.setPadding(0, 0, SizeUtils.dp2px(2F), 0)
                }
                // Later right-column rows sit right of their left-column partner and below the
                // previous row; e.g. with n=7, index 5 anchors right of hotSearch[1] and below row
                // 4.
                if (index>((hotSearch.size-1)/2+1)&&index<hotSearch.size) {
                    params.leftToRight = hotSearch[index-((hotSearch.size-1)/2+1)].id
                    params.topToBottom = topViewId
                    params.topMargin   = SizeUtils.dp2px(4F)
                    itemView.setPadding(0, 0, 0, 0)
                }
                // Each row becomes the top anchor for the next one.
                topViewId = itemView.id
                tabBinding?.clItems?.addView(itemView, params)

            }
            return
        }else{
            // Single column for type 133 and for type 132 with four or fewer entries, each row
            // full width and below the previous one.
            var topViewId=-1
            hotSearch?.forEachIndexed { index,hotSearchInfo ->
                hotSearchInfo.id = index + 1
                val itemView = createItemView(hotSearch[index],index).apply {
                    id = hotSearchInfo.id
                }
                val params = ConstraintLayout.LayoutParams(  ConstraintLayout.LayoutParams.MATCH_PARENT,  ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToBottom = topViewId
                    // 0 is ConstraintLayout.LayoutParams.PARENT_ID.
                    leftToLeft = 0
                    topMargin = SizeUtils.dp2px(2F)
                }
                topViewId = itemView.id
                //超出最大高度则不再添加
                if(maxWidth!!>0&&SizeUtils.dp2px(25F)*(index+1)>maxWidth!!) return
                tabBinding?.clItems?.addView(itemView, params)
            }
        }
    }

    fun createItemView(item: HotSearchInfo?, index: Int): View {
        // Inflated without a parent, so its layout params come from the caller's addView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.wi_item_item_msg, /* root */ null)
        val mestabBinding = ViewBindingHelper.bind(itemView,WiItemItemMsgBinding::class.java)
        // add(index, ...) needs the lists to hold exactly index items, which the clear in
        // layoutItems and the in-order calls provide.
        wordViews.add(index,mestabBinding.tvWord)
        iconViews.add(index,mestabBinding.iconXin)
        item?.apply {
            // Rows read as the 1-based position, a space, then the word.
            mestabBinding.tvWord.text=(index+1).toString()+" "+word
            if(!iconDesc.isNullOrBlank()){
                mestabBinding?.iconXin?.setVisibleOrInvisible(true)
                mestabBinding?.iconXin?.text=iconDesc
                if(!iconDescColor.isNullOrBlank()){
                    // Color.parseColor throws IllegalArgumentException on an unparseable string;
                    // the catch leaves the badge visible with its text but without the colored
                    // background.
                    try {
                        val drawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // 设置圆角半径 (单位：px)
                            cornerRadius = SizeUtils.dp2px(2f).toFloat()
                            // 设置背景颜色
                            setColor(Color.parseColor(iconDescColor))
                        }
                        mestabBinding?.iconXin?.background = drawable
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }else{
                mestabBinding?.iconXin?.setVisibleOrInvisible(false)
            }
        }
        return itemView
    }
    /**
     * Like the other bind overrides below, hands the widget type, data and target views to
     * widgetItemBinder without adding logic of its own.
     */
    override fun bindSingleView(data: WiEditUpInfo?) {
        widgetItemBinder().bindAction(
            getWidgetType(), data, tabBinding?.ivBg)

    }

    override fun bindIconTexts(data: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(
            getWidgetType(), data, tabBinding?.ivBg,
            tabBinding?. bgborderView)
    }

    override fun bindWordAndIcon(data: WiEditUpInfo?){
        widgetItemBinder().bindTwoImages(
            getWidgetType(), data, tabBinding?.ivBg,
            tabBinding?. bgborderView)
    }

    override fun bindTextOnly(data: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(
            getWidgetType(), data, tabBinding?.ivBg)
    }

    override fun bindHotSearchView(data: WiEditUpInfo?) {
        widgetItemBinder().bindLabel(
            getWidgetType(), data, tabBinding?.tvTitle)
    }

    override fun bindFirstView(data: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(
            getWidgetType(), data, tabBinding?.ivBg)
    }

    override fun bindSecondView(data: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(
            getWidgetType(), data, tabBinding?.ivBg)
    }

    override fun bindHotSearch(data: WiEditUpInfo?) {
        // A null hotSearchInfo leaves the header, rows and styling as they were.
        if(data?.hotSearchInfo==null) return
        tabBinding?.let {
            if(data?.hotSearchInfo!=null) {
                data?.hotSearchInfo?.apply {
                    it.tvTitle.text=name?:""
                    // "weibo" picks the Weibo icon; any other type, null included, shows the
                    // Douyin icon.
                    if("weibo" == type){
                        val drawable = ContextCompat.getDrawable(context,
                            R.mipmap.wi_ic_weibo
                        )
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its intrinsic size first, or the icon would have no size.
                        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        it.tvTitle.setCompoundDrawables(null, null,drawable, null)
                    }else{
                        val drawable = ContextCompat.getDrawable(context,
                            R.mipmap.wi_ic_douyin
                        )
                        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        it.tvTitle.setCompoundDrawables(null, null,drawable, null)
                    }
                    // The suffix means "updated" and follows currentTime.
                    it.updateTime.setText(currentTime+"更新")
                    // Rows are rebuilt before the font and color calls below, so the newly created
                    // word and badge views get styled.
                    layoutItems(data?.hotSearchInfo?.hotSearch?:null)
                }
            }
            applyTitleFont(data)
            applyTitleColor(data)
            // Runs only when tabBinding is bound; data cannot be null here, since the check at the
            // top returned early.
            widgetItemBinder().bindItemByType(getWidgetType(), data!!,tabBinding)

        }
    }

}
