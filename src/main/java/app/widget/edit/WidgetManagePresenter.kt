/*
 * Loads saved widgets page by page from the local database for the view, and deletes a widget both
 * on the server and on the device. Deletion fires the HTTP request without waiting on it. It then
 * looks up every stored row with the same save timestamp and broadcasts a delete to the matching
 * home-screen provider for each placed widget. Finally it removes those rows from the database.
 */
package app.widget.edit

import android.appwidget.AppWidgetManager
import android.content.Intent
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetListFactory
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import contract.WidgetManageContract
import mvp.BasePresenter
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import api.ext.HttpClient

class WidgetManagePresenter @Inject constructor() :
    BasePresenter<WidgetManageContract.View?>(), WidgetManageContract.Presenter {

    /**
     * If showDataPage returns null, nothing happens. Otherwise, when the query succeeds,
     * WidgetListFactory turns the page of rows into list items together with page and z, and the
     * view shows them.
     */
    override fun loadWidgets(page: Int, z: Boolean) {
        val single: Single<List<WidgetDBBean>>? =
            WidgetDbHelper.createHelper(view!!.myContext).showDataPage(page)
        single?.doOnSuccess { it: List<WidgetDBBean> ->
            view!!.showWidgets(
                WidgetListFactory.buildListInfos(
                    view!!.myContext,
                    page,
                    z,
                    it
                )
            )
        }
            ?.subscribe()
    }


    /**
     * timeStamp must be non-null, because timeStamp!! throws otherwise. id is only used in the
     * server request body.
     */
    override fun deleteWidget(id: Long?, timeStamp: Long?) {
        val json = "{componentId: $id,saveTime: $timeStamp }"

        // 网络请求删除
        HttpClient.postJson("open/widget/component/delete")
            .addAll(json)
            .toObservableResponse(String::class.java)
            .to(RxLife.toMain(view!!.lifecycleOwner))
            .subscribe(
                { t: String ->
                    onDeleteSuccess(t)
                },
                { e: Throwable ->
                    onDeleteError(e)
                }
            )
        // 删除本地 widget
        val dbHelper = WidgetDbHelper.createHelper(view!!.myContext)

        // Rows are read here, before deleteWidgetByTimeStamp runs at the end. Reversing that order
        // would leave nothing to broadcast for.
        val list: List<WidgetDBBean>? = dbHelper.queryWidgetDataByTimeSyn(timeStamp!!)

        val widgetEntities = list?.toList()
        if (widgetEntities != null && !widgetEntities.isEmpty()) {
            val N = widgetEntities.size
            for (i in 0 until N) {
                // 取出 ID 并删除
                val widgetId = widgetEntities[i].appWidgetId
                val updateId = widgetEntities[i].size
                // Rows whose appWidgetId is -1 get no broadcast, but they are still removed from
                // the database at the end.
                if (widgetId == -1) {
                    continue
                }
                // size picks the provider class: 0 sends to WiWidgetProvider22, 1 to
                // WiWidgetProvider42 and 2 to WiWidgetProvider44, and any other value sends
                // nothing. For example, a row with size 1 and appWidgetId 7 sends an explicit
                // broadcast to WiWidgetProvider42 carrying widget id 7 and type_size 1.
                when (updateId) {
                    0 ->                         //一个实际的widget中心这里需要通过componentName,去更新
                    {
                        val provider = Intent(view!!.myContext, WiWidgetProvider22::class.java)
                        provider.action = "com.talnovex.widget_delete"
                        provider.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        provider.putExtra("type_size", widgetEntities[i].size)

                        //发送广播以更新界面
                        view!!.myContext.sendBroadcast(provider)
                    }

                    1 ->                         //一个实际的widget中心这里需要通过componentName,去更新
                    {
                        val provider = Intent(view!!.myContext, WiWidgetProvider42::class.java)
                        provider.action = "com.talnovex.widget_delete"
                        provider.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        provider.putExtra("type_size", widgetEntities[i].size)

                        //发送广播以更新界面
                        view!!.myContext.sendBroadcast(provider)
                    }

                    2 ->                         //一个实际的widget中心这里需要通过componentName,去更新
                    {
                        val provider = Intent(view!!.myContext, WiWidgetProvider44::class.java)
                        provider.action = "com.talnovex.widget_delete"
                        provider.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        provider.putExtra("type_size", widgetEntities[i].size)

                        //发送广播以更新界面
                        view!!.myContext.sendBroadcast(provider)
                    }
                }
            }
        }

        // Runs after the broadcasts whether or not the server delete has finished or succeeded.
        WidgetDbHelper.createHelper(view!!.myContext).deleteWidgetByTimeStamp(timeStamp)
    }

    private fun onDeleteSuccess(s: String) {
    }

    private fun onDeleteError(e: Throwable) {
    }
}
