/*
 * Drives WallPaperCallbackBridge from a BaseMvpActivity host, with images and videos served by a
 * StubServer and the media store answered by a small provider registered under the "media"
 * authority. Each test starts one bridge action, clicks through the dialogs it opens, then spins
 * the main looper until a visible effect appears. That effect is a set wallpaper and stored files,
 * a started live-wallpaper picker with the copied video, or a started watchdog service and saved
 * skin settings. Dialogs are found as the latest one shown, so each click acts on whatever opened
 * last.
 */
package app.bridge.ad

import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.app.AppOpsManager
import android.os.ParcelFileDescriptor
import android.view.View
import app.date.AppSettings
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.databinding.ActivityDefaultBinding
import mvp.BasePresenter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import stubserver.StubServer
import java.io.File
import java.time.Duration
import testkit.runMainUntil

@RunWith(RobolectricTestRunner::class)
class WallpaperBridgeTest {
    class Host : BaseMvpActivity<ActivityDefaultBinding, Host, BasePresenter<Host>>() {
        /**
         * An empty BasePresenter is set at construction, before onCreate runs.
         */
        init { presenter = object : BasePresenter<Host>() {} }
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /** The media store: each inserted row is a file whose path is its _data. */
    class Media : ContentProvider() {
        /**
         * Row ids are 1-based positions in this list: the first insert returns id 1 and maps to
         * files[0].
         */
        val files = mutableListOf<File>()
        override fun onCreate() = true
        /**
         * Values are ignored; every insert makes a new empty temp file, so files.size counts
         * inserts.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            files += File.createTempFile("media", null)
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String) =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        /**
         * Whatever the projection, the cursor has one _data column holding the file path for that
         * id.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(files[ContentUris.parseId(uri).toInt() - 1].path)) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val server = StubServer()
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val bridge = WallPaperCallbackBridge(host, host.mStartActivityLauncher)
    private val media = Robolectric.buildContentProvider(Media::class.java)
        .create(ProviderInfo().apply { authority = "media" }).get()

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    private fun waitFor(condition: () -> Boolean) = runMainUntil("the condition", Duration.ofMillis(100), condition)

    /** The storage permission isn't held on this API level: its confirm dialog asks first. */
    private fun confirmStorage() = click(com.talnovex.androidacts.lib_biz.R.id.tvPositive)

    /**
     * Clicks a view in the most recent dialog, then idles the looper so the work posted by the
     * click runs.
     */
    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        server.start(0)
        // As the application's delegates start it: the files dir comes from it
        CoreAppDelegate(host.application).attachBaseContext(host.application)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPictureBecomesTheHomeWallpaperAndADownloadGoesToTheMediaStore() {
        bridge.showFragment(url("/files/img/hill_7ed321_1080x1920.png"), host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        click(com.talnovex.androidacts.implement_module_widget.R.id.setLaunch)
        confirmStorage()
        waitFor { ShadowToast.getTextOfLatestToast() == "设置成功" }
        // The shadow holds a system bitmap only if setting succeeded; the one media file shows the
        // picture was also saved.
        assertNotNull(shadowOf(WallpaperManager.getInstance(host)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(1, media.files.size)

        // dismissAd with 1 downloads the second picture; it asks for storage again, and its file
        // is the second insert.
        bridge.dismissAd(url("/files/img/sea_4a90e2_1080x1920.png"), 1)
        shadowOf(Looper.getMainLooper()).idle()
        confirmStorage()
        waitFor { media.files.size >= 2 && media.files[1].length() > 0 } // its "下载成功" toast (ToastUtils) never reaches ShadowToast
        assertEquals(2, media.files.size)
        assertTrue(media.files[1].length() > 0)
    }

    @Test
    fun aVideoIsCopiedAndHandedToTheLiveWallpaper() {
        val video = url("/files/video/rain_4a90e2.mp4")
        bridge.showFragment(video, host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        confirmStorage()
        // Waits until an activity was started for a result; the copied file is checked only
        // afterwards.
        waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.android.wallpaper.livepicker.LiveWallpaperChange", picker.component!!.className)
        assertTrue(File(AppSettings.KEY_FILE_PATH).length() > 0)
        // The copy keeps the URL's file name before the extension as its own name.
        assertEquals("rain_4a90e2", File(AppSettings.KEY_FILE_PATH).nameWithoutExtension)
    }

    @Test
    fun aSkinAsksForItsPermissionsThenStartsTheWatchdogAndIsStored() {
        val skin = url("/files/img/wxskin_07c160_1080x1920.png")
        bridge.showDialog(host, host.supportFragmentManager, skin)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(com.talnovex.androidacts.implement_module_widget.R.id.recyclerView))
        // Without overlay and usage-access permission, the first call shows a list dialog and
        // starts no service.
        assertNull(shadowOf(host.application).nextStartedService)

        // Granting both permissions makes the second call start WiWatchDogService straight away,
        // before any click.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(host.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.packageName, AppOpsManager.MODE_ALLOWED)
        bridge.showDialog(host, host.supportFragmentManager, skin)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WiWatchDogService::class.java.name, shadowOf(host.application).nextStartedService.component!!.className)
        // Picking cl_choose_wx and confirming stores the URL in SKIN_WX_URL and sets both skin
        // flags.
        click(com.talnovex.androidacts.implement_module_widget.R.id.cl_choose_wx)
        click(com.talnovex.androidacts.implement_module_widget.R.id.tvSure)
        assertEquals("皮肤设置成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(AppSettings.SKIN_CHECKED_WX && AppSettings.IS_OPEN_SKIN)
        assertEquals(skin, AppSettings.SKIN_WX_URL)
    }
}
