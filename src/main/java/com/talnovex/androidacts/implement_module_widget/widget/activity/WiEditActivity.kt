/*
 * Runs a screen for editing one widget component and saving it in three ways. The component is
 * loaded either from the local database, using the componentId and timeStamp extras, or from a
 * remote detail call by id, depending on fromType. A ViewPager2 of preview cards (upAdapter and
 * tabHelper) sits above a vertical RecyclerView of editable fields (downAdapter), and both read
 * the shared dataList and editInfo. Save taps go through VipGate and, when needed, a reward ad
 * before the presenter persists the JSON. After that the component is stored locally and then
 * finished, pinned, or rebroadcast to existing widget providers.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import action.TitleBarAction
import callback.DialogCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aop.SingleClick
import app.battery.AdConfigHolder
import app.battery.ExportFacade
import listener.DataListener
import callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.RomUtils
import com.gyf.immersionbar.OSUtils
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityEditBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import contract.WiEditContract
import app.widget.contract.WidgetEditContract
import dagger.hilt.android.AndroidEntryPoint
import app.editwidget.AppInfoUpdater
import app.editwidget.EditUpPresenter
import app.ui.extensions.ViewExt
import me.charity.core.bean.EventBusMessageEvent
import app.widget.edit.WidgetEditPresenter
import ad.rewardbanner.GuideDialogHelper
import ad.rewardbanner.RewardAdHelper
import callback.ActivityCallback
import app.date.AppSettings
import app.date.WidgetPinner
import app.vip.gate.VipChecker
import app.vip.gate.VipGate
import app.widget.edit2.WidgetDbHelper
import app.widget.edit2.WidgetEditHelper

/**
 * A Hilt entry point reached through the ARouter path. The presenter calls back into it through
 * onWidgetLoaded, onInformationLoaded and renderError, and tabHelper calls back through
 * onDataChanged.
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiEditActivity")
class WiEditActivity :
    Hilt_WiEditActivity<WiActivityEditBinding, WidgetEditContract.View, WidgetEditPresenter>(),
    WiEditContract.EditView, DataListener,
    View.OnClickListener, TitleBarAction {
    /**
     * Read only when fromType is 1, where it is passed to loadComponentDetail; null falls back to
     * "0".
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = ""

    /**
     * Must be numeric when not blank, because loadData parses it with toInt.
     */
    @JvmField
    @Autowired(name = "flag")
    var flag: String? = ""

    /**
     * The value 1 selects the edit-existing layout (saveEdit) and the remote detail load; any
     * other value, including null, selects the create layout and the local load.
     */
    @JvmField
    @Autowired(name = "fromType")
    var fromType: Int? = 0

    /**
     * Overwritten in initView from the "componentId" extra. Bundle.getLong gives 0 when the key is
     * missing.
     */
    var componentId: Long? = 0L

    /**
     * Set from the "timeStamp" extra. A non-zero value is required for saveAndFinish to do
     * anything, and it is the key for the stored widget rows to update.
     */
    private var timeStamp: Long? = 0L

    /**
     * True while the soft keyboard reports a height above zero; the scroll listener reads it to
     * decide when to hide the keyboard.
     */
    private var agreed: Boolean? = false

    /**
     * Replaced by the loaded list in onWidgetLoaded, so after that downAdapter sees the new list
     * only through setList. Save methods serialise whatever it holds at that moment.
     */
    private var dataList: MutableList<WiEditDataListInfo> = mutableListOf()

    private var downAdapter: WiEditDownAdapter? = null

    private var repository: WidgetDbHelper? = null

    /**
     * The last component delivered by the presenter. Saves use its componentId, and 0 when it is
     * still null.
     */
    var editInfo: WiEditInfo? = null

    var downPresenter: AppInfoUpdater? = null

    private var adHelper: RewardAdHelper? = null

    /**
     * Set in onClick from the currently visible pager page; all three save paths act on it.
     */
    var selectedUpInfo: WiEditUpInfo? = null

    var upAdapter: WiEditUpAdapter? = null

    var upInfoProcessor: WidgetEditHelper? = null

    var tabHelper: EditUpPresenter? = null

    /**
     * Order matters here: tabHelper, downPresenter and repository must exist before initListener,
     * initDownRecycler and loadData dereference them. adHelper stays null until the last step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.gyf.immersionbar.ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(com.talnovex.androidacts.implement_module_widget.R.color.wi_f1f1f1)
            .navigationBarColor(R.color.biz_white)
            .init()
        tabHelper = EditUpPresenter(this)
        downPresenter = AppInfoUpdater(this)
        repository = WidgetDbHelper.createHelper(this@WiEditActivity)
        upInfoProcessor = WidgetEditHelper.instance
        initListener()
        initView()
        initDownRecycler()
        loadData()
        initAdHelper()
    }

    override fun onDestroy() {
        super.onDestroy()
        upAdapter?.setAllItemListeners(WiBaseViewHolder.LifecycleEvent.ON_DESTROY)
        downAdapter?.setAllItemListeners(WiBaseViewHolder.LifecycleEvent.ON_DESTROY)
    }

    override fun onStop() {
        super.onStop()
        upAdapter?.setAllItemListeners(WiBaseViewHolder.LifecycleEvent.ON_STOP)
        downAdapter?.setAllItemListeners(WiBaseViewHolder.LifecycleEvent.ON_STOP)
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    @SingleClick
    override fun onClick(v: View) {
        super.onClick(v)
        // ViewPager2's first child is its internal RecyclerView. A non-zero child count means
        // pages are laid out and the current item can be read.
        val recyclerView: RecyclerView = mBinding.viewPagerTab.getChildAt(0) as RecyclerView
        val childCount = recyclerView.childCount
        if (childCount > 0) {
            val currentItem = mBinding.viewPagerTab.currentItem
            val adapter = upAdapter ?: return
            val upInfo: WiEditUpInfo = adapter.getItem(currentItem) ?: return
            selectedUpInfo = upInfo
        }
        // The first matching check wins. Example: if the material needs VIP, the value is "3" even
        // when an ad is also required; with only the component ad flag set it is "2"; with no
        // flags it is "1".
        var vipMessage: String = ""
        val needTip: Boolean? = editInfo?.let { it.checkedMaterialVip(it) }
        val hasAdMessage: Boolean? = editInfo?.let { it.checkedMaterialAd(it) }
        if (needTip == true) {
            vipMessage = "3"
        } else if (selectedUpInfo?.isComVip() == true) {
            vipMessage = "3"
        } else if (hasAdMessage == true) {
            vipMessage = "2"
        } else if (selectedUpInfo?.isComAdvertising() == true) {
            vipMessage = "2"
        } else {
            vipMessage = "1"
        }
        when (v) {
            mBinding.saveWidget -> {
                // Granted saves at once. onChecked(true) shows a reward ad whose reward completes
                // through initAdHelper's callback, and its confirm button opens the member page,
                // which saves only on success. onChecked(false) saves directly.
                VipGate.check(this, this, vipMessage, mStartActivityLauncher, object : VipGate.Listener {
                    override fun onGranted() {
                        saveUpInfo(selectedUpInfo)
                    }

                    override fun onChecked(needAd: Boolean) {
                        if (needAd) {
                            // Requires initAdHelper to have run, since getCountTime is
                            // force-unwrapped.
                            adHelper?.showRewardAd(this@WiEditActivity, adHelper?.getCountTime()!!, object : DialogCallback {
                                override fun onConfirm() {
                                    ExportFacade.openMemberPageForResult(this@WiEditActivity, mStartActivityLauncher, object : ActivityCallback {
                                        override fun onResult(success: Boolean) {
                                            if (success) {
                                                saveUpInfo(selectedUpInfo)
                                            }
                                        }
                                    }, "组件详情页面", "组件详情页面")
                                }
                            }, 1)
                        } else {
                            saveUpInfo(selectedUpInfo)
                        }
                    }
                }, "组件详情页面", "组件详情页面")
            }

            // Same gate as saveWidget, but every route ends in saveAndAddWidget, and the ad type 0
            // maps back to that method in onReward.
            mBinding.saveLaunch -> {
                VipGate.check(this, this, vipMessage, mStartActivityLauncher, object : VipGate.Listener {
                    override fun onGranted() {
                        saveAndAddWidget(selectedUpInfo)
                    }

                    override fun onChecked(needAd: Boolean) {
                        if (needAd) {
                            adHelper?.showRewardAd(this@WiEditActivity, adHelper?.getCountTime()!!, object : DialogCallback {
                                override fun onConfirm() {
                                    ExportFacade.openMemberPageForResult(this@WiEditActivity, mStartActivityLauncher, object : ActivityCallback {
                                        override fun onResult(success: Boolean) {
                                            if (success) {
                                                saveAndAddWidget(selectedUpInfo)
                                            }
                                        }
                                    }, "组件详情页面", "组件详情页面")
                                }
                            }, 0)
                        } else {
                            saveAndAddWidget(selectedUpInfo)
                        }
                    }
                }, "组件详情页面", "组件详情页面")
            }

            // Shown only when fromType is 1. It updates the existing component instead of creating
            // a new one.
            mBinding.saveEdit -> {
                // saveEdit needs selectedUpInfo already set by an earlier page read; it does
                // nothing otherwise.
                selectedUpInfo?.let { saveAndFinish(it) }
            }

            // The error container doubles as a retry button, and it reloads only when a network
            // connection is present.
            mBinding.NetContainer.NetContainer -> {
                if (!NetworkUtils.isConnected()) {
                    showErrorToast("请连接网络")
                } else {
                    retryLoad()
                }
            }
        }
    }

    /**
     * A retry repeats the whole loadData sequence, including hiding the error container and the
     * first-open guide check.
     */
    private fun retryLoad() {
        loadData()
    }

    /**
     * Routes a finished reward ad back to the save path that started it: type 0 pins a widget and
     * type 1 saves and closes. Other types do nothing.
     */
    private fun initAdHelper() {
        adHelper = RewardAdHelper(this@WiEditActivity, this@WiEditActivity,
            object : RewardAdHelper.RewardCallback {
                override fun onReward(type: Int) {
                    if (type == 0) {
                        saveAndAddWidget(selectedUpInfo)
                    } else if (type == 1) {
                        saveUpInfo(selectedUpInfo)
                    }
                }
            })
    }

    /**
     * Passing s as the payload lets the page rebind partially instead of doing a full rebind.
     */
    override fun onDataChanged(i: Int, s: String) {
        upAdapter?.notifyItemChanged(i, s)
    }

    /**
     * tabHelper gets the component model before buildEditUpList runs, and the same upList feeds
     * both the pager adapter and the tabs so they stay in step. The field list is shown directly
     * unless the information-flow ad config is open, in which case showAdDialogIfNeeded decides
     * its final content.
     */
    override fun onWidgetLoaded(it: WiEditInfo) {
        it?.let {
            editInfo = it
            mBinding.viewTitle.setTitle(it.componentName)
            downAdapter?.moduleCode = it.componentModel
            downAdapter?.typeName = it.componentFlag
            downAdapter?.bindActivity(this@WiEditActivity)
            tabHelper!!.setTabType(it.componentModel)
            val upList: MutableList<WiEditUpInfo> = upInfoProcessor!!.buildEditUpList(it.editUpInfo, it)
            upAdapter!!.setList(upList)
            tabHelper!!.replaceTabs(upList)
            // Clearing empties the list object that downAdapter was built with before the field
            // points at the loaded list. it.list must not be null.
            dataList.clear()
            dataList = it.list!!
            val adInfo = AdConfigHolder.getInformationFlowAd()
            if (adInfo != null && adInfo.isOpenAd()) {
                showAdDialogIfNeeded()
            } else {
                downAdapter?.setList(dataList)
            }
        }
    }

    /**
     * The hot-search info is handed to upInfoProcessor. It is also written into page 0 when that
     * page already exists without it, and then only that item is refreshed.
     */
    override fun onInformationLoaded(it: WiEditInformationInfo) {
        it?.let {
            upInfoProcessor!!.updateHotSearchInfo(it)
            val item: WiEditUpInfo? =
                if (upAdapter != null) upAdapter?.getItem(0) else null
            if (item != null && item.hotSearchInfo == null) {
                val editUpInfo = upAdapter?.getItem(0)
                editUpInfo?.hotSearchInfo = it
                upAdapter?.notifyItemChanged(0)
            }
        }
    }

    /**
     * An empty list returns early, so downAdapter keeps its current list. Non-VIP users get the
     * code "100001" entry appended by addDefaultItem. VIP users have every such entry removed.
     */
    private fun showAdDialogIfNeeded() {
        if (dataList.size <= 0) return
        VipChecker.checkVip(
            this@WiEditActivity,
            object : VipChecker.VipCallback {
                override fun onVipResult(isVip: Boolean) {
                    if (!isVip) {
                        addDefaultItem()
                    } else {
                        val size = dataList.size
                        // Iterating from the end keeps earlier indices valid while removing.
                        // Example: codes [A, 100001, B, 100001] lose indices 3 and then 1, leaving
                        // [A, B].
                        for (i in size - 1 downTo 0) {
                            if ("100001" == dataList[i].getCode()) {
                                dataList.removeAt(i)
                            }
                        }
                        downAdapter?.setList(dataList)
                    }
                }
            })
    }

    /**
     * Stamps the current time, serialises page and fields, and creates the component. On success
     * it stores the widget locally, posts event 1001 and closes after one second. A null upInfo
     * does nothing.
     */
    private fun saveUpInfo(upInfo: WiEditUpInfo?) {
        upInfo?.let {
            it.timeStamp = System.currentTimeMillis()
            val processor = upInfoProcessor!!
            val editJson: String = processor.buildEditJson(upInfo, dataList, editInfo)
            presenter.saveComponent(editInfo?.componentId ?: 0L, it.timeStamp!!, editJson, object : WiEditContract.SaveCallback {
                override fun onSuccess() {
                    showToast("保存成功")
                    repository?.saveWidget(upInfo)
                    postEventBus(EventBusMessageEvent(1001))
                    postFinish(1000L)
                }

                override fun onFailure() {
                }
            })
        }
    }

    /**
     * Same create call as saveUpInfo, but on success it stores the widget and asks the launcher to
     * pin it, leaving the screen open.
     */
    private fun saveAndAddWidget(upInfo: WiEditUpInfo?) {
        upInfo?.let {
            it.timeStamp = System.currentTimeMillis()
            val processor = upInfoProcessor!!
            val editJson: String = processor.buildEditJson(upInfo, dataList, editInfo)
            presenter.saveComponent(editInfo?.componentId ?: 0L, it.timeStamp!!, editJson, object : WiEditContract.SaveCallback {
                override fun onSuccess() {
                    repository?.saveWidget(upInfo)
                    WidgetPinner.pinWidget(this@WiEditActivity, upInfo)
                }

                override fun onFailure() {
                }
            })
        }
    }

    /**
     * Runs only when the screen was opened with a non-zero timeStamp extra, and upInfo.timeStamp
     * must already be set. On success every stored widget row for that timeStamp receives the
     * edited data, and the screen closes after one second whether or not any row matched.
     */
    private fun saveAndFinish(upInfo: WiEditUpInfo) {
        if (timeStamp != 0L) {
            val processor = upInfoProcessor!!
            val editJson: String = processor.buildEditJson(upInfo, dataList, editInfo)
            presenter.updateComponent(editInfo?.componentId ?: 0L, upInfo.timeStamp!!, editJson, object : WiEditContract.SaveCallback {
                override fun onSuccess() {
                    showToast("保存成功")
                    val widgetList: MutableList<WidgetDBBean>? =
                        repository?.queryWidgetDataByTimeSyn(timeStamp!!)?.toMutableList()

                    if (!widgetList.isNullOrEmpty()) {
                        for (i in 0 until widgetList.size) {
                            // Set per row before copyToBean, so each copied bean carries the
                            // appWidgetId of its own row.
                            upInfo.appWidgetId = widgetList[i].getAppWidgetId()
                            val widget = repository?.copyToBean(widgetList[i], upInfo)

                            if (widget != null) {
                                repository?.saveWidgetBean(widget, object : ResultCallback<Any> {
                                    override fun onSuccess() {
                                        // Rows stored with appWidgetId -1 are saved but not
                                        // broadcast.
                                        if (widgetList[i].getAppWidgetId() != -1) {
                                            // The size picks the provider: 0 goes to
                                            // WiWidgetProvider22, 1 to WiWidgetProvider42 and 2 to
                                            // WiWidgetProvider44. Any other size sends nothing.
                                            when (widget.getSize()) {
                                                0 -> {
                                                    val intent = Intent(this@WiEditActivity, WiWidgetProvider22::class.java)
                                                    // The explicit component means only that provider
                                                    // receives this update action, with the target id in
                                                    // the "appWidgetId" extra.
                                                    intent.action = "com.talnovex.widget_update"
                                                    intent.putExtra("appWidgetId", widgetList[i].getAppWidgetId())
                                                    sendBroadcast(intent)
                                                }
                                                1 -> {
                                                    val intent = Intent(this@WiEditActivity, WiWidgetProvider42::class.java)
                                                    intent.action = "com.talnovex.widget_update"
                                                    intent.putExtra("appWidgetId", widgetList[i].getAppWidgetId())
                                                    sendBroadcast(intent)
                                                }
                                                2 -> {
                                                    val intent = Intent(this@WiEditActivity, WiWidgetProvider44::class.java)
                                                    intent.action = "com.talnovex.widget_update"
                                                    intent.putExtra("appWidgetId", widgetList[i].getAppWidgetId())
                                                    sendBroadcast(intent)
                                                }
                                            }
                                        }
                                    }
                                })
                            }
                        }
                        // Event 1002 carries the edited upInfo and is posted only when at least
                        // one stored row matched.
                        postEventBus(EventBusMessageEvent(1002, upInfo))
                    }
                    postFinish(1000L)
                }

                override fun onFailure() {
                }
            })
        }
    }

    /**
     * Posts finish to the main thread after l milliseconds; every caller here passes 1000.
     */
    private fun postFinish(l: Long) {
        ThreadUtils.runOnUiThreadDelayed(
            Runnable { finish() }, l
        )
    }

    override fun onClickAnnotation(titleBar: TitleBar) {
        super.onClickAnnotation(titleBar)
    }

    private fun initListener() {
        val binding = mBinding
        binding.viewTitle.setOnTitleBarListener(this@WiEditActivity)
        tabHelper?.setDataListener(this@WiEditActivity)
        binding.saveWidget.setOnClickListener(this@WiEditActivity)
        binding.saveLaunch.setOnClickListener(this@WiEditActivity)
        binding.saveEdit.setOnClickListener(this@WiEditActivity)
        mBinding.NetContainer.NetContainer.setOnClickListener(this@WiEditActivity)
        // Keeps agreed in step with keyboard visibility for the scroll listener below.
        KeyboardUtils.registerSoftInputChangedListener(this@WiEditActivity) { height -> agreed = height > 0 }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A null agreed counts as false. Example: with the keyboard open, list y at 0 and
                // dy at 15, the difference of 15 exceeds 10 and the keyboard is hidden.
                if ((agreed?.equals(true) ?: false) && Math.abs(recyclerView.getY() - dy) > 10.0F) {
                    KeyboardUtils.hideSoftInput(this@WiEditActivity)
                }
            }
        })
    }

    /**
     * Extras are read only from a non-empty bundle, and missing keys give 0. When fromType is 1,
     * saveLaunch appears only on Huawei, vivo or MIUI systems.
     */
    private fun initView() {
        val bundle: Bundle? = intent.extras
        if (bundle != null && !bundle.isEmpty) {
            timeStamp = bundle.getLong("timeStamp")
            componentId = bundle.getLong("componentId")
        }
        if (fromType == null || fromType != 1) {
            ViewExt.setVisibleOrGone(mBinding.saveWidget, true)
            ViewExt.setVisibleOrGone(mBinding.saveLaunch, true)
            ViewExt.setVisibleOrGone(mBinding.saveEdit, false)
        } else {
            if (RomUtils.isHuawei() || RomUtils.isVivo() || OSUtils.isMIUI()) {
                ViewExt.setVisibleOrGone(mBinding.saveLaunch, true)
            } else {
                ViewExt.setVisibleOrGone(mBinding.saveLaunch, false)
            }
            ViewExt.setVisibleOrGone(mBinding.saveWidget, false)
            ViewExt.setVisibleOrGone(mBinding.saveEdit, true)
        }
        upAdapter = WiEditUpAdapter(null)
        // Keeps one page on each side of the current one attached.
        mBinding.viewPagerTab.offscreenPageLimit = 1
        val recyclerView: RecyclerView = mBinding.viewPagerTab.getChildAt(0) as RecyclerView
        // Lets neighbouring pages draw into the pager's padding instead of being clipped.
        recyclerView.setClipToPadding(false)
        mBinding.viewPagerTab.setAdapter(upAdapter)
        mBinding.tabLayout.setViewPager(mBinding.viewPagerTab)
        // The tab layout observes adapter changes, so later setList calls refresh the tabs too.
        upAdapter!!.registerAdapterDataObserver(mBinding.tabLayout.getAdapterDataObserver())
        upAdapter!!.listener = downPresenter
        tabHelper?.setViewPager(mBinding.viewPagerTab)
        tabHelper?.setAdapter(upAdapter!!)
    }

    /**
     * Adds at most one code "100001" entry. If one already exists, the list is only re-submitted.
     * Example: codes [A, B] become [A, B, 100001], and a second call leaves them unchanged.
     */
    private fun addDefaultItem() {
        val size: Int = dataList.size
        for (i in 0 until size) {
            if ("100001" == dataList[i].getCode()) {
                downAdapter?.setList(dataList)
                return
            }
        }
        val dataListInfo: WiEditDataListInfo = WiEditDataListInfo()
        dataListInfo.setCode("100001")
        dataList.add(dataList.size, dataListInfo)
        downAdapter?.setList(dataList)
    }

    /**
     * downAdapter starts on the initial empty dataList, and tabHelper receives field value changes
     * from it. tabHelper must be non-null here.
     */
    private fun initDownRecycler() {
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        downAdapter = WiEditDownAdapter(dataList)
        downPresenter?.setListAdapter(downAdapter!!)
        downAdapter!!.setOnValueChangeListener(tabHelper!!)
        downAdapter!!.listener = downPresenter
        downAdapter!!.fragmentManager = getSupportFragmentManager()
        mBinding.recyclerView.setAdapter(downAdapter)
        // Forwards every lifecycle event to the item view holders by name. valueOf needs a
        // LifecycleEvent constant for each dispatched event name, or it throws
        // IllegalArgumentException.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (downAdapter != null) {
                downAdapter?.setAllItemListeners(WiBaseViewHolder.LifecycleEvent.valueOf(event.name))
            }
        })
    }

    /**
     * Hides the error container before loading. renderError shows it again if the presenter fails.
     */
    private fun loadData() {
        val netContainer: ConstraintLayout = mBinding.NetContainer.NetContainer
        ViewExt.setVisibleOrInvisible(netContainer, false)
        // The swipe guide and presenter.initView run only while AppSettings.IS_FIRST_OPEN is
        // false, and this block then sets it to true.
        if (!AppSettings.IS_FIRST_OPEN) {
            val fm: FragmentManager = supportFragmentManager
            GuideDialogHelper.showSwipeGuide(fm)
            presenter.initView()
            AppSettings.IS_FIRST_OPEN = true
        }
        if (!flag.isNullOrBlank()) {
            // Flags 132 and 133 both trigger presenter.retryLoad before the component load; other
            // numbers skip it.
            if (flag?.toInt() == 132) {
                presenter.retryLoad()
            } else if (flag?.toInt() == 133) {
                presenter.retryLoad()
            }
        }
        // The branch mirrors initView: the local load uses componentId, timeStamp and the database
        // helper, and the remote load uses id.
        if (fromType == null || fromType != 1) {
            presenter.loadComponent(componentId, timeStamp, repository!!)
        } else {
            presenter.loadComponentDetail(id ?: "0")
        }
    }

    /**
     * Shows the retry container with invisible-versus-visible toggling, so the layout does not
     * shift between the error and loaded states.
     */
    override fun renderError(throwable: Throwable) {
        val netContainer: ConstraintLayout = mBinding.NetContainer.NetContainer
        ViewExt.setVisibleOrInvisible(netContainer, true)
    }
}
