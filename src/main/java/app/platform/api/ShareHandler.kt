/*
 * Contract for sharing content, with the outcome reported through ShareCallback.
 */
package app.platform.api

import android.app.Activity
import app.platform.callback.ShareCallback

interface ShareHandler<T : ShareInfo> {

    /**
     * 分享
     */
    fun share(activity: Activity, shareInfo: T, shareCallback: ShareCallback)
}
