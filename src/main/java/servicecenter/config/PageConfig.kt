/*
 * Holds compile-time constants for page names, numeric codes and type or mode values, and maps a
 * page name to a pair of display titles. getTitles is the only logic. It compares its argument by
 * exact string equality against a subset of the page-name constants and returns a two-element list
 * whose first entry names a page. Every other value, including null and names such as hairPaint or
 * chatGpt, yields the same pair as mine.
 */
package servicecenter.config

object PageConfig {

    const val videoTemplate = "video_template"

    const val hairPaint = "hair_paint"

    /**
     * The codes are String values, so an Int such as 1006 never equals code1006; they have to be
     * compared as text.
     */
    const val code1006 = "1006"

    const val code1007 = "1007"

    const val typeFour = 4

    const val typeMinusFour = -4

    const val faceMakeSuccess = "face_make_success"

    const val specialList = "specialList"

    const val code1011 = "1011"

    const val photoRestoration = "photo_restoration"

    const val home = "home"

    const val guidePage = "guide_page"

    const val typeOne = 1

    const val gromoreSplash = "gromoreSplash"

    const val homeFloat = "home_float"

    const val typeMinusThree = -3

    const val faceSaveWindow = "faceSaveWindow"

    const val chatGpt = "chat_gpt"

    const val typeMinusOne = -1

    const val pictureSegmentation = "picture_segmentation"

    const val ageChange = "age_change"

    const val aiDm = "ai_dm"

    const val photoMove = "photo_move"

    const val gromoreDraw = "gromoreDraw"

    const val splashHotLaunch = "splashHotLaunch"

    const val facePicMakeSuccess = "face_pic_make_success"

    const val subscribeManager = "subscribe_manager"

    const val previewList = "previewList"

    /**
     * MineBottom differs from mine only in case, and string equality is case-sensitive, so
     * getTitles does not match it to the mine branch; it reaches the else branch, which returns
     * the same pair.
     */
    const val mineBottom = "MineBottom"

    const val quitWindow = "QuitWindow"

    const val splashPage = "splash_page"

    const val typeThree = 3

    const val code1001 = "1001"

    const val code1005 = "1005"

    const val typeTwo = 2

    const val faceSuccBackToMainPage = "faceSuccBackToMainPage"

    const val typeMinusFive = -5

    const val callshowList = "callshowList"

    const val faceList = "faceList"

    const val equityCodeCenter = "equity_code_center"

    const val isCustomAnim = "isCustomAnim"

    const val code1004 = "1004"

    const val gromoreHorFeed = "gromoreHorFeed"

    const val typeFive = 5

    const val faceVideo = "face_video"

    const val faceEffect = "face_effect"

    const val mine = "mine"

    const val splashEnterMainPage = "splashEnterMainPage"

    const val orderFrom = "orderFrom"

    const val gromoreVerFeed = "gromoreVerFeed"

    const val storeList = "storeList"

    const val gromoreInterFull = "gromoreInterFull"

    const val avatar = "avatar"

    const val photoColouration = "photo_colouration"

    /**
     * modeOne, modeTwo and modeThree hold 1, 2 and 3, the same values as typeOne, typeTwo and
     * typeThree, so an Int compared against both sets cannot tell a mode from a type.
     */
    const val modeTwo = 2

    const val katong = "katong"

    const val splashCodeLaunch = "splashCodeLaunch"

    const val faceMakingBottom = "faceMakingBottom"

    const val modeOne = 1

    const val typeMinusSix = -6

    const val styleTrans = "style_trans"

    const val faceCartoon = "face_cartoon"

    const val code1003 = "1003"

    const val faceMaking = "face_making"

    const val isCreateCoupon = "isCreateCoupon"

    const val callShow = "call_show"

    const val modeThree = 3

    const val typeMinusTwo = -2

    const val collectionList = "collectionList"

    const val isStartFromGuide = "isStartFromGuide"

    const val paintFilter = "paint_filter"

    const val genderChange = "gender_change"

    /**
     * 返回页面名称对应的两个标题，未知或为空时返回“我的”页的标题
     */
    fun getTitles(pageName: String?): List<String> {
        // Declared without a value and assigned in exactly one branch; the else branch makes the
        // when exhaustive, which the compiler needs before titles can be read.
        val titles: List<String>
        when (pageName) {
            ageChange -> titles = listOf(
                "时光相机页",
                "变换年龄"
            )
            faceEffect -> titles =
                listOf("特效预览页", "特效制作")
            photoColouration -> titles = listOf(
                "照片上色页",
                "照片上色"
            )
            photoRestoration -> titles = listOf(
                "老照片修复页",
                "老照片修复"
            )
            faceMaking -> titles = listOf(
                "AI换脸制作中页",
                "换脸加速制作"
            )
            facePicMakeSuccess -> titles = listOf(
                "图片换脸成功页",
                "保存图片"
            )
            avatar -> titles =
                listOf("人像特效页", "人像特效")
            katong -> titles =
                listOf("卡通头像页", "卡通头像")
            callShow -> titles = listOf("来电秀预览页", "来电秀制作")
            home -> titles = listOf("首页", "首页")
            // Same list as the else branch, so a caller cannot tell a mine lookup from an unknown
            // or null one by the result.
            mine -> titles = listOf("我的", "会员铭牌")
            guidePage -> titles =
                listOf("引导页", "引导页")
            aiDm -> titles =
                listOf("AI动画预览页", "AI动画制作")
            paintFilter -> titles = listOf(
                "名画滤镜页",
                "名画滤镜"
            )
            splashPage -> titles =
                listOf("开屏页", "开屏页")
            faceVideo -> titles = listOf(
                "AI换脸预览页",
                "换脸制作"
            )
            // homeFloat shares its first title with home; only the second entry differs between
            // the two.
            homeFloat -> titles =
                listOf("首页", "悬浮球")
            faceMakeSuccess -> titles = listOf(
                "AI换脸成功页",
                "保存视频"
            )
            genderChange -> titles = listOf(
                "异性的你页",
                "变换性别"
            )
            else -> titles = (listOf("我的", "会员铭牌"))
        }
        // Each branch builds a new list with listOf, typed as read-only, so callers cannot add or
        // remove entries through it.
        return titles
    }
}
