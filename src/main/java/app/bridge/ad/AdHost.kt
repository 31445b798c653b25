/*
 * Declares what an ad host must provide: loading, showing, hiding and dismissing ads by position
 * id and leveInt, fragment or dialog display, readiness, reset and a preview flag.
 */
package app.bridge.ad

import android.content.Context
import androidx.fragment.app.FragmentManager

interface AdHost {
    fun showAd(adPositionId: String?, leveInt: Int)
    fun reset()
    fun isReady(): Boolean
    fun loadAd(adPositionId: String?, leveInt: Int)
    fun hideAd(adPositionId: String?, leveInt: Int)
    fun dismissAd(adPositionId: String?, leveInt: Int)
    fun showFragment(adPositionId: String?, fragmentManager: FragmentManager?)
    fun showDialog(context: Context, fragmentManager: FragmentManager?, adPositionId: String?)
    fun setPreview(isPreview: Boolean?)
}
