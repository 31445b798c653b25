/*
 * Room migration from version 1 to 2 that adds six columns to WIDGET_TABLE; existing rows get null
 * in the four text columns.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级数据库
 */
class Migration1To2  : Migration(1,2){
    override fun migrate(database: SupportSQLiteDatabase) {
        database
            .execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN packageName TEXT")
        database
            .execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN appName TEXT")
        database
            .execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN openUrl TEXT")
        database
            .execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN appList TEXT")
        // SQLite needs a default when adding a NOT NULL column, so existing rows get powerStatus 1
        // and autoSize 9.
        database
            .execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN powerStatus INTEGER NOT NULL DEFAULT 1")
        database
            .execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN autoSize INTEGER NOT NULL DEFAULT 9")
    }
}
