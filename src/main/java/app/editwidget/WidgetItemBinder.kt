/*
 * Binds WiEditUpInfo values onto the preview cards of a widget-editing list: texts, colours,
 * fonts, text sizes, background images or colours, borders, badges and app icons. bindItemByType
 * is the dispatcher. It reads a numeric card type from position, casts the ViewBinding to that
 * layout's class, and runs a fixed sequence of small binder methods on the layout's views.
 * applyVisibility and its aliases first set chosen child views VISIBLE and then call the
 * dispatcher. Several binders write the same ImageView, so call order decides the result:
 * bindStatusIcon runs after bindAction and replaces its drawable, and the border-image pass runs
 * after the border-colour pass. The only stored state is mContext, which is used for resources,
 * fonts, images and music playback.
 */
package app.editwidget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.date.FontLoader
import app.date.ImageWidgetHelper
import app.date.MusicPlayer
import app.date.TypefaceSetter
import imageloader.ImageLoader
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import app.widget.edit2.WidgetEditHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock1TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock2TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock3TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration3TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemorationTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDecisionTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFanTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab149Binding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiMidTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiSmallTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMigrantWorkersTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMuyuTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote1TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote2TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote3TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartMidTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

/**
 * Most binders check one WiEditUpInfo field and leave the view untouched when that field is null
 * or blank; the text setters and bindLabel always write something. mContext is a var, so it can be
 * replaced after construction, and every later resource, font, image and music call uses the
 * current value.
 */
class WidgetItemBinder(var mContext: Context): EditWidgetCallback {

    /**
     * Writes subTitle, not title, into the view, and falls back to an empty string, so the text is
     * replaced on every call.
     */
    override fun bindTitleText(position: Int, info: WiEditUpInfo?, view: TextView?) {
        view?.let {
            it.text = info?.subTitle ?: ""
        }
    }

    /**
     * Maps styleLocalImage to a drawable resource id through WidgetEditHelper.getWoodenFishBgRes
     * and sets it directly. In bindItemByType only type 100 calls this, between bindAction and
     * bindPreview, so a non-blank bgImage is passed to bindPreview after it.
     */
    fun bindStyleImage(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        if (info?.styleLocalImage != null && info?.styleLocalImage?.isBlank() == false) {
            view?.let {
                val imageRes = WidgetEditHelper.instance.getWoodenFishBgRes(info?.styleLocalImage)
                it.setImageDrawable(AppCompatResources.getDrawable(mContext, imageRes))
            }
        }
    }

    /**
     * Applies a single border style. A non-blank borderColor wins and goes to bindSwitchIcons;
     * otherwise a non-blank borderImage goes to bindTwoImages; with neither, resetBorder clears
     * both views. Unlike bindItemByType, which runs both border passes, this never applies both.
     */
    override fun bindTwoIcons(position: Int, info: WiEditUpInfo?, view1: RImageView?, view2: RImageView?) {
        if (info?.borderColor != null && info?.borderColor?.isBlank() == false) {
            bindSwitchIcons(position, info, view1, view2)
        } else if (info?.borderImage != null && info?.borderImage?.isBlank() == false) {
            bindTwoImages(position, info, view1, view2)
        }else {
            resetBorder(view1, view2)
        }
    }

