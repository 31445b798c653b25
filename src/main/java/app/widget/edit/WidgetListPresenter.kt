/*
 * Requests one page of widget components for a category, sorted by order_num in descending order,
 * and passes the paged result or the error to the view on the main thread.
 */
package app.widget.edit

import api.ext.HttpClient
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import contract.WidgetListContract
import mvp.BasePresenter
import javax.inject.Inject

class WidgetListPresenter @Inject constructor() :
    BasePresenter<WidgetListContract.View>(),
    WidgetListContract.Presenter {

    /**
     * page and limit arrive as strings and are sent unchanged. Only the sort field and sort
     * direction are fixed here.
     */
    override fun loadList(categoryId: String?, page: String?, limit: String?) {
        HttpClient.get("open/widget/component/list")          // 组件列表
            .add("orderField", "order_num")        // 排序字段
            .add("order", "desc")                  // 排序方式
            .add("categoryId", categoryId)                 // 分类 id
            .add("page", page)                             // 页码
            .add("limit", limit)                           // 每页条数
            .toPagingResponse(WiChildListInfo::class.java)          // 返回数据的类型
            .to(RxLife.toMain(view!!.lifecycleOwner))   // 绑定生命周期（自动取消请求）
            .subscribe(
                { bean ->
                    view!!.showList(bean)
                },
                { exception: Throwable ->
                    view!!.showError(exception)
                }
            )
    }

}
