/*
 * Wraps a WidgetRoom instance to insert, update, query and delete widget rows. Asynchronous
 * methods chain doOnSuccess and doOnError onto the reactive result WidgetRoom returns and
 * subscribe at once. Results go to a listener passed in, to the shared listener field, or to a
 * ListCallback. Errors are only logged. The Sync methods return WidgetRoom's values directly.
 * Before adding a row, copyToBean turns a WiEditUpInfo into a WidgetDBBean.
 */
package app.widget.edit2

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import io.reactivex.rxjava3.core.Single
import app.widget.db.ListCallback
import callback.ResultCallback

/**
 * widget数据库操作
 */
class WidgetDbHelper private constructor(ctx: Context?) {
    var context: Context? = ctx
    /**
     * Null only when the constructor gets a null context. Every method reaches it through ?., so
     * in that case async calls do nothing and queries return null.
     */
    var widgetRoom: WidgetRoom? = ctx?.let { WidgetRoom.getInstance(it) }
    /**
     * Shared callback for deleteWidgetByTimeStamp, queryWidgetDataByType and queryWidgetById.
     * Callers must set it before those calls; while it is null, their results are dropped.
     */
    var listener: ResultCallback<Any>? = null
    companion object {
        @JvmStatic
        fun createHelper(context: Context): WidgetDbHelper {
            // Each call builds a new helper and nothing is cached, so separate helpers never share
            // the listener field.
            synchronized(this) {
                return WidgetDbHelper(context)
            }
        }
    }

    /**
     * 根据appWidgetId删除数据库
     */
    fun deleteWidgetByAppWidgetId(appWidgetId: Int, listener: ResultCallback<Any>?) {
        // On success the passed listener gets onSuccess() without the deleted count. On failure it
        // is not called and the error is only logged.
        widgetRoom?.deleteWidget(appWidgetId)
            ?.doOnSuccess { value: Int? -> notifyIntResult(listener, value) }
            ?.doOnError { e: Throwable -> onDeleteByAppWidgetIdError(e) }
            ?.subscribe()
    }

    /**
     * 根据时间删除数据
     */
    fun deleteWidgetByTimeStamp(timeStamp: Long) {
        // The Int from deleteWidgetsByTimeStamp is discarded; the listener field gets a bare onSuccess()
        // with no value.
        widgetRoom?.deleteWidgetsByTimeStamp(timeStamp)
            ?.doOnSuccess { value: Int? -> deliverIntResult(this, value) }
            ?.doOnError { e: Throwable -> onDeleteByTimeStampError(e) }
            ?.subscribe()
    }

    /**
     * The listener defaults to null. On success it is notified before the Int result is logged;
     * failures are logged under the status "111" text.
     */
    fun saveWidgetBean(widgetDBBean: WidgetDBBean, listener: ResultCallback<Any>?=null) {
        widgetRoom?.insertWidget(widgetDBBean)
            ?.doOnSuccess { value: Int? -> notifyUpdateResult(listener, value) }
            ?.doOnError { e: Throwable -> onSaveStatusError(e) }
            ?.subscribe()
    }

    /**
     * 查询最新保存的item
     */
    fun getLatestWidgetBean(): WidgetDBBean? {
        return widgetRoom?.getLatestWidgetSync()
    }

    /**
     * 分页查询
     */
    fun showDataPage(page: Int): Single<List<WidgetDBBean>>? {
        // Returns the reactive query without subscribing, so the caller must subscribe to get the
        // page. page is passed to getRecentBySize unchanged.
        return widgetRoom?.getDao()?.getRecentBySize(page)
    }

    /**
     * 查询所有widgetId
     */
    fun getAllWidgetIds(): List<Int>? {
        return widgetRoom?.getAllWidgetIdsSync()
    }

    /**
     * 根据appWidgetId更新内容
     */
    fun updateWidgetBeanSyn(widgetDBBean: WidgetDBBean?) {
        // A null bean only writes a log line and returns, since this method has no callback to
        // report through.
        if (widgetDBBean == null) {
            LogUtils.dTag(
                "数据库保存",
                "===WiDBHelper===updateWidgetBeanSyn===="
            )
            return
        }

        widgetRoom?.updateWidget(widgetDBBean)
    }

    /**
     * 根据时间戳查询本次保存的数据
     */
    fun queryWidgetDataByTimeSyn(timeStamp: Long): MutableList<WidgetDBBean>? {
        // The result is copied into a MutableList, so callers may change it without touching
        // WidgetRoom's list. It is null when widgetRoom is null.
        return widgetRoom?.getWidgetsAfter(timeStamp)?.toMutableList()
    }

