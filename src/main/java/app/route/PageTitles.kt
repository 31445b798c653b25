/*
 * Compile-time string constants, one per page, so each title can be used in annotations, when
 * branches and other constant contexts.
 */
package app.route

/**
 *
 * Desc: 所有可用的页面标题
 *
 */
object PageTitles {

    const val wallpaperListPage = "壁纸列表页"
    const val wallpaperDetailPage = "壁纸详情页"
    const val themePage = "主题页面"
    const val widgetListPage = "组件列表页面"
    const val widgetDetailPage = "组件详情页面"
    const val chargeAnimationDetailPage = "充电动画详情页"
    const val skinDetailPage = "皮肤详情页"
    const val minePage = "我的页面"
}
