/*
 * A presenter for a widget-editing screen that sends HTTP requests to widget component endpoints
 * and hands each result to the contract's view on the main thread, tied to the view's lifecycle.
 * loadComponent fetches the user's saved component JSON and parses it into WiEditInfo. For a fixed
 * set of component flags it first merges a locally stored widget record from WidgetDbHelper into
 * that info, shows it, and then writes the merged JSON back through updateComponent. The other
 * methods fetch hot-search info or a component's detail, save or update a component, or clear the
 * user's components.
 */
package app.widget.edit

import api.ext.HttpClient
import app.widget.contract.WidgetEditContract
import app.widget.db.ListCallback
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetListFactory
import com.blankj.utilcode.util.GsonUtils
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditSaveInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import javax.inject.Inject
import mvp.BasePresenter

/**
 * Created through an injected no-arg constructor. Every method uses `view` from BasePresenter, so
 * a view must be attached before any call.
 */
class WidgetEditPresenter @Inject constructor() : BasePresenter<WidgetEditContract.View>(),
    WidgetEditContract.Presenter {

    /**
     * Loads the saved component for id and timeStamp. For the merge-flag case it also needs
     * dbHelper, and it chains into updateComponent to persist the merged result.
     */
    override fun loadComponent(
        id: Long?,
        timeStamp: Long?,
        dbHelper: WidgetDbHelper?
    ) {
        // The loading indicator is hidden in both the success and the error handler, so each
        // request ends with it hidden.
        view.showLoading("加载中", true)
        HttpClient.get("open/widget/component/user")
            .add("componentId", id)
            .add("saveTime", timeStamp)
            .asClass(WiEditSaveInfo::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ info ->
                view.hideLoading()
                val saveComponent = info.saveComponent
                // A null or blank saved component shows nothing on screen. The only visible effect
                // is that the loading indicator is hidden.
                if (saveComponent != null && !saveComponent.isBlank()) {
                    val componentInfo = GsonUtils.fromJson(
                        info.saveComponent,
                        WiEditInfo::class.java
                    )
                    // These component flags get the locally stored widget data merged in first
                    if ((componentInfo.componentFlag != null && 122 == Integer.parseInt(componentInfo.componentFlag))
                        || (componentInfo.componentFlag != null && 123 == Integer.parseInt(
                            componentInfo.componentFlag
                        )) ||
                        (componentInfo.componentFlag != null && 124 == Integer.parseInt(
                            componentInfo.componentFlag
                        )) ||
                        (componentInfo.componentFlag != null && 179 == Integer.parseInt(
                            componentInfo.componentFlag
                        ))
                        || (componentInfo.componentFlag != null && 100 == Integer.parseInt(
                            componentInfo.componentFlag
                        ))
                    ) {
                        if (dbHelper != null) {
                            // A null timeStamp is queried as 0L. The callback may show the server
                            // version unmerged, a merged version, or both across paths.
                            dbHelper.loadWidgetList(
                                timeStamp ?: 0L,
                                object : ListCallback {
                                    override fun onSuccess(list: List<WidgetDBBean>?) {
                                        if (list != null && !list.isEmpty()) {
                                            // Only the first entry whose appWidgetId is not -1 is
                                            // merged, because of the return below. If every entry
                                            // is -1, the loop ends and the unmerged info is shown
                                            // at the line after it.
                                            for (i in list.indices) {
                                                // Skip entries without a placed widget
                                                if (-1 == list[i].appWidgetId) {
                                                    continue
                                                }
                                                val widgetDBBean = list[i]
                                                val editUpInfo =
                                                    WidgetListFactory.convertToEditUpInfo(
                                                        widgetDBBean,
                                                        false
                                                    )
                                                // Every merge-flag component gets the converted
                                                // editUpInfo attached. This includes flag 100, which
                                                // skips the to-do copy that follows.
                                                componentInfo.editUpInfo = editUpInfo
                                                val comType =
                                                    if (componentInfo.componentFlag != null) Integer.parseInt(
                                                        componentInfo.componentFlag
                                                    ) else null
                                                // Flag 100 stops here. Only the other merge flags,
                                                // or a missing flag, go on to copy to-do state into
                                                // the property list.
                                                if (comType == null || comType != 100) {
                                                    if (componentInfo.list != null && !componentInfo.list!!.isEmpty()) {
                                                        for (j in componentInfo.list!!.indices) {
                                                            // Only the first list item with code "41" or "36" is
                                                            // updated, because the break after it ends the scan.
                                                            if ("41" == componentInfo.list!![j].code ||
                                                                "36" == componentInfo.list!![j].code
                                                            ) {
                                                                val propertyList =
                                                                    componentInfo.list!![j].propertyList
                                                                val todoList = editUpInfo.todoList
                                                                // Copy each to-do's state onto the property with the same id
                                                                if (propertyList != null && !propertyList.isEmpty() && todoList != null && !todoList.isEmpty()) {
                                                                    for (k in todoList.indices) {
                                                                        val editMatterInfo =
                                                                            todoList[k]
                                                                        for (l in propertyList.indices) {
                                                                            // Matches each to-do against each property by id.
                                                                            // For example, a to-do with id 5 that is checked and
                                                                            // has content "x" sets property 5's isSelected to
                                                                            // true and its content to "x". Properties with no
                                                                            // matching to-do keep their values.
                                                                            if (editMatterInfo.id == propertyList[l].id) {
                                                                                propertyList[l].isSelected =
                                                                                    editMatterInfo.isChecked
                                                                                propertyList[l].content =
                                                                                    editMatterInfo.content
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // The merged info is shown before the update request
                                                // is sent. The view therefore reflects the merge
                                                // even if persisting it fails later.
                                                view.showEditInfo(componentInfo)
                                                val localComponentInfoStr =
                                                    GsonUtils.toJson(
                                                        componentInfo
                                                    )
                                                // This path requires id and timeStamp to be
                                                // non-null. Passing a null callback means success is
                                                // silent, while failure still shows a message
                                                // through updateComponent's error handler.
                                                updateComponent(
                                                    id!!,
                                                    timeStamp!!,
                                                    localComponentInfoStr,
                                                    null
                                                )
                                                return
                                            }
                                            view.showEditInfo(componentInfo)
                                        } else {
                                            view.showEditInfo(componentInfo)
                                        }
                                    }

                                    // If the local lookup fails, the server version is shown
                                    // without any merge and nothing is written back.
                                    override fun onError() {
                                        view.showEditInfo(componentInfo)
                                    }
                                })
                        }
                    } else {
                        // Components whose flag is outside the merge set, or is null, are shown
                        // exactly as parsed.
                        view.showEditInfo(componentInfo)
                    }
                }
            }, { e ->
                view.hideLoading()
                // Errors with a null or blank message are dropped silently after the loading
                // indicator is hidden.
                val message = e.message
                if (message != null && !message.isBlank()) {
                    view.showError(e)
                }
            })
    }

    /**
     * Shows no loading indicator and ignores errors. The view is updated only when the response
     * has a non-empty hot-search list.
     */
    override fun loadInformation() {
        HttpClient.get("open/widget/life/weiboInfo")
            .asClass(WiEditInformationInfo::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ info ->
                if (info.hotSearch != null && !info.hotSearch!!.isEmpty()) {
                    view.showHotSearch(info)
                }
            }, { })
    }

    /**
     * Form-posts the component JSON to the update endpoint. On failure it calls callback.onError
     * when a callback is given and shows the error message, or the fixed fallback text when the
     * message is null.
     */
    override fun updateComponent(
        id: Long,
        timeStamp: Long,
        saveComponent: String,
        callback: WidgetEditContract.Callback?
    ) {
        HttpClient.postForm("open/widget/component/update")
            .add("componentId", id)
            .add("saveTime", timeStamp)
            .add("saveComponent", saveComponent)
            .asClass(String::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ callback?.onSuccess() }, { e ->
                callback?.onError()
                view.showMessage(
                    if (e.message != null) e.message!! else "保存失败"
                )
            })
    }

    /**
     * The id is placed directly into the URL path. A response with a null or empty list hides the
     * loading indicator but shows nothing.
     */
    override fun loadComponentDetail(id: String) {
        view.showLoading("加载中", true)
        HttpClient.get("open/widget/component/getDetail/$id")
            .asClass(WiEditInfo::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ info ->
                view.hideLoading()
                if (info.list != null && !info.list!!.isEmpty()) {
                    view.showEditInfo(info)
                }
            }, { e ->
                view.hideLoading()
                view.showError(e)
            })
    }

    /**
     * Same request shape and error handling as updateComponent, but it posts to the save endpoint
     * and requires a callback.
     */
    override fun saveComponent(
        id: Long,
        timeStamp: Long,
        saveComponent: String,
        callback: WidgetEditContract.Callback
    ) {
        HttpClient.postForm("open/widget/component/save")
            .add("componentId", id)
            .add("saveTime", timeStamp)
            .add("saveComponent", saveComponent)
            .asClass(String::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ _: String -> callback.onSuccess() }, { e ->
                callback.onError()
                view.showMessage(if (e.message != null) e.message!! else "保存失败")
            })
    }

    override fun clearUserComponent() {
        // Both the response and any error are ignored, so the view gets no feedback.
        HttpClient.delete("open/widget/component/userClear/")
            .asClass(String::class.java)
            .to(RxLife.toMain(view.lifecycleProvider))
            .subscribe({ _: String -> }
        ) { _ -> }
    }
}
