/*
 * Drives the service-centre screens under Robolectric: each test builds one activity through its
 * full lifecycle, acts on a view or bridge handler, then checks rendered text, the shared
 * SwitchConfigManager flags, a toast, or whether the activity is finishing. SdkParams and
 * SwitchConfigManager are global, so anything a screen reads must be set before setup(). Popups
 * live in dialog windows and are reached through ShadowDialog with the recursive findViewsOfType
 * helper.
 */
package com.elvivan.implement_module_servicecenter

import android.widget.TextView
import app.switchconfig.SwitchConfigManager
import android.os.Looper
import com.elvivan.implement_module_servicecenter.entrance.activity.HotSplashActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import com.elvivan.implement_module_servicecenter.mine.activity.CommonProblemActivity
import com.elvivan.implement_module_servicecenter.mine.activity.ContactServiceActivity
import com.elvivan.implement_module_servicecenter.bean.ContactServiceIMBean
import org.json.JSONArray
import com.elvivan.implement_module_servicecenter.mine.activity.DebugInfoActivity
import com.elvivan.implement_module_servicecenter.mine.activity.ServiceIMActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.elvivan.implement_module_servicecenter.mine.activity.PureModeActivity
import com.lxj.xpopup.impl.InputConfirmPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sdk.SdkParams

@RunWith(RobolectricTestRunner::class)
class ServiceCentreScreensTest {

    @Test
    fun debugInfoShowsTheIdsAndSavesTheApiDomain() {
        // Set before setup(), because the assertion right after setup expects the id already in
        // the debug text.
        SdkParams.setDeviceId("dev-42")
        val activity = Robolectric.buildActivity(DebugInfoActivity::class.java).setup().get()
        assertTrue(activity.mBinding.debugInfo.text.contains("服务端下发设备标识：dev-42"))

        // The right title action opens an input popup in a separate dialog window, so it is
        // searched from the latest dialog's decor view rather than the activity.
        activity.getTitleBar()!!.let { activity.onRightClick(it) }
        val popup = ShadowDialog.getLatestDialog().window!!.decorView.findViewsOfType(InputConfirmPopupView::class.java).first()
        popup.editText.setText("http://127.0.0.1:8089/")
        // The confirm button is picked by its label, because the search returns every TextView in
        // the popup, including the EditText.
        popup.findViewsOfType(TextView::class.java).first { it.text == "确定" }.performClick()
        assertEquals("http://127.0.0.1:8089/", SwitchConfigManager.apiDomain)
    }

    @Test
    fun pureModeTogglesThePushAndAdSwitches() {
        val activity = Robolectric.buildActivity(PureModeActivity::class.java).setup().get()
        // Push starts selected; one click each turns push off and no-ad mode on, and both results
        // are read from the shared switch config, not only from the views.
        assertTrue(activity.mBinding.noticePush.isSelected)
        activity.mBinding.noticePush.performClick()
        activity.mBinding.adSwitch.performClick()
        assertEquals(false, SwitchConfigManager.isPushOn)
        assertTrue(SwitchConfigManager.isNoADMode && activity.mBinding.adSwitch.isSelected)
    }

    @Test
    fun withoutTheChatServiceTheChatPageSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(ServiceIMActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("暂时无法联系客服", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFeedbacksUserInfoForTheChatIsAJsonListThatKeepsAQuotedRefundReason() {
        val activity = Robolectric.buildActivity(ContactServiceActivity::class.java).setup().get()
        // The reason contains embedded double quotes, so the parsed array still having 11 entries
        // and entry 9 returning the exact string shows the quotes were escaped.
        val reason = "买错了\"尺寸\""
        val fields = JSONArray(activity.buildUserInfoJson(ContactServiceIMBean(refundReason = reason, userMobile = "13800000000")))
        assertEquals(11, fields.length())
        assertEquals(reason, fields.getJSONObject(9).getString("value"))
    }

    @Test
    fun theFaqPagesGoBackHandlerClosesThePage() {
        val activity = Robolectric.buildActivity(CommonProblemActivity::class.java).setup().get()
        assertTrue(shadowOf(activity.mBinding.webView).lastLoadedUrl.startsWith("https://pages.service.example/#/faq?tenantCode=1009"))
        // Calling the bridge handler does what the web page would do; idling lets the posted
        // handler run before finishing is checked.
        activity.mBinding.webView.callHandler("handleGoBack", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHotSplashShowsItsAdAndClosesWithIt() {
        val activity = Robolectric.buildActivity(HotSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.mBinding.adContainer.childCount)
        assertFalse(activity.isFinishing)
        // The first idle lets the ad attach one view; six more seconds on the looper clock must
        // close the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search: a matching view is returned alone without searching inside it, otherwise
     * a ViewGroup yields its children's matches in child order, and any other view yields nothing.
     */
    private fun <T : android.view.View> android.view.View.findViewsOfType(cls: Class<T>): List<T> =
        if (cls.isInstance(this)) listOf(cls.cast(this)!!)
        else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsOfType(cls) } else emptyList()
}