    /**
     * 根据appWidgetId查询配置数据
     */
    fun getBeanByAppWidgetIdSyn(appWidgetId: Int): WidgetDBBean? {
        return widgetRoom?.findWidget(appWidgetId)
    }

    /**
     * The listener receives the found bean, which may be null. On errors the listener is skipped
     * and only a log line is written.
     */
    fun getBeanByAppWidgetId(appWidgetId: Int,listener:ResultCallback<Any>?) {
        widgetRoom?.getWidget(appWidgetId)
            ?.doOnSuccess { value: WidgetDBBean? -> notifyBeanResult(listener,value)}
            ?.doOnError { e: Throwable -> onFetchBeanError(e) }
            ?.subscribe()
    }

    /**
     * 查询列表
     */
    fun queryWidgetDataByType(context: Context, type:Int) {
        // The context argument is not read. On success the listener field gets a bare onSuccess(),
        // so the fetched list itself is not passed on.
        widgetRoom?.getLatestWidgets(type)
            ?.doOnSuccess { datas: List<WidgetDBBean> -> deliverWidgetList(this, datas) }
            ?.doOnError { e: Throwable -> onQueryTypeError(e) }
            ?.subscribe()
    }

    /**
     * 保存编辑内容到数据库，成功时不回调
     */
    fun saveWidget(wiCtrl: WiEditUpInfo) {
        // Builds a fresh bean from the edit data. The Long returned by addWidget is dropped, and
        // only failures leave a trace in the log.
        val widgetDBBean = copyToBean(WidgetDBBean(), wiCtrl)
        widgetRoom?.addWidget(widgetDBBean)
            ?.doOnSuccess { value: Long? -> ignoreLongResult(value) }
            ?.doOnError { e: Throwable -> onSaveError(e) }
            ?.subscribe()
    }

    /**
     * 保存编辑内容到数据库，成功后回调listener
     */
    fun insertWidget(wiCtrl: WiEditUpInfo,listener:ResultCallback<Any>?) {
        // Same insert as saveWidget, but the passed listener gets a bare onSuccess() without the
        // returned Long.
        val widgetDBBean = copyToBean(WidgetDBBean(), wiCtrl)
        widgetRoom?.addWidget(widgetDBBean)
            ?.doOnSuccess { value: Long? -> notifyLongResult(listener,value) }
            ?.doOnError { e: Throwable -> onSaveBeanError(e) }
            ?.subscribe()
    }

    /**
     * 将编辑内容复制到数据库实体
     */
    fun copyToBean(widgetDBBean: WidgetDBBean, bean: WiEditUpInfo): WidgetDBBean {
        widgetDBBean.componentId = bean.componentId
        widgetDBBean.appWidgetId = bean.appWidgetId
        widgetDBBean.componentName = bean.componentName
        widgetDBBean.type = bean.type
        widgetDBBean.timeStamp = bean.timeStamp
        widgetDBBean.size = bean.size
        widgetDBBean.title = bean.title
        widgetDBBean.subTitle = bean.subTitle
        widgetDBBean.titleColor = bean.titleColor
        widgetDBBean.titleFont = bean.titleFont
        widgetDBBean.content = bean.content
        widgetDBBean.titleColor = bean.titleColor
        widgetDBBean.bgColor = bean.bgColor
        widgetDBBean.borderColor = bean.borderColor
        widgetDBBean.borderImage = bean.borderImage
        widgetDBBean.bgImage = bean.bgImage
        widgetDBBean.music = bean.music
        widgetDBBean.alpha = bean.alpha
        widgetDBBean.contentLocalImage = bean.contentLocalImage
        widgetDBBean.styleLocalImage = bean.styleLocalImage
        widgetDBBean.selected = bean.selected
        widgetDBBean.knockCount = bean.knockCount
        widgetDBBean.screenShot = bean.screenShot
        widgetDBBean.temperture = bean.temperture
        widgetDBBean.isClick = bean.isClick
        widgetDBBean.loopTime = bean.loopTime
        widgetDBBean.imgList = bean.imgList
        widgetDBBean.optionList = bean.optionList
        widgetDBBean.ziXunJson = GsonUtils.toJson(bean.hotSearchInfo)
        widgetDBBean.onLineTime = bean.onLineTime
        widgetDBBean.offLineTime = bean.offLineTime
        widgetDBBean.itemSelectList = bean.itemSelectList
        widgetDBBean.timeRepeatIndex = bean.timeRepeatIndex
        widgetDBBean.dateMillis = bean.dateMillis
        widgetDBBean.toDoJson = GsonUtils.toJson(bean.todoList)
        widgetDBBean.appName = bean.appName
        widgetDBBean.packageName = bean.packageName
        widgetDBBean.openUrl = bean.openUrl
        widgetDBBean.powerStatus = bean.powerStatus
        widgetDBBean.appList = GsonUtils.toJson(bean.appList)
        widgetDBBean.autoSize = bean.autoSize

        return widgetDBBean
    }