    /**
     * Dispatches on position, which here is a card type code rather than a list index; for
     * example, 109 selects WiItemDecisionTabBinding. The cast throws if binding is null or of
     * another class, so each code must be paired with the layout listed for it. A code that is not
     * listed does nothing. Within a branch, later calls overwrite what earlier ones set on ivBg.
     */
    fun bindItemByType(position: Int, item: WiEditUpInfo, binding: ViewBinding?) {
        when (position) {
            // Type 100 is the only branch that also sets the style image and the content icon from
            // local resource names. Its title gets text, colour and font, while tvContent gets
            // only the colour.
            100 -> {
                val mBinding = (binding as WiItemMuyuTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvContent)
                bindLabel(position, item, mBinding.tvTitle)
                bindAction(position, item, mBinding.ivBg)
                setContentIcon(position, item, mBinding.contentImg)
                bindStyleImage(position, item, mBinding.ivBg)

                // Background order here: bindAction sets the bgColor, and bindStyleImage and
                // bindPreview may then set images. bindStatusIcon runs last and, when bgColor is
                // set, replaces the drawable again with the alpha-adjusted colour.
                bindPreview(position, item, mBinding.ivBg)
                 // Both border passes run. If borderColor and borderImage are both non-blank,
                 // bindTwoImages runs second, sets the ivBg border colour back to 0 and adds 4dp
                 // padding, so the image border prevails over the colour.
                 bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                 bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                 bindStatusIcon(position, item, mBinding.ivBg)
            }
            // The small and mid variants (101 and 102) bind the same fields: title text from
            // title, subtitle text from subTitle, titleFont on both views, and titleColor on the
            // title only.
            101 -> {
                val mBinding = (binding as WiItemLupaiSmallTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindTitleText(position, item, mBinding.tvSubTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvSubTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            102 -> {
                val mBinding = (binding as WiItemLupaiMidTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindTitleText(position, item, mBinding.tvSubTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvSubTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Shows temperture in tvTemperature. In this branch bindPreview is called before
            // bindAction, the reverse of type 100.
            105 -> {
                val mBinding = (binding as WiItemAirMidTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindValue(position, item, mBinding.tvTemperature)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Fan cards make no border calls, so borderColor and borderImage are not applied to
            // this layout.
            106, 107 -> {
                val mBinding = (binding as WiItemFanTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)

                bindStatusIcon(position, item, mBinding.ivBg)
            }
            108, 109, 110 -> {
                val mBinding = (binding as WiItemDecisionTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Image-only cards call neither bindAction nor bindStatusIcon, so bgColor and alpha
            // are ignored here; only bgImage and the border fields apply.
            114, 115, 146, 158, 172, 173, 175, 176, 177, 178 -> {
                val mBinding = (binding as WiItemImgTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)

            }
            119, 120 -> {
                val mBinding = (binding as WiItemClock1TabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            122, 123, 124, 179 -> {
                val mBinding = (binding as WiItemTodoTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            125, 126 -> {
                val mBinding = (binding as WiItemDayCommemorationTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // bindAppIcons sets both icons' visibility from powerStatus, and setAppIcons then
            // fills them from appName. The two steps read different fields and do not depend on
            // each other.
            128 -> {
                val mBinding = (binding as WiItemQuickStartTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindAppIcons(position, item, mBinding.imgIcon, mBinding.imgIcon2)
                bindHint(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindAction(position, item, mBinding.ivBg)

                setAppIcons(position, item, mBinding.imgIcon, mBinding.imgIcon2)
                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Mid quick-start cards get no app icons or text here; applyVisibility shows their
            // recyclerView instead.
            129, 130 -> {
                val mBinding = (binding as WiItemQuickStartMidTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindAction(position, item, mBinding.ivBg)
                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            132, 133 -> {
                val mBinding = (binding as WiItemZixunMsgTabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)

                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            136, 137 -> {
                val mBinding = (binding as WiItemClock2TabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Colours the title, the chronometer and the text clock with titleColor, but only the
            // title gets titleFont.
            138 -> {
                val mBinding = (binding as WiItemMigrantWorkersTabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindHint(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.chronometerView)
                bindHint(position, item, mBinding.textClock)
                bindLabel(position, item, mBinding.tvTitle)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            // Note cards (142, 143, 145) set the title's size from autoSize through the TextView
            // overload of bindExtra, and colour both the title and the content. Only 143 also
            // loads contentLocalImage into contentImg.
            142 -> {
                val mBinding = (binding as WiItemNote1TabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindExtra(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvContent)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            143 -> {
                val mBinding = (binding as WiItemNote2TabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindExtra(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvContent)
                bindIcon(position, item, mBinding.contentImg)

                bindAction(position, item, mBinding.ivBg)
                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }

            145 -> {
                val mBinding = (binding as WiItemNote3TabBinding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindExtra(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindHint(position, item, mBinding.tvContent)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }

            // bindName gives tvSubTitle its own subTitleColor, while bindHint colours only
            // tvTitle. WiItemImgTab151Binding receives the same calls.
            149, 150 -> {
                val mBinding = (binding as WiItemImgTab149Binding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindTitleText(position, item, mBinding.tvSubTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvSubTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindName(position, item, mBinding.tvSubTitle)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            151 -> {
                val mBinding = (binding as WiItemImgTab151Binding)
                setVipBadge(position, item, mBinding.vipTag)
                bindSubtitle(position, item, mBinding.tvTitle)
                bindTitleText(position, item, mBinding.tvSubTitle)
                bindLabel(position, item, mBinding.tvTitle)
                bindLabel(position, item, mBinding.tvSubTitle)
                bindHint(position, item, mBinding.tvTitle)
                bindName(position, item, mBinding.tvSubTitle)
                bindAction(position, item, mBinding.ivBg)

                bindPreview(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            152, 153, 154 -> {
                val mBinding = (binding as WiItemDayCommemoration2TabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            155, 156, 157 -> {
                val mBinding = (binding as WiItemDayCommemoration3TabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
            160,161 -> {
                val mBinding = (binding as WiItemClock3TabBinding)
                setVipBadge(position, item, mBinding.vipTag)

                bindPreview(position, item, mBinding.ivBg)
                bindAction(position, item, mBinding.ivBg)
                bindSwitchIcons(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindTwoImages(position, item, mBinding.ivBg, mBinding.bgborderView)
                bindStatusIcon(position, item, mBinding.ivBg)
            }
        }
    }

    /**
     * Passes contentLocalImage to ImageWidgetHelper.loadWidgetImage with 1 as the first argument,
     * where bindPreview passes 0 for bgImage.
     */
    override fun bindIcon(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        if (info?.contentLocalImage != null && info?.contentLocalImage?.isBlank() == false) {
            view?.let {
                ImageWidgetHelper.loadWidgetImage(1, info?.contentLocalImage!!, it, mContext, info)
            }
        }
    }

    /**
     * Uses FontLoader with titleFont when it is non-blank and Typeface.DEFAULT otherwise, so every
     * call sets a typeface and a view reused for a card without titleFont loses the previous font.
     * loadFont returns a nullable Typeface, which is passed to TypefaceSetter as it is.
     */
    override fun bindLabel(position: Int, info: WiEditUpInfo?, view: TextView?) {
        if(info?.titleFont != null && info?.titleFont?.isBlank() == false){
            val font: Typeface? = FontLoader.loadFont(mContext, info?.titleFont)
            TypefaceSetter.getInstance().applyToView(view, font)
        }else {
            TypefaceSetter.getInstance().applyToView(view, Typeface.DEFAULT)
        }
    }

    /**
     * Writes title, not subTitle, as the text, or an empty string when info or title is null.
     */
    override fun bindSubtitle(position: Int, info: WiEditUpInfo?, view: TextView?) {
        view?.let {
            it.text = info?.title ?: ""
        }
    }

    /**
     * Passes bgImage to ImageWidgetHelper.loadWidgetImage with 0 as the first argument. A null
     * view or a blank bgImage skips the call, so the current drawable stays.
     */
    override fun bindPreview(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        if (info?.bgImage != null && info?.bgImage?.isBlank() == false) {
            view?.let {
                ImageWidgetHelper.loadWidgetImage(0, info?.bgImage!!, it, mContext, info)
            }
        }
    }

    /**
     * Looks up a brand icon resource id from appName and sets the same drawable on both views. Any
     * exception from the lookup or the drawable load is caught: its stack trace is printed and a
     * short toast saying the JSON data is wrong is shown. A view not yet set by then keeps its old
     * image.
     */
    fun setAppIcons(position: Int, info: WiEditUpInfo?, view1: AppCompatImageView?, view2: AppCompatImageView?) {
        if (info?.appName != null && info?.appName?.isBlank() == false) {
            try {
                view1?.setImageDrawable(AppCompatResources.getDrawable(mContext, ImageWidgetHelper.getBrandIconResId(info?.appName)))
                view2?.setImageDrawable(AppCompatResources.getDrawable(mContext, ImageWidgetHelper.getBrandIconResId(info?.appName)))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("json数据有误")
            }
        }
    }

    /**
     * Both icons receive the same flag, powerStatus == 0, through setVisibleOrGone. A null info
     * leaves both views unchanged.
     */
    override fun bindAppIcons(position: Int, info: WiEditUpInfo?, view1: AppCompatImageView?, view2: AppCompatImageView?) {
        if (info != null) {
            view1?.let { setVisibleOrGone(it, info.powerStatus == 0) }
        }
        if (info != null) {
            view2?.let { setVisibleOrGone(it, info.powerStatus == 0) }
        }
    }

    /**
     * Fills one view by priority: bgColor as a colour through bindAction, else bgImage through
     * bindPreview, else a resource chosen for styleLocalImage by WidgetEditHelper.getBgResource.
     * When none is set, the view is left as it is.
     */
    override fun bindBadgeIcon(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        if (info?.bgColor != null && info?.bgColor?.isBlank() == false) {
            bindAction(position, info, view)
        }else if (info?.bgImage != null && info?.bgImage?.isBlank() == false) {
            bindPreview(position, info, view)
        }else if (info?.styleLocalImage != null && info?.styleLocalImage?.isBlank() == false) {
            val imageRes = WidgetEditHelper.instance.getBgResource(info?.styleLocalImage!!)
             view?.setImageDrawable(AppCompatResources.getDrawable(mContext, imageRes))
        }
    }

    /**
     * Runs only for a non-blank borderImage. view1 gets border colour 0 and 4dp padding on every
     * side; view2 gets 12dp corners, is passed true through setVisibleOrInvisible, and then
     * receives the border image.
     */
    override fun bindTwoImages(position: Int, info: WiEditUpInfo?, view1: RImageView?, view2: RImageView?) {
        if (info?.borderImage != null && info?.borderImage?.isBlank() == false) {
            // A colour int of 0 is fully transparent, so view1 draws no visible border line while
            // the image border is in use.
            view1?.setBorderColor(0)
            // SizeUtils.dp2px scales by screen density and rounds: at density 3.0, 4dp gives 12 px
            // here and the 12dp radius below gives 36 px.
            val padding = SizeUtils.dp2px(4f)
            view2?.setCornerRadius(SizeUtils.dp2px(12f))
            view2?.let { setVisibleOrInvisible(it, true) }
            view1?.setPadding(padding, padding, padding, padding)
            // ImageLoader fills view2 with borderImage last, after the view has been rounded and
            // made visible.
            view2?.let { ImageLoader.loadImage(it, info?.borderImage) }
        }
    }

    /**
     * For a non-blank borderColor, first runs resetBorder, which zeroes padding and sets a
     * transparent border, and then sets view1's border to the parsed colour. This removes padding
     * left from an earlier border image. An error from ColorUtils.string2Int goes to the caller.
     */
    override fun bindSwitchIcons(
        position: Int,
        info: WiEditUpInfo?,
        view1: RImageView?,
        view2: RImageView?
    ) {
        if (info?.borderColor != null && info?.borderColor?.isBlank() == false) {
            resetBorder(view1, view2)
            view1?.setBorderColor(ColorUtils.string2Int(info?.borderColor!!))
        }
    }

    /**
     * The final background pass has three cases, checked in order: bgColor with alpha of at least
     * 98 uses the colour as parsed; bgColor with a lower alpha uses the colour with a scaled
     * alpha; bgImage alone sets the ImageView's imageAlpha. For example, alpha 60 gives imageAlpha
     * (60 * 2.55 + 0.5) truncated, which is 153. Color.parseColor throws IllegalArgumentException
     * on a string it cannot parse.
     */
    override fun bindStatusIcon(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        // Alpha 98 or 99 would scale to 250 or 252, close to opaque, so from 98 up the parsed
        // colour is used unchanged and keeps whatever alpha component the string itself gives.
        if (info?.bgColor != null && info?.bgColor?.isBlank() == false && info?.alpha!! >= 98) {
            // 当有背景颜色时，优先取纯色
            view?.setImageDrawable(ColorDrawable(Color.parseColor(info?.bgColor)))
        }else if (info?.bgColor != null && info?.bgColor?.isBlank() == false) {
            val color = Color.parseColor(info?.bgColor)
            val alpha = info?.alpha ?: 0
            // alpha is a percentage; the colour's alpha component is 0-255, as for the image below.
            val realColor: Int = ColorUtils.setAlphaComponent(color, (alpha * 2.55f + 0.5f).toInt())
            // Worked example: bgColor #FF0000 with alpha 40 gives 40 * 2.55 + 0.5 = 102.5,
            // truncated to 102, so the drawable is red at 102 of 255. The added 0.5 makes the
            // truncation round to nearest.
            view?.setImageDrawable(ColorDrawable(realColor))
        }else if (info?.bgImage != null && info?.bgImage?.isBlank() == false) {
            // 有背景图片时，使用透明度
            view?.let { it.imageAlpha = (info?.alpha!! * 2.55f + 0.5f).toInt() }
        }
    }

    /**
     * isComVip is checked before isComAdvertising, so an item that is both shows the VIP image.
     * Both badge cases pass false to setVisibleOrGone and the plain case passes true, so
     * visibility is set on every path.
     */
    fun setVipBadge(position: Int, info: WiEditUpInfo, view: ImageView?) {
        if (info.isComVip()) {
            view?.setImageResource(R.mipmap.biz_ic_vip)
            view?.let { setVisibleOrGone(it, false) }
        } else if (info.isComAdvertising()) {
            // The advertising image comes from this module's own R, while the VIP image comes from
            // the lib_biz R imported above.
            view?.setImageResource(com.talnovex.androidacts.implement_module_widget.R.mipmap.wi_ic_ad_widget)
            view?.let { setVisibleOrGone(it, false) }
        } else {
            view?.let { setVisibleOrGone(it, true) }
        }
    }

    /**
     * Sets the text colour from titleColor. When titleColor is blank, the view's current colour is
     * left in place.
     */
    override fun bindHint(position: Int, info: WiEditUpInfo?, view: TextView?) {
        if (info?.titleColor != null && info?.titleColor?.isBlank() == false) {
            view?.setTextColor(Color.parseColor(info?.titleColor))
        }
    }

    /**
     * Shows appName as text, or an empty string when info or appName is null.
     */
    override fun bindDescription(position: Int, info: WiEditUpInfo?, view: TextView?) {
        view?.let {
            it.text = info?.appName ?: ""
        }
    }

    /**
     * Maps contentLocalImage to a local drawable through WidgetEditHelper.getWoodenFishIconRes,
     * unlike bindIcon, which passes the same field to ImageWidgetHelper.loadWidgetImage.
     */
    fun setContentIcon(position: Int, info: WiEditUpInfo?, view: AppCompatImageView?) {
        if (info?.contentLocalImage != null && info?.contentLocalImage?.isBlank() == false) {
            view?.let {
                val imageRes = WidgetEditHelper.instance.getWoodenFishIconRes(info?.contentLocalImage)
                it.setImageDrawable(AppCompatResources.getDrawable(mContext, imageRes))
            }
        }
    }

    /**
     * Sets the text colour from subTitleColor; it is the subtitle counterpart of bindHint, which
     * uses titleColor.
     */
    override fun bindName(position: Int, info: WiEditUpInfo?, view: TextView?) {
        if(info?.subTitleColor !=null && info?.subTitleColor?.isBlank() == false){
            view?.setTextColor(Color.parseColor(info?.subTitleColor))

       }
    }
    /**
     * Shows temperture converted with toString, with no unit or formatting added.
     */
    override fun bindValue(position: Int, info: WiEditUpInfo?, view: TextView?) {
        view?.let {
            it.text = info?.temperture.toString()
        }
    }

    /**
     * Plays the item's music with the MusicPlayer singleton and mContext; a blank or missing value
     * does nothing.
     */
    override fun onItemClick(position: Int, info: WiEditUpInfo?) {
        if (info?.music != null && info?.music?.isBlank() == false) {
            val player = MusicPlayer.getInstance()
            player.play(mContext, info?.music!!)
        }
    }

    /**
     * Sets the text size from autoSize, defaulting to 9 when info or autoSize is null. The Kotlin
     * textSize setter calls setTextSize(float), which reads the value as sp, so the default is
     * 9sp.
     */
    override fun bindExtra(position: Int, info: WiEditUpInfo?, view: TextView?) {
        view?.let {
            val size = info?.autoSize ?: 9
            it.textSize = size.toFloat()
        }
    }

    /**
     * Sets bgColor as a ColorDrawable with the alpha the string carries. In every bindItemByType
     * branch that calls this, bindStatusIcon runs afterwards and sets the final colour drawable.
     */
    override fun bindAction(position: Int, info: WiEditUpInfo?, view: RImageView?) {
        if (info?.bgColor != null && info?.bgColor?.isBlank() == false) {
            view?.let {
                it.setImageDrawable(ColorDrawable(Color.parseColor(info?.bgColor)))
            }
        }
    }

    /**
     * Clears the state bindTwoImages leaves on view1: its padding becomes 0 and its border becomes
     * the transparent colour from the core resources. view2 is passed true through
     * setVisibleOrGone. bindSwitchIcons calls this before applying a colour, and bindTwoIcons
     * calls it when neither border field is set.
     */
    fun resetBorder(view1: RImageView?, view2: RImageView?) {
        view2?.let { setVisibleOrGone(it, true) }
        view1?.setPadding(0, 0, 0, 0)
        view1?.setBorderColor(ColorUtils.getColor(me.charity.core.R.color.transparent))
    }

    /**
     * Shows the parts a card's type displays (its texts, clocks and icons), after the card has
     * hidden them, then binds all its values. The cards call this under several names.
     */
    fun applyVisibility(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) {
        // The match is on the binding's class, not on position, so which views are shown depends
        // only on the layout. Binding classes not listed get no views shown.
        when (binding) {
            is WiItemClock2TabBinding -> showAll(binding.title, binding.subTitle, binding.subDate)
            is WiItemClock3TabBinding -> showAll(binding.title, binding.tvHour, binding.tvMin, binding.tvWeek, binding.subDate)
            is WiItemFanTabBinding -> showAll(binding.icImg, binding.icBg, binding.tvDesc)
            is WiItemMigrantWorkersTabBinding -> showAll(binding.tvTitle, binding.statusIcon)
            is WiItemNote1TabBinding -> showAll(binding.tvContent)
            is WiItemNote2TabBinding -> showAll(binding.tvContent)
            is WiItemNote3TabBinding -> showAll(binding.tvContent)
            is WiItemQuickStartMidTabBinding -> showAll(binding.recyclerView)
            is WiItemZixunMsgTabBinding -> showAll(binding.tvTitle, binding.updateTime, binding.clItems)
        }
        // Dispatch needs both a non-null item and a non-null binding, so a null binding never
        // reaches the casts in bindItemByType. The views above are still shown when info is null.
        if (info != null && binding != null) {
            bindItemByType(position, info, binding)
        }
    }

    /**
     * This ViewBinding overload shares its name with the TextView bindExtra above. Kotlin picks
     * between them by the argument's type, so passing a TextView sets a text size instead of
     * binding the whole card.
     */
    fun bindExtra(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) = applyVisibility(position, info, binding)

    fun bindContent(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) = applyVisibility(position, info, binding)

    fun bindTabContent(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) = applyVisibility(position, info, binding)

    fun bindApps(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) = applyVisibility(position, info, binding)

    fun bindTime(position: Int, info: WiEditUpInfo?, binding: ViewBinding?) = applyVisibility(position, info, binding)

    /**
     * Sets each given view to VISIBLE and never hides anything; an empty argument list does
     * nothing.
     */
    private fun showAll(vararg views: android.view.View) {
        views.forEach { it.visibility = android.view.View.VISIBLE }
    }
}
