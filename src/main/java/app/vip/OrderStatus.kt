/*
 * Order constants: numeric modes one to three, the order kinds ring, member and common, and string
 * status values for payment, signing, upgrade and cancel states.
 */
package app.vip

/**
 * 订单相关常量
 *
 */
object OrderStatus {
    const val MODE_ONE = 1

    const val MODE_TWO = 2

    const val MODE_THREE = 3

    const val RING = "ring"

    const val MEMBER = "member"

    const val COMMON = "common"

    const val UNPAID = "unpaid"
    const val UPGRADE = "upgrade"
    const val CANCELED = "canceled"
    const val HIGH_PRICE = "highPrice"
    const val UNSIGNED = "unsigned"
    const val INTEGRAL = "integral"
    const val SIGNED = "signed"
    const val PAID = "paid"
    const val TERMINATED = "terminated"
}
