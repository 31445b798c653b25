/*
 * Keeps request paths as compile-time constants, each rooted at /open/common and grouped by
 * member, order and introduction resources, so callers can use them in annotations.
 */
package api.endpoints

/**
 * Centralized API paths
 */
object ApiPaths {
  const val memberComplianceListPath = "/open/common/member/listCompliance"
  const val formatCompliancePath = "/open/common/member/formatCompliance"
  const val goodsListPath = "/open/common/member/goodsList"
  const val orderStatusPath = "/open/common/order/get/status"
  /**
   * Each payment channel has its own order-creation path beside the status lookup.
   */
  const val aliPayOrderPath = "/open/common/order/aliPayOrder"
  const val wechatPayOrderPath = "/open/common/order/wechatPayOrder"
  const val ringPayOrderPath = "/open/common/order/ringPayOrder"
  const val introductionTextListPath = "/open/common/introduction/text/list"
  const val introductionPictureListPath = "/open/common/introduction/picture/list"
}
