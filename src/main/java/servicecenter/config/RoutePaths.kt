/*
 * Gathers route path strings as compile-time constants, one per screen, fragment or implementation
 * class, most formed as /servicecenter/ followed by a group segment and a name. The object has no
 * logic, so changing a value alters only the text handed to whatever looks these paths up.
 */
package servicecenter.config

object RoutePaths {

    const val previewActivityPath = "/servicecenter/preview/PreviewActivity"

    /**
     * 订阅管理页
     */
    const val subscribeManagerActivityPath = "/servicecenter/mine/SubscribeManagerActivity"

    /**
     * 广告预览页
     */
    const val adPreviewFragmentPath = "/servicecenter/preview/ADPreviewFragment"

    /**
     * 帮助和服务界面
     */
    const val helpAndServiceActivityPath = "/servicecenter/mine/HelpAndServiceActivity"

    /**
     * Entrance-group paths (guide page, splash, hot splash, agreement) share the
     * /servicecenter/entrance/ prefix; the group is always the second segment.
     */
    const val guidePageActivityPath = "/servicecenter/entrance/GuidePageActivity"

    /**
     * 与客服聊天
     */
    const val serviceImActivityPath = "/servicecenter/mine/ServiceIMActivity"

    /**
     * 首页
     */
    const val homeFragmentPath = "/servicecenter/home/HomeFragment"

    const val courseActivityPath = "/servicecenter/mine/CourseActivity"

    /**
     * 热启动开屏页
     */
    const val hotSplashActivityPath = "/servicecenter/entrance/HotSplashActivity"

    /**
     * 纯净模式界面
     */
    const val pureModeActivityPath = "/servicecenter/mine/PureModeActivity"

    /**
     * Unlike the screen paths, this one and seviceCenterImplPath have no group segment between
     * /servicecenter/ and the name.
     */
    const val adConfigImplPath = "/servicecenter/ADConfigImpl"

    /**
     * 设置界面
     */
    const val setUpActivityPath = "/servicecenter/mine/SetUpActivity"

    /**
     * 常见问题界面
     */
    const val commonProblemActivityPath = "/servicecenter/mine/CommonProblemActivity"

    const val agreementActivityPath = "/servicecenter/entrance/AgreementActivity"

    const val guidePageFragmentPath = "/servicecenter/entrance/GuidePageFragment"

    /**
     * 调试信息页
     */
    const val debugInfoActivityPath = "/servicecenter/mine/DebugInfoActivity"

    const val seviceCenterImplPath = "/servicecenter/SeviceCenterImpl"

    /**
     * 开屏页界面
     */
    const val splashActivityPath = "/servicecenter/entrance/SplashActivity"

}
