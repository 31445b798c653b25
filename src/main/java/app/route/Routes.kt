/*
 * Builds every route and service path as a compile-time string from three prefixes, so each value
 * can be used in annotations. Services sit under exportModulePath, screens under widgetPath, and
 * one service under implementModuleWidgetPath.
 */
package app.route

/**
 *
 * Desc: 所有路由映射和对应的组件模块名称，和对应module的阿芙罗服务类
 *
 */
object Routes {

    /**
     * Each prefix starts and ends with a slash, so appending a segment like service/WebService
     * yields a full path; changing a prefix changes every route built from it.
     */
    const val exportModulePath = "/exportModule/"
    const val implementModuleWidgetPath = "/implementMoudleWidget/"
    const val widgetPath = "/widget/"

    /**
     * Templates over const values stay constant, so these remain const val; webService resolves to
     * /exportModule/service/WebService.
     */
    const val webService = "${exportModulePath}service/WebService"
    const val loginService = "${exportModulePath}service/LoginService"
    const val mineService = "${exportModulePath}service/MineService"
    const val memberService = "${exportModulePath}service/MemberService"
    const val mainService = "${exportModulePath}service/MainService"


    //我的
    const val myWidgetActivity = "${widgetPath}activity/WiMyWidgetActivity"
    /**
     * Screen paths are widgetPath plus activity/ or fragment/ and the screen name, for example
     * /widget/activity/WiSettingActivity.
     */
    const val settingActivity = "${widgetPath}activity/WiSettingActivity"
    const val settingFragment = "${widgetPath}fragment/WiSettingFragment"
    //我的--充电动画
    const val chargeSettingActivity = "${widgetPath}activity/WiChargeSettingActivity"
    const val chargeSettingFragment = "${widgetPath}fragment/WiChargeSettingFragment"
    //我的fragment
    const val mineFragment = "${widgetPath}fragment/WiMineFragment"
    //壁纸
    const val wallpaperHomeFragment = "${widgetPath}fragment/WiWallpaperHomeFragment"
    const val wallpaperChildFragment = "${widgetPath}fragment/WiWallpaperChildFragment"
    const val wallpaperDetailActivity = "${widgetPath}activity/WiWallPaperDetailActivity"
    const val wallpaperFragment = "${widgetPath}fragment/WiWallPaperFragment"
    const val wallpaperFragmentDetail = "${widgetPath}fragment/WiWallpaperFragmentDetail"
    //主题
    const val themeDetailFragment = "${widgetPath}fragment/WiThemeDetailFragment"
    const val themeDetailActivity = "${widgetPath}activity/WiThemeDetailActivity"
    const val themeChildFragment = "${widgetPath}fragment/WiThemeChildFragment"
    const val themeFragment = "${widgetPath}fragment/WiThemeFragment"
    //皮肤
    const val skinFragment = "${widgetPath}fragment/WiSkinFragment"
    const val skinActivity = "${widgetPath}activity/WiSkinActivity"
    const val skinDetailActivity = "${widgetPath}activity/WiSkinDetailActivity"
    const val skinDetailFragment = "${widgetPath}fragment/WiSkinDetailFragment"
    //关于我们
    const val aboutUsFragment = "${widgetPath}fragment/WiAboutUsFragment"
    const val mainActivity = "${widgetPath}activity/WiMainActivity"
    //充电动画
    const val chargeActivity: String="${widgetPath}activity/WiChargeActivity"
    const val chargeDetailFragment="${widgetPath}fragment/WiChargeDetailFragment"
    const val chargeDetailActivity="${widgetPath}activity/WiChargeDetailActivity"

    /**
     * Unlike the neighbouring entries, this and widgetFragment have no Wi prefix in their last
     * segment, giving /widget/fragment/WidgetListFragment.
     */
    const val widgetListFragment="${widgetPath}fragment/WidgetListFragment"

    const val widgetFragment="${widgetPath}fragment/WidgetFragment"

    //锁屏
    const val lockActivity="${widgetPath}activity/WiLockActivity"

    const val smokeSettingActivity="${widgetPath}activity/WiSmokeSettingActivity"
    const val smokeSettingFragment="${widgetPath}fragment/WiSmokeSettingFragment"
    const val editActivity="${widgetPath}activity/WiEditActivity"

    /**
     * The only route built on implementModuleWidgetPath, resolving to
     * /implementMoudleWidget/service/WidgetService.
     */
    const val implementWidgetService="${implementModuleWidgetPath}service/WidgetService"

}
