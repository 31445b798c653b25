package com.elvivan.lib_common_new.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One search a user made: the row of `user_search_history_table` that UserSearchHistoryDao reads. */
@Entity(tableName = "user_search_history_table")
data class UserSearchHistoryBean(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "content") var content: String? = null,
    @ColumnInfo(name = "create_time") var createTime: Long = 0,
)
