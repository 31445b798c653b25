/*
 * Exercises the VIP-remind popup in a plain activity: a listener records the name of each
 * callback, and the three buttons clicked in order must produce exactly that list. isDefaultADShow
 * is a global switch set before show(), so the ad button is visible when the popup is first
 * displayed.
 */
package com.elvivan.module.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import app.switchconfig.SwitchConfigManager
import com.elvivan.module.auth.widget.dialog.IAAVIPOpenRemindXPopup
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The forced-pay popup: each button reports its own choice; the ad button only where ads may unlock and payment isn't forced. */
@RunWith(RobolectricTestRunner::class)
class IAAVIPOpenRemindXPopupTest {

    @Test
    fun eachButtonReportsItsOwnChoice() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        SwitchConfigManager.isDefaultADShow = true
        val clicks = mutableListOf<String>()
        val popup = IAAVIPOpenRemindXPopup(activity).apply {
            onVIPRemindClickListener = object : IAAVIPOpenRemindXPopup.OnVIPRemindClickListener {
                override fun onBackClick(): Boolean { clicks += "back"; return false }
                override fun onWatchAdClick(): Boolean { clicks += "ad"; return false }
                override fun onStartVipCenterClick(): Boolean { clicks += "vip"; return false }
            }
        }
        XPopup.Builder(activity).asCustom(popup).show()
        // Idling runs the work show() posts before any button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val root = popup.popupImplView
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.start_watch_ad).visibility)
        root.findViewById<View>(R.id.xpopup_close).performClick()
        root.findViewById<View>(R.id.start_watch_ad).performClick()
        root.findViewById<View>(R.id.start_vip_center).performClick()
        assertEquals(listOf("back", "ad", "vip"), clicks)

        // Setting the property on the popup that is already showing must update the view at once,
        // so the check reads the same root without idling.
        popup.forcedPayment = true
        assertEquals(View.GONE, root.findViewById<View>(R.id.start_watch_ad).visibility)
    }
}
