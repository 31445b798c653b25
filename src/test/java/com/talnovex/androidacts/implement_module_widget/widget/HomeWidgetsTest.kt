/*
 * Each test builds a WidgetDBBean design and passes it to add(), which saves it, pins it through
 * WidgetPinner and runs the WidgetService that the pin starts. The test then reads the new
 * widget's launcher views from the shadow AppWidgetManager and its saved row through
 * WidgetDbHelper. Clicks, provider broadcasts and alarm intents replayed into WiAlarmService drive
 * the widget from there. Assertions check the redrawn views, the stored row, the services and
 * activities started, and the alarms still scheduled. Setup runs the RxJava IO and main schedulers
 * inline and routes the editor path to a local activity. Teardown restores the schedulers and
 * empties WiBaseService.widgetMap.
 */
package com.talnovex.androidacts.implement_module_widget.widget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiConfig
import app.date.WidgetPinner
import app.widget.DayCommemorationWidget
import app.widget.DecisionWidget
import app.widget.ImgTabWidget
import app.widget.NewsWidget
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetListFactory
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiWidgetDialogFragment
import com.talnovex.androidacts.implement_module_widget.widget.service.WiToDoRemoteService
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
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import testkit.runMainUntil

/**
 * The home-screen widgets, added as the launcher adds them and driven by their clicks. Native
 * graphics: the widgets draw their cards into bitmaps as a device does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWidgetsTest {
    /** Where the edit clicks lead in these tests. */
    class EditorActivity : Activity()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are getters, not stored values, so every use looks up the manager's shadow and a
     * helper again instead of keeping one for the whole test.
     */
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))
    private val db get() = WidgetDbHelper.createHelper(app)

    @Before
    fun sameThread() {
        /**
         * Trampoline runs scheduled work on the calling thread at once. A subscription started by
         * a pin, a click or a service has therefore finished before the next assertion reads the
         * store or the views. The hot-search tests undo this on purpose.
         */
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The store outlives a test; the launcher's ids start again at 1
        WidgetRoom.getInstance(app).clearWidgets()
        /**
         * Maps the editor route to EditorActivity, so an edit click that navigates through ARouter
         * starts an activity that nextStartedActivity can see and the tests can check the
         * componentId extra on it.
         */
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/widget/activity/WiEditActivity"] = RouteMeta.build(RouteType.ACTIVITY, EditorActivity::class.java,
                "/widget/activity/WiEditActivity", "widget", null, -1, Int.MIN_VALUE)
        })
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // widgetMap is shared across tests and keyed by widget id. Because ids repeat from test to
        // test, a leftover entry would be read as the next test's widget. The safe call covers a
        // map that was never created.
        WiBaseService.widgetMap?.clear()
    }

    /** A screen to pin from; the editor pins the same way. */
    class PinHost : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * The activity is built lazily on first use, which is the pin inside add() or the direct pin
     * in the unsupported-launcher test.
     */
    private val host by lazy { Robolectric.buildActivity(PinHost::class.java).setup().get() }

    /**
     * Saves a design as the editor does and pins it: the launcher adds it under a new id and sends
     * the pin's success broadcast to the size's provider, which starts WidgetService.
     */
    private fun add(bean: WidgetDBBean): Int {
        // Each design gets its own timeStamp, so several designs added in one test do not share
        // one. appWidgetId -1 stands for a design not yet on the home screen. The first test
        // checks that the stored row carries the launcher's id after placement.
        bean.timeStamp = System.nanoTime(); bean.appWidgetId = -1
        WidgetRoom.getInstance(app).addWidget(bean)!!.blockingGet()
        // The flag has to be set before pinning. With it false, the guide-dialog test shows that
        // no service is started and add() would fail at nextStartedService.
        manager.setRequestPinAppWidgetSupported(true)
        WidgetPinner.pinWidget(host, WidgetListFactory.convertToEditUpInfo(bean, false))
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric only records started services, so the intent the pin produced is replayed
        // into a WidgetService built here. That replay is what actually places the widget.
        val start = shadowOf(app).nextStartedService
        assertEquals(WidgetService::class.java.name, start.component!!.className)
        Robolectric.buildService(WidgetService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The new widget's id comes from the start intent. A -1 would mean the intent carried no
        // id.
        return start.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
    }

    private fun click(id: Int) {
        // default_main lives in the RemoteViews that the shadow manager inflated for this id.
        // Clicking it is expected to fire the pending intent the widget set on it, and the idle
        // lets the resulting broadcast or service run.
        manager.getViewFor(id).findViewById<View>(R.id.default_main).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fires the alarm a widget armed, as AlarmManager does. */
    private fun fire(action: String) {
        // Takes the last scheduled alarm whose saved intent has the given action, and throws if
        // there is none. AlarmManager's shadow only records alarms, so the saved intent is run
        // through a fresh WiAlarmService to act out the firing.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .last { shadowOf(it.operation).savedIntent.action == action }
        Robolectric.buildService(WiAlarmService::class.java, shadowOf(alarm.operation).savedIntent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads a private field by reflection, for holders the widget classes do not expose. The cast
     * to T is unchecked, so a wrong type fails where the value is used, not here.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /**
     * Fetches the launcher's view again on every call, so it reflects the latest RemoteViews
     * update rather than an older inflation.
     */
    private fun text(id: Int, view: Int) = manager.getViewFor(id).findViewById<TextView>(view).text.toString()

    @Test
    fun woodenFishShowsItsCountAndEachKnockIsCountedSavedAndSounded() {
        // knockCount 3 is expected to show as "3次". One click should raise it to 4 both on screen
        // and in the stored row, and start WiVoiceService with the bean's music string under
        // "woodenFishVoice".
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
        // Counts the children of addWind: one is expected while isClick is "0" and none once a
        // click has stored "1".
        val wind = { (manager.getViewFor(id).findViewById<ViewGroup>(R.id.addWind)).childCount }
        // Putting it on the home screen keeps the saved flag; only a click switches it
        assertEquals("0", db.getBeanByAppWidgetIdSyn(id)!!.isClick)
        assertEquals(1, wind())
        click(id)
        assertEquals("1", db.getBeanByAppWidgetIdSyn(id)!!.isClick)
        assertEquals(0, wind())
        // The launcher's routine update redraws it without switching it
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WiWidgetProvider22::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", db.getBeanByAppWidgetIdSyn(id)!!.isClick)
        assertEquals(0, wind())
    }

    @Test
    fun theLaunchersUpdateRedrawsAPlacedRoadSignFromItsSavedDesign() {
        val id = add(WidgetDBBean().apply { type = 101; size = 0; title = "路牌"; titleColor = "#333333"; bgColor = "#FF0000" })
        // Samples the card bitmap at half its width and a fifth of its height, a point the test
        // expects bgColor to fill. #FF0000 reads back as Color.RED. After the stored bgColor
        // becomes #0000FF, the update broadcast is expected to redraw it as Color.BLUE.
        val background = { (manager.getViewFor(id).findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 5) } }
        assertEquals(Color.RED, background())
        db.updateWidgetBeanSyn(db.getBeanByAppWidgetIdSyn(id)!!.apply { bgColor = "#0000FF" })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WiWidgetProvider22::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.BLUE, background())
    }

    @Test
    fun decisionShowsOneOfItsOptionsWhenClicked() {
        val id = add(WidgetDBBean().apply { type = 108; size = 0; title = "吃什么"; titleColor = "#333333"; optionList = listOf("面条", "米饭") })
        // widgetMap holds the live widget object for each id, so the test reads the
        // DecisionWidget's own holder. Before a click tvTitle shows the title, and after one it
        // shows one of optionList's entries, which is not fixed.
        val widget = WiBaseService.widgetMap!![id] as DecisionWidget
        val shown = { widget.holder!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals("吃什么", shown())
        click(id)
        assertTrue(shown() in listOf("面条", "米饭"))
    }

    @Test
    fun deletingAWidgetDropsItFromTheServiceAndTheStoreAndStopsItsAlarm() {
        val id = add(WidgetDBBean().apply { type = 114; size = 0; imgList = listOf("a.png") })
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        assertNotNull(WiBaseService.widgetMap!![id])
        // A type-114 design is expected to arm exactly one alarm when placed. After
        // ACTION_APPWIDGET_DELETED, the map entry, the stored row and that alarm should all be
        // gone.
        assertEquals(1, alarms.scheduledAlarms.size)
        // The launcher tells the provider the widget was removed
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, WiWidgetProvider22::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(WiBaseService.widgetMap!![id])
        assertNull(db.getBeanByAppWidgetIdSyn(id))
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun eachPictureWidgetShowsItsCardAndOpensTheEditorWhenClicked() {
        // Every listed type is added under its own id within this one test. componentId 7 is the
        // value the editor intent must carry. The type string is used as the assertion message, so
        // a failure names the type.
        for (type in listOf(101, 102, 114, 125, 142, 143, 145, 149, 151, 152, 155, 158, 160, 161)) {
            val id = add(WidgetDBBean().apply { this.type = type; size = 0; title = "t$type"; titleColor = "#333333"; componentId = 7 })
            val image = manager.getViewFor(id).findViewById<ImageView>(R.id.image).drawable
            // A bitmap of non-zero width on image shows the card was drawn. A missing or
            // non-bitmap drawable counts as width 0.
            assertTrue("$type", (image as? BitmapDrawable)?.bitmap?.width ?: 0 > 0)
            click(id)
            val editor = shadowOf(app).nextStartedActivity
            assertEquals("$type", EditorActivity::class.java.name, editor.component!!.className)
            assertEquals(7L, editor.getLongExtra("componentId", 0))
        }
    }

    @Test
    fun aToDoItemClickTogglesItAndTheGridReloads() {
        val id = add(WidgetDBBean().apply { type = 122; size = 0; title = "今天"; titleColor = "#333333"
            toDoJson = """[{"name":"买菜","content":"未完成","isChecked":"0"},{"name":"跑步","content":"未完成","isChecked":"0"}]""" })
        // The launcher fills the tapped row's position into the grid's click template
        app.sendBroadcast(Intent("com.talnovex.click_todo_update").setClass(app, WiWidgetProvider22::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("com.talnovex.click_todo_item_extra", 1))
        // Position 1 is the second entry. It is expected to flip to checked with its content
        // changed, in the stored JSON and in the list held by WiToDoRemoteService.
        shadowOf(Looper.getMainLooper()).idle()
        val saved = db.getBeanByAppWidgetIdSyn(id)!!.toDoJson!!
        assertTrue(saved, saved.contains(""""name":"跑步","content":"已完成","isChecked":"1""""))
        assertEquals("1", WiToDoRemoteService.instance().list!![1].isChecked)
    }

    @Test
    fun theCarouselShowsItsNextPictureWhenItsAlarmFires() {
        // Writes two square PNGs, 10 and 20 pixels wide, so the picture on show can be told apart
        // by bitmap width alone. The image alarm is expected to move from the first to the second.
        val pictures = listOf(10, 20).map { size ->
            File(app.filesDir, "p$size.png").apply {
                outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        val id = add(WidgetDBBean().apply { type = 114; size = 0; imgList = pictures; loopTime = 60_000L })
        val shown = {
            val holder = field<Any>(WiBaseService.widgetMap!![id] as ImgTabWidget, "imgHolder")
            ((holder as androidx.recyclerview.widget.RecyclerView.ViewHolder).itemView.findViewById<ImageView>(R.id.iv_bg).drawable as BitmapDrawable).bitmap.width
        }
        assertEquals(10, shown())
        fire("com.talnovex.widget_alarm_update_by_img")
        assertEquals(20, shown())
    }

    @Test
    fun theAnniversaryIsRedrawnAtMidnightAndArmsTheNextOne() {
        // dateMillis is three days of 86,400,000 ms in the past and is expected to read "3天".
        // After the day alarm fires, the widget should hold a new holder, and the last scheduled
        // alarm should fall within the next 24 hours.
        val id = add(WidgetDBBean().apply { type = 125; size = 0; title = "相识"; dateMillis = System.currentTimeMillis() - 3 * 86_400_000L })
        val widget = WiBaseService.widgetMap!![id] as DayCommemorationWidget
        val before = widget.holder
        assertEquals("3天", before!!.itemView.findViewById<TextView>(R.id.tv_content).text.toString())
        fire("com.talnovex.widget_alarm_update_by_day")
        assertTrue(widget.holder !== before)
        val next = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.last().triggerAtTime
        assertTrue(next > System.currentTimeMillis() && next - System.currentTimeMillis() <= 86_400_000L)
    }

    @Test
    fun theWorkerCountsDownToTheEndOfWorkAndRestsOnOtherDays() {
        val all = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        // Working hours of 0:00 to 23:59 on every day in the list put the present moment inside
        // work time. The title is expected to stay the same after the worker alarm fires.
        val working = add(WidgetDBBean().apply { type = 138; size = 1; onLineTime = "0:00"; offLineTime = "23:59"; itemSelectList = all })
        assertEquals("距离下班：", text(working, R.id.title))
        fire("com.talnovex.widget_change_worker")
        assertEquals("距离下班：", text(working, R.id.title))

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and all lists the days from
        // Sunday. Subtracting one therefore indexes today, so a Wednesday gives 4 − 1 = 3.
        // Removing today gives a design that rests now.
        val today = all[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1]
        val resting = add(WidgetDBBean().apply { type = 138; size = 1; onLineTime = "0:00"; offLineTime = "23:59"; itemSelectList = all - today })
        assertEquals("休息中：", text(resting, R.id.title))
    }

    @Test
    fun hotSearchIsFetchedFromTheServerWhenItsAlarmFires() {
        // baseUrl is pointed at the port the stub server reports once it has started, so the
        // widget's fetch goes to it.
        val server = StubServer().apply { start(0) }
        try {
            ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
            val id = add(WidgetDBBean().apply { type = 132; size = 1; title = "热搜"; titleColor = "#333333" })
            // The answer comes on an IO thread and reaches the widget through the main thread
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
            fire("com.talnovex.widget_alarm_update_by_zixun")
            val widget = WiBaseService.widgetMap!![id] as NewsWidget
            val holder = { field<androidx.recyclerview.widget.RecyclerView.ViewHolder>(widget, "holder") }
            val title = { holder().itemView.findViewById<TextView>(R.id.tvTitle).text.toString() }
            runMainUntil("the news title") { title().isNotEmpty() }
            assertEquals("微博热搜", title())
            // The news view is expected to hold five item rows for what the stub server serves.
            assertEquals(5, WiItemZixunMsgTabBinding.bind(holder().itemView).clItems.childCount)
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running
            // for later tests.
            server.stop()
        }
    }

    @Test
    fun appShortcutsOpenTheirAppsAndAMissingAppOpensTheEditor() {
        val url = "https://m.example/app"
        // A type-128 shortcut for this app's own package is expected to open openUrl as the
        // started activity's data.
        val single = add(WidgetDBBean().apply { type = 128; size = 0; appName = "本应用"; packageName = app.packageName; openUrl = url })
        click(single)
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)

        // Type 129 takes its apps from the appList JSON. Its constraint view opens the first
        // entry's URL, while default_main opens the editor with componentId 9. Type 130 with no
        // apps is expected to open the editor too.
        val grid = add(WidgetDBBean().apply { type = 129; size = 1; componentId = 9; titleColor = "#333333"
            appList = """[{"title":"本应用","appName":"本应用","packageName":"${app.packageName}","openUrl":"$url","powerStatus":1},
                {"title":"没装","appName":"没装","packageName":"not.installed.app","powerStatus":1}]""" })
        val view = manager.getViewFor(grid)
        assertEquals("本应用", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<View>(R.id.constraint).performClick()
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        click(grid)
        assertEquals(9L, shadowOf(app).nextStartedActivity.getLongExtra("componentId", 0))

        val noApps = add(WidgetDBBean().apply { type = 130; size = 2; componentId = 9 })
        click(noApps)
        assertEquals(9L, shadowOf(app).nextStartedActivity.getLongExtra("componentId", 0))
    }

    @Test
    fun aLauncherThatCannotPinGetsTheGuideToAddingByHand() {
        // With pinning unsupported, pinWidget is expected to show WiWidgetDialogFragment under the
        // tag "dialog" and start no service.
        manager.setRequestPinAppWidgetSupported(false)
        WidgetPinner.pinWidget(host, WidgetListFactory.convertToEditUpInfo(WidgetDBBean().apply { type = 100; size = 0 }, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.findFragmentByTag("dialog") is WiWidgetDialogFragment)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aWorkerAlarmWhileTheHotSearchLoadsLeavesTheNewsToTheNewsWidget() {
        val server = StubServer().apply { start(0) }
        try {
            ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
            val all = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            val news = add(WidgetDBBean().apply { type = 132; size = 1; title = "热搜"; titleColor = "#333333" })
            add(WidgetDBBean().apply { type = 138; size = 1; onLineTime = "0:00"; offLineTime = "23:59"; itemSelectList = all })
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
            // add() armed both alarms. Their saved intents go into one WiAlarmService instance as
            // start ids 1 and 2, so the worker intent arrives while the news fetch is still
            // pending. The news widget is still expected to receive its title.
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            val intentOf = { action: String -> shadowOf(alarms.last { shadowOf(it.operation).savedIntent.action == action }.operation).savedIntent }
            val service = Robolectric.buildService(WiAlarmService::class.java, intentOf("com.talnovex.widget_alarm_update_by_zixun")).create().startCommand(0, 1)
            service.withIntent(intentOf("com.talnovex.widget_change_worker")).startCommand(0, 2)
            val widget = WiBaseService.widgetMap!![news] as NewsWidget
            val title = { field<androidx.recyclerview.widget.RecyclerView.ViewHolder>(widget, "holder").itemView.findViewById<TextView>(R.id.tvTitle).text.toString() }
            runMainUntil("the news title") { title().isNotEmpty() }
            assertEquals("微博热搜", title())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aKnockOnAWoodenFishWhoseRowIsGoneDoesNothing() {
        val id = add(WidgetDBBean().apply { type = 100; size = 0; title = "功德+1"; titleColor = "#333333"; knockCount = 3 })
        // Emptying the store after placement leaves the widget on screen with no row behind it. A
        // click is then expected to leave the count at "3次".
        WidgetRoom.getInstance(app).clearWidgets()
        click(id)
        assertEquals("3次", text(id, R.id.tv_count))
    }

    @Test
    fun aRestingWorkerArmsItsNextWorkDayNotAPastTime() {
        val all = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val today = all[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1]
        // With today removed, the design is resting now. The last alarm it arms must lie after the
        // present moment.
        add(WidgetDBBean().apply { type = 138; size = 1; onLineTime = "0:00"; offLineTime = "23:59"; itemSelectList = all - today })
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.last().triggerAtTime
        assertTrue(alarm > System.currentTimeMillis())
    }
}
