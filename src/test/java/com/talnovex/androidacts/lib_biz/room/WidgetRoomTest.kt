/*
 * Robolectric checks of the WidgetRoom database. One test saves, finds and deletes a widget row
 * through the singleton. The other opens a hand-built version-1 file through a new instance. The
 * Rx schedulers are trampolined so the Singles returned by addWidget and the delete complete on
 * the calling thread under blockingGet.
 */
package com.talnovex.androidacts.lib_biz.room

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetRoomTest {

    @Before
    fun sameThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun savedWidgetIsFoundByItsTimeStampAndWidgetIdAndDeletedByTimeStamp() {
        val room = WidgetRoom.getInstance(RuntimeEnvironment.getApplication())
        val bean = WidgetDBBean().apply {
            // Type 122 with an image list and an empty to-do JSON; autoSize is left unset.
            timeStamp = 1_700_000_000_001L; type = 122; size = 1; appWidgetId = 41
            imgList = listOf("a.png", "b.png"); toDoJson = "[]"
        }
        room.addWidget(bean)!!.blockingGet()

        // The row stamped exactly 1_700_000_000_001 is returned when queried with that same value.
        val saved = room.getWidgetsAfter(1_700_000_000_001L).single()
        // The image list comes back as the same two strings in the same order.
        assertEquals(listOf("a.png", "b.png"), saved.imgList)
        // autoSize reads 9 although it was never set.
        assertEquals(9, saved.autoSize)
        assertEquals(122, room.findWidget(41)!!.type)

        room.deleteWidgetsByTimeStamp(1_700_000_000_001L)!!.blockingGet()
        // Once deleted by that time stamp, the row can't be found by time stamp or by widget id
        // 41.
        assertEquals(0, room.getWidgetsAfter(1_700_000_000_001L).size)
        assertNull(room.findWidget(41))
    }

    @Test
    fun aVersionOneDatabaseOpensAtVersionThree() {
        val app = RuntimeEnvironment.getApplication()
        // The file WidgetRoom opens is created at its database path before any instance exists.
        val file = app.getDatabasePath("WIDGET.db")
        file.parentFile!!.mkdirs()
        // Builds the version-1 table by hand, with no powerStatus or autoSize columns, and inserts
        // one row for widget id 7.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL(
                "CREATE TABLE WIDGET_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, appwidget_id INTEGER NOT NULL, " +
                    "componentId INTEGER NOT NULL, componentName TEXT, type INTEGER, time_stamp INTEGER, size INTEGER, title TEXT, " +
                    "subTitle TEXT, titleColor TEXT, titleFont TEXT, content TEXT, bgColor TEXT, borderColor TEXT, borderImage TEXT, " +
                    "bgImage TEXT, music TEXT, alpha INTEGER, contentLocalImage TEXT, styleLocalImage TEXT, selected TEXT, " +
                    "knockCount INTEGER NOT NULL, screenShot TEXT, temperture INTEGER, isClick TEXT, loopTime INTEGER, imgList TEXT, " +
                    "optionList TEXT, ziXunJson TEXT, onLineTime TEXT, offLineTime TEXT, itemSelectList TEXT, " +
                    "timeRepeatIndex INTEGER NOT NULL, dateMillis INTEGER NOT NULL, toDoJson TEXT)"
            )
            db.execSQL("INSERT INTO WIDGET_TABLE (appwidget_id, componentId, knockCount, timeRepeatIndex, dateMillis, type) VALUES (7, 1, 3, 0, 0, 100)")
            // Setting version 1 makes the next open run the upgrade steps.
            db.version = 1
        }
        // Calls the private constructor through reflection, so a new instance opens this file
        // instead of the singleton another test may already hold.
        val database = WidgetRoom::class.java.getDeclaredConstructor(android.content.Context::class.java)
            .apply { isAccessible = true }.newInstance(app)

        val row = database.findWidget(7)!!
        assertEquals(3, row.knockCount)
        // Existing values survive the upgrade. The columns missing from version 1 read powerStatus
        // 1 and autoSize 9.
        assertEquals(1, row.powerStatus)
        assertEquals(9, row.autoSize)
        database.close2()
    }
}
