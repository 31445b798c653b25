/*
 * Wraps the Room search-history DAO so that each history operation (paged read, clear, insert,
 * lookup, delete) runs on the IO scheduler and delivers its result on the Android main thread.
 * Every public method takes the DAO's Single and converts it with applySchedulersToObservable, so
 * callers always receive an Observable.
 */
package app.search.history

import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class SearchHistoryRepository @Inject constructor(
        val database: ElviVanRoomDatabase
) {


    fun <T> Single<T>.applySchedulers(): Single<T> =
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * subscribeOn moves the DAO work off the UI thread, and observeOn hands the result back to the
     * main thread. toObservable turns the single result into a stream that emits one item and then
     * completes.
     */
    fun <T> Single<T>.applySchedulersToObservable(): Observable<T> =
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()

    fun getHistory(
            userId: Long,
            pageLimit: Int
    ): Observable<MutableList<UserSearchHistoryBean>> {
        return database.userSearchDao().searchHistory(userId, pageLimit).applySchedulersToObservable()
    }

    fun clearHistory(userId: Long): Observable<Int> {
        return database.userSearchDao().clearHistory(userId).applySchedulersToObservable()
    }

    fun insertHistory(bean: UserSearchHistoryBean): Observable<Long> {
        return database.userSearchDao().insertHistory(bean).applySchedulersToObservable()
    }


    fun findHistory(userId: Long, content: String): Observable<UserSearchHistoryBean?> {
        return database.userSearchDao().findHistory(userId, content).applySchedulersToObservable()
    }

    fun deleteHistory(bean: UserSearchHistoryBean): Observable<Int> {
        return database.userSearchDao().deleteHistory(bean).applySchedulersToObservable()
    }
}
