/*
 * Loads hot-search data over HTTP and passes it to a BasePresenter view. The response is parsed as
 * WiEditInformationInfo and delivered on the main thread, tied to the view's lifecycle owner.
 */
package app.search

import api.ext.HttpClient
import app.widget.item.BasePresenter
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import io.reactivex.rxjava3.functions.Consumer

internal class SearchPresenter(
  view: BasePresenter
) {
  var view: BasePresenter? = view

  //热搜
  fun loadHotSearch() {
    // view!! throws if view is null. showHotSearch runs only when hotSearch is non-empty, and the
    // empty error consumer drops failures.
    HttpClient.get("open/widget/life/weiboInfo")
      .asClass(WiEditInformationInfo::class.java)
      .to(RxLife.toMain(view!!.getLifecycleOwner()))
      .subscribe(Consumer { homeListBean: WiEditInformationInfo ->
        if (homeListBean.hotSearch != null
          && !homeListBean.hotSearch.isNullOrEmpty()
        ){
          view?.showHotSearch(homeListBean)
        }
      }, Consumer { throwable: Throwable? -> })
  }

}
