/*
 * Declares the Room database that stores WidgetDBBean rows at schema version 3 and hands them out
 * through WidgetDao.
 */
package com.talnovex.androidacts.lib_biz.room.data

import app.widget2.WidgetDao
import androidx.room.Database
import androidx.room.RoomDatabase
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

@Database(
    entities = [
        WidgetDBBean::class], version = 3,
)
abstract class WidgetRoomDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDao
}
