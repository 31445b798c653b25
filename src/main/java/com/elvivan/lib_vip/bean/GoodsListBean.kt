/*
 * Holds one goods entry for a VIP purchase list, as mutable fields plus computed properties for
 * the payable price, subscription status, coupon discount and the display time unit. realPrice
 * reads exchange through isSubscribe, then deduct, and substitutes zero for null amounts, so
 * callers always get a non-null BigDecimal.
 */
package com.elvivan.lib_vip.bean

import java.math.BigDecimal
import java.math.BigInteger

class GoodsListBean {
    var id: Long = 0//商品id
    var couponId: Long = 0//优惠券id
    var channel: String? = ""//channel
    var name: String? = ""//商品名称
    var innerName: String? = ""//商品名称
    var images: String? = ""//图片
    var price: BigDecimal? = BigDecimal(0)//原价
    /**
     * Null means no coupon, and discountAmount reads it as zero.
     */
    var couponAmount: BigDecimal? = null//商品优惠价格
    var description: String? = ""//商品描述
    var tags: String? = ""//商品标签
    var tagsSub: String? = ""//商品副标签
    var payType: String? = ""
    var payPeriod: String? = ""
    var showPrice: String? = ""//优惠文案
    var select_flag: Int = 0
    var sort: Int = 0 // 排序
    var countFlag: Int = 0
    var countNo: Long = 0
    var status: Int = 0
    var doctrine: String? = ""//幅度
    var firstDuration: Int = 0//可以购买的时长
    var equity_code_id: Long = 0  // 权益码
    var firstPrice: BigDecimal? = null //首次购买的价格
    var duration: Int = 0  // 当前商品可以购买的时长
    var exchange: Int = 1   // 1-普通商品 2-订阅会员
    var deduct: Int = 0     // 2:首次可以优惠
    /**
     * A null value reaches callers through gType as an empty string.
     */
    var goodsType: String? = null
    var lifelongFlag: Int = 0
    var is_check: Int = 0
    var discountPrice: Int = 0 // 折扣价
    var timeUnit: Int = 1     // 时间单位  1天 2小时 3秒  4分 5周 6月 7季 8年
    val realPrice: BigDecimal
        get() = if (isSubscribe) {
            // Only a subscription with deduct 2 uses firstPrice. For example, exchange=2, deduct=2
            // and firstPrice=null gives 0, not price. Any other combination charges price.
            if (deduct == 2) {
                firstPrice ?: BigDecimal(BigInteger.ZERO)//首次购买价格
            } else {
                price ?: BigDecimal(BigInteger.ZERO)
            }
        } else {
            price ?: BigDecimal(BigInteger.ZERO)
        }

    val isSubscribe: Boolean
        get() = exchange == 2

    val gType: String
        get() = goodsType ?: ""

    val discountAmount: BigDecimal
        get() = couponAmount ?: BigDecimal(BigInteger.ZERO)

    val showTimeUnit: String
        get() {
            return when (timeUnit) {
                1 -> "天"
                2 -> "小时"
                3 -> "秒"
                4 -> "分"
                5 -> "周"
                6 -> "月"
                7 -> "季"
                8 -> "年"
                else -> "天"
            }
        }
}
