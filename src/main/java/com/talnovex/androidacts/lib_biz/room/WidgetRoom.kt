/*
 * Process-wide singleton that opens the WIDGET.db Room database lazily and wraps its widget DAO.
 * Most methods that return Single pass it through applyScheduler, so the query runs on the io
 * scheduler and the result arrives on the Android main thread. Methods that return plain values
 * run on the caller's thread. The builder permits this even on the main thread. Callers obtain the
 * object only through getInstance.
 */
package com.talnovex.androidacts.lib_biz.room

import android.content.Context
import androidx.room.Room
import app.widget2.WidgetDao
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.data.WidgetRoomDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @function 插件Room数据配置
 */
class WidgetRoom private constructor(context: Context) {


    /**
     * The database is built on first access, not in the constructor, so the migration fields below
     * are already set. The lambda holds the constructor's context until then, and buildDatabase
     * uses its applicationContext.
     */
    private val database: WidgetRoomDatabase by lazy { buildDatabase(context) }
    /**
     * Both migrations are registered so that Room can chain 1→2 and then 2→3 when it opens a
     * version-1 file.
     */
    private val MIGRATION_1_2 = Migration1To2()
    private val MIGRATION_2_3 = Migration2To3()

    /**
     * 数据库构造器
     */
    fun buildDatabase(context: Context): WidgetRoomDatabase =
        Room.databaseBuilder(
            context.applicationContext,
            WidgetRoomDatabase::class.java,
            "WIDGET.db"
        )
            .allowMainThreadQueries() //可以访问主线程
            .addMigrations(MIGRATION_1_2) //数据库升级
            .addMigrations(MIGRATION_2_3) //数据库升级
            .build()

    fun getWidgetsAfter(timeStamp: Long): List<WidgetDBBean> {
        return database.widgetDao().getByTimeStamp(timeStamp)
    }

    fun getAllWidgetIds(): Single<List<Int>>? {
        return applyScheduler(database.widgetDao().getAllAppWidgetIdsRx())
    }

    fun getLatestWidget(): Single<WidgetDBBean>? {
        return applyScheduler(database.widgetDao().getLatest())
    }
    //根据指定时间戳获取数据
    fun getWidgetsFrom(timeStamp: Long): Single<List<WidgetDBBean>> {
        // Not passed through applyScheduler, so the subscriber chooses the threads.
        return database.widgetDao().getByTimeStampRx(timeStamp)
    }

    fun deleteWidgetsByTimeStamp(timeStamp: Long): Single<Int>? {
        return applyScheduler(database.widgetDao().deleteByTimeStamp(timeStamp))
    }

    // 获取最近的记录
    fun getLatestWidgets(size: Int): Single<List<WidgetDBBean>>? {
        return applyScheduler(database.widgetDao().getRecentBySize(size))
    }

    // 获取分页数据
    fun getWidgetsPage(page: Int, limit: Int): Single<List<WidgetDBBean>>? {
        return applyScheduler(database.widgetDao().getPage(page, limit))
    }

    //查找数据,依据ID
    fun getWidget(appWidgetId: Int): Single<WidgetDBBean>? {
        return applyScheduler(database.widgetDao().getByAppWidgetIdRx(appWidgetId))
    }

    fun getWidgetsByComponentId(componentId: Long): Single<List<WidgetDBBean>>? {
        return applyScheduler(database.widgetDao().getByComponentIdRx(componentId))
    }

    //查找数据,依据ID
    fun findWidget(appWidgetId: Int): WidgetDBBean? {
        // Runs on the calling thread. allowMainThreadQueries in buildDatabase stops Room from
        // rejecting this call on the main thread.
        return database.widgetDao().getByAppWidgetId(appWidgetId)
    }

    //查找数据,依据时间
    fun getWidgetByTime(time: Long): Single<WidgetDBBean>? {
        return applyScheduler(database.widgetDao().getById(time))
    }

    fun addWidget(bean: WidgetDBBean): Single<Long>? {
        return applyScheduler(database.widgetDao().insert(bean))
    }

    fun insertWidget(bean: WidgetDBBean): Single<Int>? {
        return applyScheduler(database.widgetDao().updateRx(bean))
    }
    //更新数据
    fun updateWidget(bean: WidgetDBBean): Int {
        return database.widgetDao().update(bean)
    }


    fun saveWidget(bean: WidgetDBBean): Single<Int>? {
        return applyScheduler(database.widgetDao().updateRx(bean))
    }


    //删除数据,依据ID
    fun deleteWidget(appWidgetId: Int): Single<Int>? {
        return applyScheduler(database.widgetDao().deleteByAppWidgetId(appWidgetId))
    }

    //清除所有数据
    fun clearWidgets() {
        database.widgetDao().deleteAll()
    }

    fun close2() {
        if (database != null) database.close()
    }
    
    //获取插件Dao层操作
    fun getDao(): WidgetDao {
        return database.widgetDao()
    }

    /**
     * A null Single stays null. subscribeOn(io) moves the DAO work off the caller, and
     * observeOn(mainThread) delivers the result on the UI thread.
     */
    private fun <T : Any> applyScheduler(single: Single<T>?): Single<T>? {
        return single?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    companion object {

        @Volatile
        private var instance: WidgetRoom? = null

        @JvmStatic
        fun getInstance(context: Context): WidgetRoom {
            // Double-checked locking: the volatile read skips the lock once the instance is set.
            // The second check inside synchronized stops two racing threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: WidgetRoom(context).also { instance = it }
            }
        }
    }


    fun getLatestWidgetSync(): WidgetDBBean? {
        return database.widgetDao().getLatestSync()
    }

    fun getAllWidgetIdsSync(): List<Int> {
        return database.widgetDao().getAllAppWidgetIds()
    }
}
