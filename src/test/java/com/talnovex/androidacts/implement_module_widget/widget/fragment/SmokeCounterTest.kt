/*
 * Robolectric checks of the quit-smoking counter screen, opened through its ARouter route and
 * built from the recorded intent. The Rx io and main schedulers are swapped for trampoline, so
 * database writes and reads finish inside each call, and the widget table is cleared before each
 * test. Helpers read the three totals texts, tap the smoke button and fill the settings dialog.
 * Results are checked on screen, in SmokeSettingsPrefs, and on a placed WiWidgetProvider22 widget
 * that should be refreshed after each cigarette.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.date.ViewUtils
import app.route.Routes
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiSmokeSettingActivity
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiSmokeSettingDialog
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.SmokeSettingsPrefs
import java.time.Duration
import me.charity.core.R as FullR

/** The quit-smoking counter, opened by its route as the app opens pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmokeCounterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun sameThread() {
        // Trampoline runs io and main work on the calling thread, so blockingGet and the screen's
        // loads finish before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        WidgetRoom.getInstance(app).clearWidgets()
        // Shared static click time, reset so a value left by another test can't affect the first
        // tap here.
        ViewUtils.lastClickTime = 0
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun open(componentId: Long): WiSmokeSettingFragment {
        // Navigating records the start intent with componentId as an extra. The activity is then
        // built from that intent rather than launched.
        ARouter.getInstance().build(Routes.smokeSettingActivity).withLong("componentId", componentId).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WiSmokeSettingActivity::class.java, intent).setup().get()
        // Idle so the fragment commit and its first load are done before the fragment is looked
        // up.
        looper.idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<WiSmokeSettingFragment>().single()
    }

    private fun WiSmokeSettingFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun WiSmokeSettingFragment.totals() = listOf(text(FullR.id.tvCount), text(FullR.id.tvPrice), text(FullR.id.tvAmount))

    private fun WiSmokeSettingFragment.smoke() {
        requireView().findViewById<TextView>(FullR.id.btnSmoke).performClick()
        // Advances the looper 1500 ms so work posted with a delay after the tap has run.
        looper.idleFor(Duration.ofMillis(1500))
    }

    private fun WiSmokeSettingFragment.settings(brand: String, price: String, amount: String) {
        // The title bar's third child is taken as its right-side text. The check for 设置 makes a
        // wrong index fail here rather than later.
        val right = requireView().findViewById<TitleBar>(FullR.id.titleBar).getChildAt(2) as TextView
        assertEquals("设置", right.text.toString())
        right.performClick()
        looper.idle()
        // The settings dialog is shown with the tag "dialog" on the same fragment manager as the
        // counter.
        val dialog = parentFragmentManager.findFragmentByTag("dialog") as WiSmokeSettingDialog
        dialog.requireView().findViewById<EditText>(FullR.id.etBrand).setText(brand)
        dialog.requireView().findViewById<EditText>(FullR.id.etPrice).setText(price)
        dialog.requireView().findViewById<EditText>(FullR.id.etAmount).setText(amount)
        dialog.requireView().findViewById<TextView>(FullR.id.tvSure).performClick()
        looper.idle()
    }

    @Test
    fun eachCigaretteCountsItsPriceAndNicotineAndRefreshesTheComponentsWidgets() {
        val counter = open(77)
        // Robolectric keeps a launcher per context; the provider hears the counter with the screen's
        val manager = shadowOf(AppWidgetManager.getInstance(counter.requireActivity()))
        // Places a widget with this provider and layout; the returned id is stored in the design
        // row below.
        val id = manager.createWidget(WiWidgetProvider22::class.java, R.layout.wi_widget_base_provider_22)
        // A saved design of the component not on the home screen, then the placed widget
        WidgetRoom.getInstance(app).addWidget(WidgetDBBean().apply { appWidgetId = -1; componentId = 77; type = 100 })!!.blockingGet()
        WidgetRoom.getInstance(app).addWidget(WidgetDBBean().apply {
            appWidgetId = id; componentId = 77; type = 100; size = 0; timeStamp = 1L; title = "功德+1"; titleColor = "#333333"
        })!!.blockingGet()
        // Fresh state shows a zero count, price and amount, and the default brand 中华.
        assertEquals(listOf("0 支", "0.0 元", "0.00 mg"), counter.totals())
        assertEquals("中华", counter.text(FullR.id.tvBrand))

        counter.settings("玉溪", "1.5", "0.8")
        assertEquals("玉溪", counter.text(FullR.id.tvBrand))
        // Before any cigarette, the placed widget has no title view yet.
        assertNull(manager.getViewFor(id).findViewById<TextView>(R.id.title))
        counter.smoke()
        // One cigarette at price 1.5 and amount 0.8 gives 1 支, 1.5 元 and 0.8 mg. The same tap
        // fills the widget's title from the stored design.
        assertEquals(listOf("1 支", "1.5 元", "0.8 mg"), counter.totals())
        assertEquals("功德+1", manager.getViewFor(id).findViewById<TextView>(R.id.title).text.toString())

        // Blank or not a number: the stored value stays
        counter.settings("", ".", "1")
        // Brand "" and price "." are both rejected, so 玉溪 and 1.5 remain, while amount "1"
        // replaces 0.8.
        assertEquals(listOf("玉溪", "1.5", "1"), listOf(counter.text(FullR.id.tvBrand), SmokeSettingsPrefs.getUnitPrice(), SmokeSettingsPrefs.getUnitAmount()))
    }

    @Test
    fun theSameVersionShowsTheStoredTotalsAndANewOneStartsAgain() {
        // Totals stored under last version 1.0 are shown unchanged when the screen opens.
        SmokeSettingsPrefs.setLastVersion("1.0")
        SmokeSettingsPrefs.setSmokeCount("4"); SmokeSettingsPrefs.setTotalPrice("6.0"); SmokeSettingsPrefs.setTotalAmount("3.2")
        assertEquals(listOf("4 支", "6.0 元", "3.2 mg"), open(-1).totals())

        // With 0.9 stored, opening resets the totals to 0, 0.0 and 0.00 and writes 1.0 as the last
        // version.
        SmokeSettingsPrefs.setLastVersion("0.9")
        assertEquals(listOf("0 支", "0.0 元", "0.00 mg"), open(-1).totals())
        assertEquals(listOf("0", "0.0", "0.00", "1.0"), listOf(SmokeSettingsPrefs.getSmokeCount(),
            SmokeSettingsPrefs.getTotalPrice(), SmokeSettingsPrefs.getTotalAmount(), SmokeSettingsPrefs.getLastVersion()))
    }

    @Test
    fun aTapOnARebuiltScreenIsCounted() {
        val counter = open(-1)
        // Detaching and then attaching rebuilds the fragment's view, so the tap below lands on new
        // views.
        counter.parentFragmentManager.beginTransaction().detach(counter).commitNow()
        counter.parentFragmentManager.beginTransaction().attach(counter).commitNow()
        // ifBlank treats a count that was never written as 0.
        val before = SmokeSettingsPrefs.getSmokeCount().ifBlank { "0" }.toInt()
        counter.smoke()
        assertEquals((before + 1).toString(), SmokeSettingsPrefs.getSmokeCount())
    }
}