    /**
     * Looks the row up by timeMillis, not by an id. The bean, possibly null, goes to the listener
     * field.
     */
    fun queryWidgetById(timeMillis: Long) {
        widgetRoom?.getWidgetByTime(timeMillis)
            ?.doOnSuccess { value: WidgetDBBean? -> deliverBean(this, value) }
            ?.doOnError { e: Throwable -> onQueryByIdError(e) }
            ?.subscribe()
    }

    /**
     * On success the loaded list goes to view.onSuccess. On failure view.onError() is called
     * without the Throwable.
     */
    fun loadWidgetList(timeStamp: Long, view: ListCallback?) {
        widgetRoom?.getWidgetsFrom(timeStamp)
            ?.doOnSuccess { items: List<WidgetDBBean> -> notifyListLoaded(view, items) }
            ?.doOnError { e: Throwable -> notifyError(view, e) }
            ?.subscribe()
    }

    /**
     * Like the other error handlers, it only logs and informs no caller.
     */
    private fun onSaveError(e: Throwable) {
        LogUtils.dTag(
            "数据库保存",
            "查看当前状态===000===doFailed",
            e.toString()
        )
    }

    private fun ignoreLongResult(value: Long?) = Unit

    private fun onQueryByIdError(e: Throwable) {
        LogUtils.dTag(
            "数据查询",
            "===WiDBHelper===queryWidgetDataById===="
        )
    }

    /**
     * Callers pass this helper, so the bean reaches this instance's listener field.
     */
    private fun deliverBean(helper: WidgetDbHelper, entity: WidgetDBBean?) {
        helper.listener?.onSuccess(entity)
    }

    /**
     * Delegates to WidgetRoom with no callback, so callers cannot tell when clearing ends.
     */
    fun clearAll() {
        widgetRoom?.clearWidgets()
    }

    private fun onSaveBeanError(e: Throwable) {
        LogUtils.dTag(
            "数据库保存",
            "查看当前状态===000===doFailed",
            e.toString()
        )
    }

    private fun onFetchBeanError(e: Throwable) {
        LogUtils.dTag(
            "Jordan",
            "===WiDBHelper===getBeanByAppWidgetId===="
        )
    }

    private fun notifyBeanResult(listener: ResultCallback<Any>?,bean: WidgetDBBean?) {
       listener?.onSuccess(bean)
    }

    /**
     * The Int is ignored and the listener field gets onSuccess() with no argument.
     */
    private fun deliverIntResult(helper: WidgetDbHelper, value: Int?) {
        helper.listener?.onSuccess()
    }

    private fun notifyIntResult(listener: ResultCallback<Any>?,value: Int?) {
        listener?.onSuccess()
    }

    private fun onDeleteByTimeStampError(e: Throwable) {
        LogUtils.dTag(
            "数据库删除",
            "===WiDBHelper===deleteWidgetByTimeStamp===="
        )
    }

    /**
     * datas is ignored; only the completion signal reaches the listener field.
     */
    private fun deliverWidgetList(
        helper: WidgetDbHelper,
        datas: List<WidgetDBBean?>?
    ) {
        helper.listener?.onSuccess()
    }

    private fun onQueryTypeError(e: Throwable) {
        LogUtils.dTag(
            "数据查询",
            "===WiDBHelper===queryWidgetDataByType===="
        )
    }

    private fun notifyListLoaded(
        view: ListCallback?,
        items: List<WidgetDBBean>?
    ) {
        view?.onSuccess(items)
    }

    private fun onDeleteByAppWidgetIdError(e: Throwable) {
        LogUtils.dTag(
            "数据库删除",
            "===WiDBHelper===deleteWidgetByAppWidgetId===="
        )
    }

    private fun onSaveStatusError(e: Throwable) {
        LogUtils.dTag(
            "数据库保存",
            "查看当前状态===111===doFailed",
            e.toString()
        )
    }

    /**
     * value.toString() logs the text null when the Int is null, since Kotlin's toString on a
     * nullable gives that string.
     */
    private fun notifyUpdateResult(listener: ResultCallback<Any>?,value: Int?) {
        listener?.onSuccess()
        LogUtils.dTag(
            "数据库保存",
            "更新当前状态===222===doSuccess",
            value.toString()
        )
    }

    private fun notifyLongResult(listener: ResultCallback<Any>?,value: Long?) {
        listener?.onSuccess()
    }

    /**
     * Only signals that an error happened; the Throwable e is not forwarded to the view.
     */
    private fun notifyError(view: ListCallback?,e: Throwable) {
        view?.onError()
    }
}
