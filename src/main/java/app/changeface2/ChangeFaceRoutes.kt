/*
 * Maps destination names to slash-separated path strings, held as compile-time constants in one
 * object with no state and no call order. Each path starts with /changeFace, and its second
 * segment is one of preview, reloading, callshow, mine, effect, fragment or service. A few paths
 * add a third segment, face or extra. The last segment is a name ending in Activity, Fragment or
 * ServiceImpl. No two constants share a string. As const vals, the paths are inlined wherever they
 * are read.
 */
package app.changeface2

object ChangeFaceRoutes {
    const val picPreviewPath = "/changeFace/preview/PicPreviewFragment"

    const val reloadingPictureMakingPath = "/changeFace/reloading/ReloadingPictureMakingActivity"

    const val callShowPath = "/changeFace/callshow/CallShowActivity"

    const val myCollectionPath = "/changeFace/mine/MyCollectionActivity"

    const val effectPath = "/changeFace/effect/EffectFragment"

    /**
     * The group segment does not follow the name's prefix: this call-show page sits under
     * reloading, while CallShowActivity at callShowPath sits under callshow.
     */
    const val callShowSpecialDetailsPath = "/changeFace/reloading/CallShowSpecialDetailsActivity"

    /**
     * This path adds a third segment, face, as reloadingSearchResultPath also does, so paths are
     * not fixed at three segments.
     */
    const val reloadingSearchPath = "/changeFace/reloading/face/ReloadingSearchActivity"

    /**
     * Only this path and callShowListPath sit under reloading/extra.
     */
    const val callShowRecommendListPath = "/changeFace/reloading/extra/CallShowRecommendListFragment"

    const val reloadingListPath = "/changeFace/reloading/ReloadingListFragment"

    const val callShowListPath = "/changeFace/reloading/extra/CallShowListFragment"

    const val remakeWallPagerPath = "/changeFace/mine/RemakeWallPagerActivity"

    const val reloadingPictureMakeSuccessPath = "/changeFace/reloading/ReloadingPictureMakeSuccessActivity"

    const val videoPreviewPath = "/changeFace/preview/VideoPreviewFragment"

    const val reloadingPreviewPath = "/changeFace/reloading/ReloadingPreviewActivity"

    const val reloadingVideoSaveSuccessPath = "/changeFace/reloading/ReloadingVideoSaveSuccessActivity"

    const val reloadingVideoMakeSuccessPath = "/changeFace/reloading/ReloadingVideoMakeSuccessActivity"

    const val callShowMakingPath = "/changeFace/reloading/CallShowMakingActivity"

    const val effectAvatarPath = "/changeFace/effect/EffectAvatarFragment"

    const val setCallShowPayPath = "/changeFace/reloading/SetCallShowPayActivity"

    const val callShowMakeSuccessPath = "/changeFace/reloading/CallShowMakeSuccessActivity"

    /**
     * This entrance page sits under mine, while callShowManagePath sits under reloading.
     */
    const val callShowManageEntrancePath = "/changeFace/mine/CallShowManageEntranceActivity"

    const val reloadingRecommendListPath = "/changeFace/reloading/ReloadingRecommendListFragment"

    const val wallPagerManagePath = "/changeFace/reloading/WallPagerManageActivity"

    /**
     * The last segment writes AD in capitals, unlike the constant name, and the string is used
     * exactly as written.
     */
    const val diversionAdPath = "/changeFace/reloading/DiversionADActivity"

    const val equityCodeCenterPath = "/changeFace/mine/EquityCodeCenterActivity"

    const val callShowMyCollectionListPath = "/changeFace/callshow/CallShowMyCollectionListFragment"

    const val changeFaceFragmentPath = "/changeFace/fragment/ChangeFaceFragment"

    const val effectPictureMakeSuccessPath = "/changeFace/effect/EffectPictureMakeSuccessActivity"

    const val callShowMyPurchaseListPath = "/changeFace/callshow/CallShowMyPurchaseListFragment"

    const val shareUserPath = "/changeFace/reloading/ShareUserActivity"

    const val collectionVideoFaceListPath = "/changeFace/mine/CollectionVideoFaceListFragment"

    const val remakeCallShowPath = "/changeFace/mine/RemakeCallShowActivity"

    const val changePhotoFaceFragmentPath = "/changeFace/fragment/ChangePhotoFaceFragment"

    const val callShowManagePath = "/changeFace/reloading/CallShowManageActivity"

    const val reloadingSearchResultPath = "/changeFace/reloading/face/ReloadingSearchResultActivity"

    const val setCallShowSuccessPath = "/changeFace/reloading/SetCallShowSuccessActivity"

    const val callShowPreviewPath = "/changeFace/reloading/CallShowPreviewActivity"

    const val myWallPagerPreviewPath = "/changeFace/mine/MyWallPagerPreviewActivity"

    const val reloadingVideoMakingPath = "/changeFace/reloading/ReloadingVideoMakingActivity"

    const val reloadingSpecialListPath = "/changeFace/reloading/ReloadingSpecialListActivity"

    const val effectPictureVideoPath = "/changeFace/effect/EffectPictureVideoActivity"

    const val callShowMyReloadingListPath = "/changeFace/callshow/CallShowMyReloadingListFragment"

    /**
     * This is the only path whose last segment ends in ServiceImpl rather than Activity or
     * Fragment, and the only one under the service segment.
     */
    const val changeFaceServicePath = "/changeFace/service/ChangeFaceServiceImpl"

    const val setWallPagerPayPath = "/changeFace/reloading/SetWallPagerPayActivity"

    const val changeVideoFaceFragmentPath = "/changeFace/fragment/ChangeVideoFaceFragment"

    const val setWallPagerSuccessPath = "/changeFace/reloading/SetWallPagerSuccessActivity"

    const val reloadingSpecialDetailsPath = "/changeFace/reloading/ReloadingSpecialDetailsActivity"
}
