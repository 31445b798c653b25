/*
 * Room migration from version 2 to 3 that executes no SQL, so only the stored version advances.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级数据库
 */
class Migration2To3 : Migration(2,3){
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
