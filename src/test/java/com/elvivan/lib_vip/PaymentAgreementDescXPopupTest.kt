/*
 * Checks that the payment-agreement popup keeps its start button disabled until a countdown ends.
 * The popup is hosted in a plain activity with package data, a description text and a count of 3,
 * and the main looper's clock is advanced so the timer fires; the click listener runs only after
 * the button is enabled and the looper is idled again.
 */
package com.elvivan.lib_vip

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentAgreementDescXPopupTest {

    @Test
    fun theTrialStartsOnlyAfterTheCountdown() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        var started = false
        val popup = PaymentAgreementDescXPopup(activity).apply {
            setPackageData(GoodsListBean(), RulePopWindowInfoBean(startDesc = "首月9.9元"), 3)
            setOnStartNextStepClickListener { started = true }
        }
        XPopup.Builder(activity).asCustom(popup).show()
        val start = popup.popupImplView.findViewById<TextView>(R.id.start_next_step)
        assertEquals("首月9.9元", popup.popupImplView.findViewById<TextView>(me.charity.core.R.id.start_desc).text)
        assertFalse(start.isEnabled)
        // Four seconds on the looper clock lets the countdown finish, so the button must be
        // enabled afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(start.isEnabled)
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started)
    }
}
