package com.elvivan.module.common.room.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.searchhistory.UserSearchHistoryDao
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean

/**
 * The app's search-history database ("ELVIVAN.db") that DatabaseModule provides. No component
 * installs that module and nothing opens the database, so it has no generated implementation.
 */
@Database(entities = [UserSearchHistoryBean::class], version = 1, exportSchema = false)
abstract class ElviVanRoomDatabase : RoomDatabase() {
    abstract fun userSearchHistoryDao(): UserSearchHistoryDao
}
