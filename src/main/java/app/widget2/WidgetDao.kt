/*
 * Gives Room access to WIDGET_TABLE rows, looked up by row id, app widget id, time stamp, size or
 * component id. Most queries come in a blocking form and an RxJava Single form; Room runs a Single
 * query when it is subscribed, and a Single of one row fails with an error when no row matches,
 * where the blocking form returns null.
 */
package app.widget2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import io.reactivex.rxjava3.core.Single

@Dao
interface WidgetDao {

    /**
     * On a key conflict the existing row is replaced; the Single emits the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: WidgetDBBean): Single<Long>

    /**
     * Returns the number of rows changed, 0 when no row has the bean's primary key.
     */
    @Update
    fun update(bean: WidgetDBBean): Int

    @Update
    fun updateRx(bean: WidgetDBBean): Single<Int>

    @Delete
    fun delete(bean: WidgetDBBean): Single<Int>

    @Query("DELETE FROM WIDGET_TABLE")
    fun deleteAll()

    @Query("DELETE  FROM WIDGET_TABLE where appwidget_id=:appWidgetId ")
    fun deleteByAppWidgetId(appWidgetId: Int): Single<Int>

    @Query("DELETE  FROM WIDGET_TABLE where time_stamp=:timeStamp ")
    fun deleteByTimeStamp(timeStamp: Long): Single<Int>


    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ")
    fun getLatest(): Single<WidgetDBBean>

    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ")
    fun getLatestSync(): WidgetDBBean?

    @Query("SELECT * FROM WIDGET_TABLE WHERE time_stamp = :timeStamp")
    fun getByTimeStamp(timeStamp: Long): List<WidgetDBBean>

    @Query("SELECT * FROM WIDGET_TABLE WHERE time_stamp = :timeStamp")
    fun getByTimeStampRx(timeStamp: Long): Single<List<WidgetDBBean>>

    @Query("SELECT * FROM WIDGET_TABLE WHERE appwidget_id = :appWidgetId")
    fun getByAppWidgetId(appWidgetId: Int): WidgetDBBean?

    @Query("SELECT * FROM WIDGET_TABLE WHERE appwidget_id = :appWidgetId")
    fun getByAppWidgetIdRx(appWidgetId: Int): Single<WidgetDBBean>

    @Query("SELECT * FROM WIDGET_TABLE WHERE size = :size ORDER BY time_stamp DESC")
    fun getRecentBySize(size: Int): Single<List<WidgetDBBean>>

    @Query("SELECT appwidget_id FROM WIDGET_TABLE")
    fun getAllAppWidgetIds(): List<Int>

    @Query("SELECT appwidget_id FROM WIDGET_TABLE")
    fun getAllAppWidgetIdsRx(): Single<List<Int>>

    @Query("SELECT * FROM WIDGET_TABLE WHERE id = :ID")
    fun getById(ID: Long): Single<WidgetDBBean>

    /**
     * The offset is (page - 1) * pageLimit, so page 3 with pageLimit 10 skips 20 rows and returns
     * rows 21 to 30, counting down from the highest id.
     */
    @Query("SELECT * FROM WIDGET_TABLE ORDER BY id DESC limit (:page-1)*:pageLimit,:pageLimit ")
    fun getPage(page: Int,pageLimit:Int): Single<List<WidgetDBBean>>

    /**
     * Every row made from one server component, placed on the home screen or not (-1).
     */
    @Query("SELECT * FROM WIDGET_TABLE WHERE componentId = :componentId")
    fun getByComponentIdRx(componentId: Long): Single<List<WidgetDBBean>>

}
