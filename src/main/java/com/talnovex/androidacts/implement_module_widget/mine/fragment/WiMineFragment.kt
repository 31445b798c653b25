/*
 * Shows the "mine" screen: a user and membership card, a row of benefit labels and a vertical list
 * of menu rows built in code. The shared items list is cleared and refilled by loadMenuItems, then
 * appended to by asynchronous ExportFacade callbacks, and each callback calls populateItemViews to
 * rebuild the rows from it. lazyLoad binds the fixed click listeners and builds the first menu.
 * onUserVisible rebuilds the menu, rechecks whether the advantage entry shows and fetches the user
 * for bindUserInfo. onResume replays the cursor sweep.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentMineBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemContainerChildBinding
import com.talnovex.androidacts.implement_module_widget.mine.entity.WiItemInfo
import mvp.MvpView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.ActivityRouter
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import app.battery.ExportFacade
import app.date.AppSettings
import binding.getBinding
import mine.WiMinePresenter

/**
 * Description :我的界面
 */

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiMineFragment")
class WiMineFragment :
    Hilt_WiMineFragment<WiFragmentMineBinding, MvpView, WiMinePresenter>(),
    MvpView, View.OnClickListener {

    /**
     * Menu model shared by loadMenuItems (writer), the callbacks it starts (appenders) and
     * populateItemViews (reader); each entry's index later picks the row's click action in
     * createItemView.
     */
    val items: MutableList<WiItemInfo> = ArrayList()

    companion object {

        // The bundle becomes the fragment's arguments as given; a null bundle leaves the fragment
        // without arguments.
        fun newInstance(intent: Bundle?): WiMineFragment {
            val fragment = WiMineFragment()
            fragment.arguments = intent
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        ExportFacade.getLoginLevel()
        AppSettings.USER_INFO = GsonUtils.toJson(userInfo)
        val userVip = userInfo.isVip
        // The login view is made invisible, not gone, so it keeps its layout space when the user
        // has a non-blank mobile number.
        if (!userInfo.mobile.isNullOrBlank()) {
            mBinding.login.setVisibleOrInvisible(false)
        } else {
            mBinding.login.setVisibleOrInvisible(true)
        }
        // A non-blank mobile number takes priority over the nickname as the shown name.
        mBinding.userName.text =
            if (!userInfo.mobile.isNullOrBlank()) userInfo.mobile else userInfo.nickName
        // Member branch: the lifetime flag is checked before the expiry date, so a lifetime member
        // never shows a date; with neither, vipExpire keeps its previous text.
        if (userVip) {
            mBinding.icHead.setVisibleOrGone(false)
            mBinding.vipBadge.text = "超级会员"
            mBinding.vipBadge.setBackgroundResource(R.mipmap.wi_bg_vip)

            mBinding.vipTitle.text = "超级会员"
            if (userInfo.isLongestVip) {
                mBinding.vipExpire.text = "您已是终身会员"
            } else if (!userInfo.expireDate.isNullOrBlank()) {
                // The expiry string is parsed with TimeUtils' default pattern and rewritten as
                // year.month.day separated by dots.
                val formatExpireDate =
                    TimeUtils.millis2String(TimeUtils.string2Millis(userInfo.expireDate), "yyyy.MM.dd")
                mBinding.vipExpire.text = "到期时间:${formatExpireDate}"
            }
        } else {
            // Non-member branch resets every field the member branch sets, so switching accounts
            // does not leave member text behind.
            mBinding.icHead.setVisibleOrGone(true)
            mBinding.vipBadge.text = ""
            mBinding.vipBadge.setBackgroundResource(R.mipmap.wi_bg_vip_nomal)
            mBinding.vipTitle.text = "开通VIP尊享权益"
            mBinding.vipExpire.text = ""
        }
        // Each benefit label is a two-line span: a 14dp white title, a newline, then a 10dp
        // subtitle in wi_8cffffff; the same build repeats for the next two labels.
        mBinding.allWidgets.text =
            SpanUtils().append("全量组件\n")
                .setForegroundColor(ContextCompat.getColor(requireContext(), me.charity.core.R.color.white))
                .setFontSize(SizeUtils.dp2px(14.0f)).append("海量组件随意用")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                .setFontSize(SizeUtils.dp2px(10.0f)).create()

        mBinding.allWallpapers.text =
            SpanUtils().append("全量壁纸\n")
                .setForegroundColor(ContextCompat.getColor(requireContext(), me.charity.core.R.color.white))
                .setFontSize(SizeUtils.dp2px(14.0f)).append("畅享全部高清壁纸")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                .setFontSize(SizeUtils.dp2px(10.0f)).create()

        mBinding.noAds.text =
            SpanUtils().append("无广告\n")
                .setForegroundColor(ContextCompat.getColor(requireContext(), me.charity.core.R.color.white))
                .setFontSize(SizeUtils.dp2px(14.0f)).append("无广告烦扰")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                .setFontSize(SizeUtils.dp2px(10.0f)).create()
    }

    private fun startCursorAnimation() {
        // Slides animCursor right by the full screen width; the listener shows it only while
        // moving, and with fillAfter false it snaps back to its start once the 1000 ms run ends.
        val animation =
            TranslateAnimation(0f, ScreenUtils.getScreenWidth().toFloat(), 0f, 0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                mBinding.animCursor.setVisibleOrInvisible(true)
            }

            override fun onAnimationEnd(p0: Animation?) {
                mBinding.animCursor.setVisibleOrInvisible(false)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
        animation.fillAfter = false
        animation.duration = 1000
        mBinding.animCursor.startAnimation(animation)
    }

    private fun createItemView(title: String, @DrawableRes iconResId: Int, clickType: Int): View {
        // Inflated with no parent, so the caller's LayoutParams in populateItemViews decide the
        // row size.
        val view = LayoutInflater.from(context).inflate(R.layout.wi_item_container_child, null);
        val iBinding = view.getBinding(WiItemContainerChildBinding::class.java)
        iBinding.itemIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), iconResId))
        iBinding.itemTitle.text = title
        iBinding.itemLayout.setOnClickListener {
            // Mapping from item index to action: 0 opens web page 2, 1 refreshes, 2 opens settings
            // on the about-us page, 3 and 4 hand off to ExportFacade; any other value does
            // nothing.
            when (clickType) {
                0 -> {
                    WebProvider.openWebPage(requireContext(), 2)
                }

                1 -> {
                    ExportFacade.refreshMine(requireContext())
                }

                2 -> {
                    ActivityRouter.open(
                        this,
                        "/widget/activity/WiSettingActivity",
                        bundleOf("page" to "WiAboutUsFragment"),
                        false
                    )
                }

                3 -> {
                    ExportFacade.bindMineSection(requireContext(), this)
                }

                4 -> {
                    ExportFacade.observeMine(requireContext(), this)
                }
            }
        }

        return view
    }


    /**
     * Listeners for the fixed views are bound here; the advantage entry is shown when
     * checkMineStatus reports true and set gone otherwise, so it frees its space.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        bindClickListeners()
        loadMenuItems()
        ExportFacade.checkMineStatus(requireActivity(), object : ExportFacade.Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    mBinding.advantage.setVisibleOrGone(true)
                } else {
                    mBinding.advantage.setVisibleOrGone(false)
                }
            }
        })
    }

    /** Populate the items list into the ConstraintLayout */
    private fun populateItemViews() {
        // Cleared first because each callback in loadMenuItems rebuilds the whole list; without
        // this the rows would stack up twice.
        mBinding.itemContainer.removeAllViews()

        // The first row has no row above it
        var prevId = ConstraintLayout.LayoutParams.UNSET
        // Rows chain vertically: row 0 has topToBottom UNSET and sits at the top, row 1 hangs
        // below row 0's id, and at 52dp each the third row starts 104dp down.
        for (i in items.indices) {
            val view = createItemView(items[i].title, items[i].icon, items[i].index)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(52.0f)
            )
            // A fresh id is needed because the next row's topToBottom points at it.
            view.id = View.generateViewId()
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToBottom = prevId
            prevId = view.id

            mBinding.itemContainer.addView(view, layoutParams)
        }
    }

    /** Load the menu items, then rebuild the item views */
    private fun loadMenuItems() {
        // Three fixed rows with indices 0 to 2 come first; the callbacks may add index 3 and, when
        // enabled, index 4. With both true there are five rows, and the order of the last two
        // follows callback order.
        items.clear()
        items.add(WiItemInfo("组件教程", R.mipmap.wi_ic_my_widget2, 0))
        items.add(WiItemInfo("联系客服", R.mipmap.wi_ic_my_widget3, 1))
        items.add(WiItemInfo("关于我们", R.mipmap.wi_ic_my_widget4, 2))

        // Only when isMineEnabled does the index 4 row get requested; otherwise only the index 3
        // row can appear.
        if (ExportFacade.isMineEnabled(requireContext())) {
            ExportFacade.requestMineAccess(requireActivity(), object : ExportFacade.Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) items.add(WiItemInfo("订阅管理", R.mipmap.wi_ic_my_widget5, 3))
                    populateItemViews()
                }
            })
            // Both callbacks rebuild the views, so the rows hold both answers in whichever order
            // they come.
            ExportFacade.checkMineStatus(requireActivity(), object : ExportFacade.Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) items.add(WiItemInfo("会员查询/退订", R.mipmap.wi_ic_my_widget5, 4))
                    populateItemViews()
                }
            })
        } else {
            ExportFacade.requestMineAccess(requireActivity(), object : ExportFacade.Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) items.add(WiItemInfo("订阅管理", R.mipmap.wi_ic_my_widget5, 3))
                    populateItemViews()
                }
            })
        }
    }


    private fun bindClickListeners() {
        mBinding.login.setOnClickListener(this)
        mBinding.myWidget.setOnClickListener(this)
        mBinding.setting.setOnClickListener(this)
        mBinding.advantage.setOnClickListener(this)
    }

    /**
     * Menu and advantage state are refreshed on each visible pass; clearing in loadMenuItems keeps
     * earlier rows from accumulating.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadMenuItems()
        ExportFacade.checkMineStatus(requireActivity(), object : ExportFacade.Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    mBinding.advantage.setVisibleOrGone(true)
                } else {
                    mBinding.advantage.setVisibleOrGone(false)
                }
            }
        })
        // A failed fetch is ignored, so the card keeps the last bound user.
        ExportFacade.fetchUserInfo(requireContext(), this, object : ExportFacade.Callback<UserInfo> {
            override fun onSuccess(user: UserInfo) {
                bindUserInfo(user)
            }

            override fun onFailure(error: Throwable) {

            }
        })
    }

    /**
     * Views are matched by reference against the binding, so only the four views bound in
     * bindClickListeners reach a branch.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == mBinding.login) {
            // Login mode 2 is passed to ExportFacade; the same code 2 also appears in the tutorial
            // row's web page call.
            ExportFacade.setLoginMode(requireContext(), 2)
        } else if (v == mBinding.myWidget) {
            ActivityRouter.open(this, "/widget/activity/WiMyWidgetActivity", null, false)
        } else if (v == mBinding.setting) {
            ActivityRouter.open(
                this,
                "/widget/activity/WiSettingActivity",
                bundleOf("page" to "WiSettingFragment"),
                false
            )
        } else if (v == mBinding.advantage) {
            ExportFacade.openMemberPage(requireActivity(), "我的页面", "我的页面")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cursor sweep replays once each time the fragment comes
        // back.
        startCursorAnimation()
    }

    /**
     * Always reports immersive, whatever the user or screen state.
     */
    fun isImmersive(): Boolean {
        return true
    }
}
