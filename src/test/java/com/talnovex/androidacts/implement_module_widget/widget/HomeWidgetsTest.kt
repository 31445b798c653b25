package com.talnovex.androidacts.implement_module_widget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.widget.DecisionWidget
import app.widget.edit2.WidgetDbHelper
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.service.WiBaseService
import com.talnovex.androidacts.implement_module_widget.widget.service.WiVoiceService
import com.talnovex.androidacts.implement_module_widget.widget.service.WidgetService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets, added as the launcher adds them and driven by their clicks. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))
    private val db get() = WidgetDbHelper.createHelper(app)

    @Before
    fun sameThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The store outlives a test; the launcher's ids start again at 1
        WidgetRoom.getInstance(app).clearWidgets()
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        WiBaseService.widgetMap?.clear()
    }

    /** Saves a design as the editor does, then adds it as the launcher's pin success broadcast does. */
    private fun add(bean: WidgetDBBean, provider: Class<out AppWidgetProvider> = WiWidgetProvider22::class.java,
                    layout: Int = R.layout.wi_widget_base_provider_22): Int {
        bean.timeStamp = System.nanoTime(); bean.appWidgetId = -1
        WidgetRoom.getInstance(app).addWidget(bean)!!.blockingGet()
        val id = manager.createWidget(provider, layout)
        manager.getAppWidgetProviderFor(id).onReceive(app, Intent("com.talnovex.widget_add")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra("INSTALL_TIME_STAMP", bean.timeStamp).putExtra("WIDGET_TYPE", bean.type))
        val start = shadowOf(app).nextStartedService
        assertEquals(WidgetService::class.java.name, start.component!!.className)
        Robolectric.buildService(WidgetService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    private fun click(id: Int) {
        manager.getViewFor(id).findViewById<View>(R.id.default_main).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int, view: Int) = manager.getViewFor(id).findViewById<TextView>(view).text.toString()

    @Test
    fun woodenFishShowsItsCountAndEachKnockIsCountedSavedAndSounded() {
        val id = add(WidgetDBBean().apply { type = 100; size = 0; title = "功德+1"; titleColor = "#333333"; knockCount = 3; music = "1,qingcui.mp3" })
        assertEquals(id, db.getBeanByAppWidgetIdSyn(id)!!.appWidgetId)
        assertEquals("功德+1", text(id, R.id.title))
        assertEquals("3次", text(id, R.id.tv_count))

        click(id)
        assertEquals("4次", text(id, R.id.tv_count))
        assertEquals(4, db.getBeanByAppWidgetIdSyn(id)!!.knockCount)
        val voice = shadowOf(app).nextStartedService
        assertEquals(WiVoiceService::class.java.name, voice.component!!.className)
        assertEquals("1,qingcui.mp3", voice.getStringExtra("woodenFishVoice"))
    }

    @Test
    fun airConTogglesItsWindOnEachClick() {
        val id = add(WidgetDBBean().apply { type = 105; size = 0; temperture = 26; isClick = "0" })
        val wind = { (manager.getViewFor(id).findViewById<ViewGroup>(R.id.addWind)).childCount }
        // Putting it on the home screen already switched it: the flag saved is the one shown
        assertEquals("1", db.getBeanByAppWidgetIdSyn(id)!!.isClick)
        assertEquals(0, wind())
        click(id)
        assertEquals("0", db.getBeanByAppWidgetIdSyn(id)!!.isClick)
        assertEquals(1, wind())
    }

    @Test
    fun decisionShowsOneOfItsOptionsWhenClicked() {
        val id = add(WidgetDBBean().apply { type = 108; size = 0; title = "吃什么"; titleColor = "#333333"; optionList = listOf("面条", "米饭") })
        val widget = WiBaseService.widgetMap!![id] as DecisionWidget
        val shown = { widget.holder!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals("吃什么", shown())
        click(id)
        assertTrue(shown() in listOf("面条", "米饭"))
    }

    @Test
    fun deletingAWidgetDropsItFromTheServiceAndTheStore() {
        val id = add(WidgetDBBean().apply { type = 100; size = 0; title = "t"; titleColor = "#333333" })
        assertNotNull(WiBaseService.widgetMap!![id])
        manager.getAppWidgetProviderFor(id).onDeleted(app, intArrayOf(id))
        assertNull(WiBaseService.widgetMap!![id])
        assertNull(db.getBeanByAppWidgetIdSyn(id))
    }
}
