/*
 * Robolectric checks of the widget catalogue and the screens around it. Template rows go through
 * WidgetListAdapter one item at a time. The upgrade dialog downloads from a local StubServer and
 * reports through the listener held in UpgradeListenerHolder. The widget tab is loaded against a
 * closed port and then against a server started on that port, and the hand-add guide is driven by
 * repeated save events. ApiConfig.baseUrl is shared static state, so each test that reaches the
 * network sets it first.
 */
package com.talnovex.androidacts.implement_module_widget.widget

import android.os.Looper
import app.api.ApiConfig
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubserver.StubServer
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import app.battery.DownloadListener
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.lib_biz.databinding.BizDialogAppUpdateBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment
import listener.UpgradeListenerHolder
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import testkit.runMainUntil
import java.time.Duration
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiWidgetDialogFragment
import me.charity.core.bean.EventBusMessageEvent
import org.robolectric.shadows.ShadowBuild
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WidgetCatalogueTest {

    /** Binds one template and answers its row's tag states: "vip tag / new tag / title". */
    private fun bind(adapter: WidgetListAdapter, parent: FrameLayout, info: WiChildListInfo): String {
        // The holder is created for the row's item type. The adapter's list is then replaced with
        // just this info, so that binding position 0 binds it.
        val holder = adapter.createViewHolder(parent, info.itemType)
        adapter.setList(listOf(info))
        adapter.onBindViewHolder(holder as BaseViewHolder, 0)
        val b = WiItemWidgetBinding.bind(holder.itemView)
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as gone.
        fun v(view: View) = if (view.visibility == View.VISIBLE) "shown" else "gone"
        return "${v(b.vipTag)}/${v(b.newTag)}/${b.title.text}"
    }

    @Test
    fun templateRowsShowTheirVipAdAndNewTags() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val parent = FrameLayout(activity)
        val adapter = WidgetListAdapter()
        // VIP wins over ad; a template with an expiry time is new.
        assertEquals("shown/shown/Clock", bind(adapter, parent, WiChildListInfo(title = "Clock", componentType = "3", expTime = "2027-01-01", size = 0)))
        // With no expiry time the new tag stays hidden while componentType "2" still shows the VIP
        // tag. componentType "1" on the next line shows neither tag.
        assertEquals("shown/gone/Note", bind(adapter, parent, WiChildListInfo(title = "Note", componentType = "2", size = 1)))
        assertEquals("gone/gone/Fish", bind(adapter, parent, WiChildListInfo(title = "Fish", componentType = "1", size = 2)))
    }

    @Test
    fun theUpgradeDialogDownloadsTheApkAndReportsItsPath() {
        // Port 0 lets the stub server take any free port. The finally block stops it even when an
        // assertion fails.
        val server = StubServer().apply { start(0) }
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        try {
            val events = mutableListOf<String>()
            // Events are recorded in the order the download reports them. onUpdate records whether
            // the file at the returned path has any bytes.
            UpgradeListenerHolder.setListener(object : DownloadListener {
                override fun onStart() { events += "start" }
                override fun onProgress(progress: Int, totalByte: Long) {}
                override fun onUpdate(downloadUrl: String?, updateInfo: AppUpdate?) { events += "done ${File(downloadUrl!!).length() > 0}" }
                override fun onError(error: Throwable?) { events += "error" }
            })
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val update = AppUpdate(url = "${ApiConfig.baseUrl}files/apk/app-2.apk", upgradeDesc = "fixes", forceFlag = "1")
            // The dialog reads the update as JSON under the "upgrade" key of its arguments.
            val dialog = AppUpgradeDialogFragment.newInstance(android.os.Bundle().apply { putString("upgrade", com.blankj.utilcode.util.GsonUtils.toJson(update)) })
            dialog.show(activity.supportFragmentManager, "upgrade")
            // Running the main looper lets the show transaction finish, so requireView has a view
            // to return.
            shadowOf(Looper.getMainLooper()).idle()
            val b = BizDialogAppUpdateBinding.bind(dialog.requireView())
            // A forced update can't be put off; the apk isn't there yet, so the button downloads.
            assertEquals("gone fixes download", "${if (b.tvReject.visibility == View.GONE) "gone" else "shown"} ${b.tvDesc.text} ${b.tvAgree.tag}")
            b.tvAgree.performClick()
            // Waits for two events, which covers start followed by either done or error.
            runMainUntil("the download") { events.size >= 2 }
            assertEquals(listOf("start", "done true"), events)
        } finally {
            server.stop()
        }
    }

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun withTheServerDownTheWidgetTabShowsItsOfflineViewAndRetryReloads() {
        // Binding port 0 finds a free port, and closing the socket at once leaves nothing
        // listening there. Requests to that port therefore fail as if the server were down.
        val port = java.net.ServerSocket(0).use { it.localPort }
        ApiConfig.baseUrl = "http://127.0.0.1:$port/"
        val main = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<WidgetFragment>().single()
        val offline = tab.mBinding.NetContainer.NetContainer
        // Waits, in 100 ms steps, for the failed load to show the offline view.
        runMainUntil("the offline view", Duration.ofMillis(100)) { offline.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, offline.visibility)

        // The server now takes the same port the failed load used, so the retry reaches it without
        // any change to baseUrl.
        val server = StubServer().apply { start(port) }
        try {
            offline.performClick()
            // Looked up again on each check, because the list fragment may only exist after the
            // reload.
            val list = { tab.childFragmentManager.fragments.filterIsInstance<WidgetListFragment>().firstOrNull() }
            runMainUntil("the list", Duration.ofMillis(100)) { list()?.adapter?.data?.isNotEmpty() == true }
            // After a good load the offline view is INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, offline.visibility)
            assertTrue(list()!!.adapter.data.isNotEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun theAddByHandGuideAfterASaveKeepsToItsDailyCountOnALaterDay() {
        // RomUtils keeps its ROM info in the static field "bean". Clearing it makes the Xiaomi
        // manufacturer and brand set below be read again. The finally block clears it so later
        // tests don't inherit the Xiaomi result.
        val romCache = com.blankj.utilcode.util.RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }
        ShadowBuild.setManufacturer("Xiaomi")
        ShadowBuild.setBrand("Xiaomi")
        romCache.set(null, null)
        try {
            // A port with nothing listening, so the screen's own requests fail instead of reaching
            // a server.
            ApiConfig.baseUrl = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"
            // The guide was last shown yesterday, with a stored count of 5. The four save events
            // below are expected to show it on the first three rounds and not on the fourth.
            AppSettings.UPGRADE_COURSE_DIALOG_TIME = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 86_400_000))
            AppSettings.UPGRADE_COURSE_DIALOG_COUNT = 5
            val main = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
            val tab = main.supportFragmentManager.fragments.filterIsInstance<WidgetFragment>().single()
            // Straight to the screen's handler: earlier tests' screens are still on the default bus
            val shown = (1..4).map {
                tab.messageEventBusMain(EventBusMessageEvent(1001))
                shadowOf(Looper.getMainLooper()).idle()
                // The guide is looked up by the "dialog" tag; a null cast means it was not shown
                // this round.
                val dialog = main.supportFragmentManager.findFragmentByTag("dialog") as? WiWidgetDialogFragment
                // Dismissed each round so the next lookup can only find a newly shown dialog.
                dialog?.dismissAllowingStateLoss()
                shadowOf(Looper.getMainLooper()).idle()
                dialog != null
            }
            assertEquals(listOf(true, true, true, false), shown)
        } finally {
            romCache.set(null, null)
        }
    }
}
