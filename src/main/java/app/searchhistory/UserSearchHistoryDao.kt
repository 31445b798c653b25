/*
 * Room DAO over user_search_history_table, scoped by user_id, with each call wrapped in an RxJava
 * 3 Single. Insert replaces a conflicting row and emits its row id. Update and delete emit the
 * number of rows affected.
 */
package app.searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import io.reactivex.rxjava3.core.Single

@Dao
interface UserSearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: UserSearchHistoryBean): Single<Long>

    @Update
    fun updateHistory(history: UserSearchHistoryBean): Single<Int>


    /**
     * Newest first by create_time, at most pageLimit rows. A user with no history gets an empty
     * list.
     */
    @Query("SELECT * FROM user_search_history_table WHERE user_id = :userId ORDER BY create_time DESC limit :pageLimit")

    fun queryRecentHistory(userId: Long, pageLimit: Int): Single<List<UserSearchHistoryBean>>

    /**
     * Content must match exactly as stored; no such row ends the Single with an error (RxJava 3 holds no null).
     */
    @Query("SELECT * FROM user_search_history_table WHERE user_id = :userId AND content = :content")

    fun findByUserAndContent(userId: Long, content: String): Single<UserSearchHistoryBean>

    /**
     * Removes all of the user's history and emits 0 when there was none.
     */
    @Query("DELETE FROM user_search_history_table WHERE user_id = :userId ")

    fun deleteByUserId(userId: Long): Single<Int>

}
