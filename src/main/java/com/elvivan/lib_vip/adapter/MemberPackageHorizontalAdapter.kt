/*
 * Binds the horizontal list of member package cards. Each card shows a name, a tag, a price built
 * from a JSON list of sized segments, and either a running countdown or a discount line. Selection
 * lives in the data through is_check. selectPosition changes those flags and notifies with a
 * payload, so the payload overload of convert refreshes only the card's selected state and its
 * lighting animation. The full convert starts a countdown timer per bind and stores it in
 * countDownTimers. Each tick writes the remaining seconds back into item.countNo.
 */
package com.elvivan.lib_vip.adapter

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.elvivan.lib_vip.databinding.ItemMemberPackageHorizontalBinding
import app.ui.extensions.getContextColor
import app.ui.extensions.setVisibleOrGone
import binding.binding
import javax.inject.Inject

/**
 * 会员套餐卡片适配器
 */
class MemberPackageHorizontalAdapter @Inject constructor() :
    BaseQuickAdapter<GoodsListBean, BaseViewHolder>(
        R.layout.item_member_package_horizontal
    ) {
    
    /**
     * Keyed by the holder's layout position at bind time. A rebind at the same position cancels
     * and replaces that entry. cancelAllTimers stops every stored timer but leaves the entries in
     * place.
     */
    val countDownTimers = SparseArray<CountDownTimer>()

    init {
        // Taps on package_layout arrive through the child click listener, not the item click
        // listener.
        addChildClickViewIds(R.id.package_layout)
    }

    companion object {
        /**
         * selectPosition passes this so that only the payload overload of convert runs, not a full
         * rebind.
         */
        const val PAYLOAD_CHECK_CHANGED = 101

        /**
         * 根据选中状态更新光效动画
         */
        private fun updateLightingAnimation(binding: ItemMemberPackageHorizontalBinding, isChecked: Boolean) {
            if (isChecked) {
                binding.lightingView.startAnimation()
            } else {
                binding.lightingView.stopAnimation()
            }
        }

        /**
         * 根据数据的选中状态更新光效动画
         */
        private fun applyItemCheckedState(binding: ItemMemberPackageHorizontalBinding, item: GoodsListBean) {
            if (item.is_check == 1) {
                binding.lightingView.startAnimation()
            } else {
                binding.lightingView.stopAnimation()
            }
        }
    }

    /**
     * Runs only for partial updates; binds with an empty payload list go to the two-argument
     * convert. The payload value is never read, so each payload repeats the same refresh. Tag,
     * price and countdown views keep their earlier state.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        payloads.forEach { payload ->
            val binding = holder.binding(ItemMemberPackageHorizontalBinding::bind)

            // 更新选中状态
            val isChecked = item.is_check == 1
            binding.itemCard.isSelected = isChecked

            // 更新光效动画
            binding.lightingView.post {
                // Posted like the full bind, so the animation call runs from the view's message
                // queue, not during binding.
                applyItemCheckedState(binding, item)
            }
        }
    }

    /**
     * 选择指定位置的套餐卡片
     */
    fun selectPosition(position: Int) {
        // 先只取消之前选中的位置
        val prevCheckedPosition = data.indexOfFirst { it.is_check == 1 }
        // -1 means no card was checked, as on a first selection, so only the new position is
        // notified. If position equals the old one, it is cleared and then set again and notified
        // twice.
        if (prevCheckedPosition != -1) {
            data[prevCheckedPosition].is_check = 0
            // 使用Payloads只更新之前选中的item状态
            notifyItemChanged(prevCheckedPosition, PAYLOAD_CHECK_CHANGED)
        }
        // 设置新的选中状态
        data[position].is_check = 1
        // 使用Payloads只更新新选中的item状态
        notifyItemChanged(position, PAYLOAD_CHECK_CHANGED)
    }

    /**
     * 获取当前选中项的位置
     */
    fun findCheckedIndex(): Int {
        // Gives the first checked index, or -1 when no item has is_check 1.
        return data.indexOfFirst { it.is_check == 1  }
    }
    
    /**
     * 取消所有倒计时
     */
    fun cancelAllTimers() {
        if (countDownTimers.size() != 0) {
            repeat(countDownTimers.size()) {
                countDownTimers.valueAt(it)?.cancel()
            }
        }
    }
    
    /**
     * Same test as findCheckedIndex, but returns the item, or null when none is checked.
     */
    fun getCheckedItem(): GoodsListBean? {
        return data.find { it.is_check == 1 }
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        val binding = holder.binding(ItemMemberPackageHorizontalBinding::bind)
        

        // 设置标签显隐
        binding.tagText.visibility = if (item.tags.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the tag's space, so cards with and without tags lay
            // out alike.
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        
        // 初始化选中状态
        val isChecked = item.is_check == 1
        // 初始化标签选中状态
        binding.tagText.run {
            text = item.tags
            isSelected = isChecked
        }
        // 设置整体UI选中状态
        binding.apply {
            itemCard.isSelected = isChecked
            // 视图就绪后更新光效动画
            lightingView.post {
                updateLightingAnimation(binding, isChecked)
            }
        }
        
        binding.nameText.text = item.name
        
        // 使用setVisibleOrGone处理显隐
        binding.countDownText.setVisibleOrGone(true)
        binding.discountInfo.setVisibleOrGone(true)
        
        val countdownTimestamp = item.countNo
        // countNo counts seconds. 0 takes the ended branch, which shows the discount line instead
        // of a countdown.
        if (countdownTimestamp == 0L) {
            // 已结束，显示折扣信息
            binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
            binding.discountInfo.text = item.tagsSub
        } else {
            // 进行中，显示倒计时
            binding.countDownText.setVisibleOrGone(false)
            // Cancelling the timer stored for this position stops a recycled holder's old
            // countdown before a new one is bound.
            var timer = countDownTimers.get(holder.layoutPosition)
            timer?.cancel()
            // Seconds to milliseconds. A negative countNo falls back to 600000 ms, a ten-minute
            // countdown.
            var timestamp = item.countNo * 1000
            if (timestamp <= 0L) {
                timestamp = 600000L
            }
            // A 10 ms interval lets the hundredths field change on each tick.
            timer = CountDownTimer(null, timestamp, 10L)
            timer.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Writing the remaining seconds back means a later rebind restarts from what
                    // is left. Example: 125430 ms left gives countNo 125, hundredths 43, seconds 5
                    // and minutes 2, shown as 02:05:43. Minutes wrap at 60, so hours never appear.
                    item.countNo = millisUntilFinished / 1000
                    val millis = millisUntilFinished % 1000/10
                    val seconds = item.countNo % 60
                    val minutes = (item.countNo / 60) % 60
                    binding.countDownText.text =
                        "${minutes.toString().padStart(2, '0')}:${
                            seconds.toString().padStart(2, '0')
                        }:${millis.toString().padStart(2, '0')}"
                }
                
                override fun onFinish() {
                    timer?.cancel()
                    // With countNo at 0, a later bind of this item takes the ended branch.
                    item.countNo = 0
                    binding.countDownText.setVisibleOrGone(true)
                    binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
                    binding.discountInfo.text = item.tagsSub
                }
            })
            timer.start()

            countDownTimers.put(holder.layoutPosition, timer)
        }

        // 折扣和倒计时都不存在或不显示时，desc布局不占位
        val shouldHideDesc =
            binding.discountInfo.visibility == View.GONE && binding.countDownText.visibility == View.GONE
        binding.descLayout.setVisibleOrGone(shouldHideDesc)
        // 按JSON配置展示不同字号的价格文本
        binding.packageDiscountPrice.setPriceText(item.showPrice)
    }

    @SuppressLint("DiscouragedApi")
    fun AppCompatTextView.setPriceText(showPrice: String?) {
        // Null or empty JSON returns early and leaves whatever text the view already holds.
        if (showPrice.isNullOrEmpty()) {
            return
        }

        try {
            with(SpanUtils.with(this)) {
                // Expects a JSON list of ShowPriceTextBean. Example: entries with sizes 12 and 24
                // give a smaller and then a larger segment, sized by the dimen resources sp_12 and
                // sp_24.
                val arrayTextData = GsonUtils.fromJson<List<ShowPriceTextBean>>(
                    showPrice, object : TypeToken<List<ShowPriceTextBean>>() {}.type
                )
                arrayTextData.forEach {
                    val freetypePriceColor = com.elvivan.lib_vip_res.R.color.package_discount_price_color
                    // getIdentifier returns 0 when no sp_<size> dimen exists, and
                    // getDimensionPixelSize then throws. The catch below absorbs that, and bad
                    // JSON, leaving the view's text unchanged.
                    val fontSize = this@MemberPackageHorizontalAdapter.context.resources
                        .getIdentifier("sp_${it.size}", "dimen", this@MemberPackageHorizontalAdapter.context.packageName)
                        .run { this@MemberPackageHorizontalAdapter.context.resources.getDimensionPixelSize(this) }
                    // All segments share one price colour; only the font size varies per segment.
                    append(it.text).setForegroundColor(this@MemberPackageHorizontalAdapter.context.getContextColor(freetypePriceColor))
                        .setFontSize(fontSize)
                }
                // create() builds the spanned string and sets it on this text view.
                create()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选中第一个select_flag为0的套餐
     */
    fun selectFirstUnselected() {
        // select_flag is a separate field from is_check. The first entry whose select_flag is 0
        // becomes checked, and any earlier checked card is cleared. Nothing changes when no entry
        // matches.
        val int = data.indexOfFirst { it.select_flag == 0 }
        if (int != -1) {
            selectPosition(int)
        }
    }
}
