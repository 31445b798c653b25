/*
 * Server endpoint paths for content paging, upgrade checks and subscription status, kept as
 * compile-time string constants.
 */
package app.api

object ApiPaths {

    /** 空字符串路径。*/
    const val EMPTY_PATH = ""

    /** 内容分页。*/
    const val CONTENT_PAGE_PATH = "/open/common/content/get/page"

    /**
     * 升级接口
     */
    const val APP_UPGRADE_CHECK_PATH = "/open/common/app/upgrade/check"

    /**
     * Endpoint for the user's subscription status.
     */
    const val USER_SUBSCRIBE_STATUS_PATH = "/open/common/order/user/subscribe/status"

    /**
     * 订阅显示状态接口
     */
    const val SHOW_SUBSCRIBE_PATH = "/open/common/order/show/subscribe"
}
