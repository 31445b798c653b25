/*
 * Copies the settings in a WiEditUpInfo onto the views of a widget item's view binding, choosing
 * the binding class and the set of fields from an integer view type. bindItem is the entry point:
 * it casts the ViewBinding to the layout class listed for the type and calls the bind helpers in a
 * fixed order, so later helpers can overwrite what earlier ones put on the same background view.
 * bindOption fills the per-option text or image for a few of the same types from an ItemInfo.
 * Image loading goes through ImageWidgetHelper and ScreenShotUtils, fonts through FontLoader and
 * TypefaceSetter, and resource lookups through the shared context field.
 */
package app.widget.item

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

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
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

import app.date.FontLoader
import app.date.ImageWidgetHelper
import app.date.ScreenShotUtils
import app.date.TypefaceSetter

import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible

import app.widget3.WidgetAppDelegate
import app.widget.edit2.WidgetEditHelper

import me.charity.core.R

/**
 * Holds no per-item state apart from context, so one instance can bind any number of items; each
 * bind call reads only its arguments and that field.
 */
class ItemBinder {
    /**
     * Assigned once in init, but it is a public var, so callers may replace it. Helpers that build
     * drawables dereference it with !!, which throws NullPointerException if it is null at that
     * moment.
     */
    var context : Context? = null

    init {
        context = WidgetAppDelegate.getInstance().application
    }

    //字体
    fun bindTitleFont(viewType : Int, info : WiEditUpInfo?, view: TextView?){
        // A non-blank titleFont is passed to FontLoader as a font name. Null, empty or blank falls
        // back to Typeface.DEFAULT, so a reused view never keeps the font of a previous item.
        val font = info?.titleFont
        if(!font.isNullOrBlank()) {
            val typeface = FontLoader.loadFont(context, font)
            TypefaceSetter.getInstance().applyToView(view, typeface)
        }
        else {
            TypefaceSetter.getInstance().applyToView(view, Typeface.DEFAULT)
        }
    }

    //副标题
    fun bindSubTitle(viewType : Int, info : WiEditUpInfo?, view : TextView?){
        // A null info or null subTitle clears the text to an empty string rather than leaving the
        // old text in place.
        view?.text = info?.subTitle ?: ""
    }

    //温度
    fun bindTemperature(viewType : Int, info : WiEditUpInfo?, view : TextView?){
        view?.text = info?.temperture.toString()
        // The temperature always uses the bundled UnidreamLED.ttf face, whatever titleFont holds,
        // and FontLoader is asked for it again on every call.
        val typeface = FontLoader.loadFont(context, "UnidreamLED.ttf")
        TypefaceSetter.getInstance().applyToView(view, typeface)
    }

    //标题
    fun bindTitle(viewType : Int, info : WiEditUpInfo?, view: TextView?){
        // Same null handling as bindSubTitle: a missing title empties the view.
        view?.setText(info?.title ?: "")
    }

    //背景图片
    fun bindBgImage(viewType: Int, info: WiEditUpInfo?, view: RImageView?){
        // A missing bgImage becomes empty and is skipped, so the view keeps whatever drawable
        // bindBgColor or bindStyleImage set before it.
        val bgImage = info?.bgImage ?: ""
        if(!bgImage.isNullOrBlank()) {
            // ImageWidgetHelper decides from the string whether to call loadRemote or showLocal on
            // the callback. The callback carries the view and info, so it can act whenever that
            // call arrives.
            ImageWidgetHelper.resolveBgImage(bgImage, BgImageCallback(view, this, info))
        }
    }

    //背景加载回调
    class BgImageCallback(
        private val view: RImageView?,
        private val binder: ItemBinder,
        private val info: WiEditUpInfo?
    ) : ImageWidgetHelper.ImageLoadCallback {

        /**
         * Treats bgImage as a path for ScreenShotUtils. A null or recycled bitmap leaves the view
         * unchanged; drawing a recycled bitmap would throw at draw time.
         */
        override fun loadRemote() {
            val bitmap = ScreenShotUtils.loadBitmap(info?.bgImage)
            if (bitmap != null && !bitmap.isRecycled) {
                view?.setImageBitmap(bitmap)
            }
        }

        /**
         * Maps the bgImage name to a drawable resource through getBgResId and loads it with the
         * binder's context. The !! on bgImage holds only because bindBgImage creates this callback
         * after checking that the name is non-blank.
         */
        override fun showLocal() {
            view?.setImageDrawable(
                AppCompatResources.getDrawable(
                    binder.context!!,
                    ImageWidgetHelper.getBgResId(info?.bgImage!!)
                )
            )
        }
    }

    //图片列表
    fun bindOption(viewType : Int, option : ItemInfo, binding : ViewBinding?){
        // A null binding is ignored. Otherwise the cast in each branch throws ClassCastException
        // if the binding's class does not match the layout listed for viewType.
        if (binding == null) {
            return
        }
        // Only the listed types are handled; any other viewType returns without touching the
        // binding. The three image branches repeat the same logic because each generated binding
        // class has its own bg field.
        when(viewType){
            108, 109, 110 -> {
                val decisionBinding = binding as WiItemDecisionTabBinding
                val text = option.text
                // Blank option text leaves the existing title in place, unlike bindTitle, which
                // clears it.
                if (!text.isNullOrBlank()) {
                    decisionBinding.title.text = text
                }
            }
            114, 115, 146 -> {
                val imgBinding = binding as WiItemImgTabBinding
                val imgPath = option.imagePath
                if (!imgPath.isNullOrBlank()) {
                    // A path that yields no bitmap, or a recycled one, keeps the current bg image.
                    val bitmap = ScreenShotUtils.loadBitmap(imgPath)
                    if (bitmap != null && !bitmap.isRecycled) {
                        imgBinding.bg.setImageBitmap(bitmap)
                    }
                }
            }
            149, 150 -> {
                val binding2 = binding as WiItemImgTab149Binding
                val imgPath = option.imagePath
                if (!imgPath.isNullOrBlank()) {
                    val bitmap = ScreenShotUtils.loadBitmap(imgPath)
                    if (bitmap != null && !bitmap.isRecycled) {
                        binding2.bg.setImageBitmap(bitmap)
                    }
                }
            }
            151 -> {
                val binding3 = binding as WiItemImgTab151Binding
                val imgPath = option.imagePath
                if (!imgPath.isNullOrBlank()) {
                    val bitmap = ScreenShotUtils.loadBitmap(imgPath)
                    if (bitmap != null && !bitmap.isRecycled) {
                        binding3.bg.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    //标题字体颜色
    fun bindTitleColor(viewType : Int, info : WiEditUpInfo?, view: TextView?){
        val color = info?.titleColor
        // A null or blank titleColor keeps the view's current colour. Color.parseColor accepts
        // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for anything
        // else; nothing here catches it.
        if(!color.isNullOrBlank()){
            view?.setTextColor(Color.parseColor(color))
        }
    }

    //边框颜色
    fun bindBorderColor(viewType: Int, info: WiEditUpInfo?, imgView : RImageView?, borderView: RImageView?){
        val borderColor = info?.borderColor
        // Only a non-blank borderColor changes anything. resetBorder first removes the padding and
        // stroke that an earlier bindBorderImage left, and then the new stroke colour is applied.
        // In bindItem this runs before bindBorderImage, so when both fields are set the image
        // branch clears this stroke again.
        if(!borderColor.isNullOrBlank()) {
            resetBorder(imgView,borderView)
            imgView?.setShapeStrokeColor((ColorUtils.string2Int(info?.borderColor!!)))
        }
    }

    //重置边框
    fun resetBorder(imgView: RImageView?, borderView: RImageView?){
        borderView?.setVisibleOrGone(true)
        // Undoes the layout that bindBorderImage sets: padding goes back to 0 on the image view
        // and the stroke becomes transparent. bindBorderColor then replaces that transparent
        // stroke with its own colour.
        imgView?.setPadding(0,0,0,0)
        imgView?.setShapeStrokeColor(ColorUtils.getColor(R.color.transparent))
    }

    //边框图片
    fun bindBorderImage(viewType: Int, info: WiEditUpInfo?, imgView : RImageView?, borderView : RImageView?){
        val borderImg = info?.borderImage
        if(!borderImg.isNullOrBlank()){
            // The stroke is set to 0, a fully transparent colour, so a colour from bindBorderColor
            // does not draw over the border image.
            imgView?.setShapeStrokeColor(0)
            // The image view is inset by 4 dp on every side, leaving that margin for the border
            // image. For example, at density 3.0, dp2px(4f) gives 12 px per side.
            val pading = SizeUtils.dp2px(4f)
            borderView?.setRadius(SizeUtils.dp2px(12f))
            // Only invisible, not gone, is used here, while resetBorder uses gone-style
            // visibility: setVisibleOrGone(true) there hides the view, true here shows it.
            borderView?.setVisibleOrInvisible(true)
            imgView?.setPadding(pading,pading,pading,pading)
            // Loaded from the same borderImage string after the layout change. If no usable bitmap
            // comes back, the padding and radius stay applied and borderView keeps its previous
            // image.
            val bitmap = ScreenShotUtils.loadBitmap(info?.borderImage)
            if(bitmap != null && !bitmap.isRecycled){
                borderView?.setImageBitmap(bitmap)
            }
        }
    }

    //背景颜色
    fun bindBgColor(viewType: Int, info: WiEditUpInfo?, view : RImageView?){
        val color = info?.bgColor
        // The alpha comes from the colour string itself. When bindItem later calls bindBackground
        // with the same bgColor, it replaces this drawable with one whose alpha comes from
        // info.alpha.
        if (!color.isNullOrBlank() && view != null) {
            view.setImageDrawable(ColorDrawable(Color.parseColor(color)))
        }
    }

    //电源状态
    fun bindPowerStatus(viewType: Int, info: WiEditUpInfo?, lockView : AppCompatImageView?, widgetView : AppCompatImageView?){
        // A null info or powerStatus leaves both views as they are. Otherwise both receive the
        // same flag, powerStatus == 0, so the two icons always switch together.
        info?.powerStatus?.let {
            lockView?.setVisibleOrGone(it == 0)
        }
        info?.powerStatus?.let {
            widgetView?.setVisibleOrGone(it == 0)
        }
    }

    //内容图片
    fun bindContentImage(viewType: Int, info: WiEditUpInfo?, view: RImageView?){
        // Same flow as bindBgImage but keyed by contentLocalImage. Only type 143 uses it, on its
        // subIcon view.
        val localImg = info?.contentLocalImage
        if(!localImg.isNullOrBlank()) {
            ImageWidgetHelper.resolveBgImage(
                localImg,
                ContentImageCallback(view, this, info)
            )
        }
    }

    //内容回调
    class ContentImageCallback(
        private val view: RImageView?,
        private val binder: ItemBinder,
        private val info: WiEditUpInfo?
    ) : ImageWidgetHelper.ImageLoadCallback {

        override fun loadRemote() {
            // Mirrors BgImageCallback.loadRemote, reading contentLocalImage instead of bgImage.
            val bitmap = ScreenShotUtils.loadBitmap(info?.contentLocalImage)
            if (bitmap != null && !bitmap.isRecycled) {
                view?.setImageBitmap(bitmap)
            }
        }

        override fun showLocal() {
            // Content image names are looked up through the same getBgResId table as background
            // names. The !! holds because bindContentImage checks the name before creating this
            // callback.
            view?.setImageDrawable(
                AppCompatResources.getDrawable(
                    binder.context!!,
                    ImageWidgetHelper.getBgResId(info?.contentLocalImage!!)
                )
            )
        }
    }

    //应用图标
    fun bindAppIcon(viewType: Int, info: WiEditUpInfo?, lockView : AppCompatImageView?, widgetView: AppCompatImageView?){
        // appName is used as the key for getBrandIconResId, and both views get a drawable for the
        // same resource id.
        val packageName = info?.appName
        if(!packageName.isNullOrBlank()) {
            try {
                lockView?.setImageDrawable(AppCompatResources.getDrawable(context!!,ImageWidgetHelper.getBrandIconResId(packageName)))
                widgetView?.setImageDrawable(AppCompatResources.getDrawable(context!!,ImageWidgetHelper.getBrandIconResId(packageName)))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("json数据有误")
            }
        }
    }

    //字体大小
    fun bindAutoSize(viewType: Int, info: WiEditUpInfo?, view : TextView?){
        // A null info or autoSize gives 9. The textSize property setter calls
        // TextView.setTextSize(float), which reads the value as sp, so 9 means 9 sp and scales
        // with the user's font size setting.
        val autoSize = info?.autoSize?.toFloat() ?: 9f
        view?.textSize = autoSize
    }

    //背景颜色与透明度
    fun bindBackground(viewType: Int, info: WiEditUpInfo?, view: RImageView?){
        val color = info?.bgColor
        // At alpha 98 or above, the colour string is drawn exactly as parsed, with whatever alpha
        // it carries. For example, #FF0000 with alpha 98 stays #FF0000.
        if(!color.isNullOrBlank() && (info?.alpha!! >= 98)){
            view?.setImageDrawable(ColorDrawable(Color.parseColor(info?.bgColor)))
            return
        }
        // Worked values: alpha 50 gives (50 * 2.55 + 0.5).toInt() = 128, so #FF0000 becomes
        // #80FF0000; alpha 97 gives 247.
        if (!color.isNullOrBlank()) {
            // Below 98 the colour keeps its RGB, and its alpha component is replaced with
            // info.alpha read as a percentage and scaled to 0..255, or 0 when that is null.
            val drawable = ColorDrawable(ColorUtils.setAlphaComponent(Color.parseColor(color), ((info?.alpha ?: 0) * 2.55f + 0.5f).toInt()))
            view?.setImageDrawable(drawable)
        }else{
            // With no colour but a background image, the same percentage scaling sets the
            // ImageView's image alpha instead; for example, 60 becomes (60 * 2.55 + 0.5).toInt() =
            // 153. With neither field set, the view is left alone.
            val image = info?.bgImage
            if(!image.isNullOrBlank() && view != null){
                view.setImageAlpha((info?.alpha!! * 2.55f + 0.5f).toInt())
            }
        }
    }

    //背景样式
    fun bindStyleImage(viewType: Int, info: WiEditUpInfo?, view: RImageView?){
        // Only type 100 calls this; WidgetEditHelper maps the style name to a drawable resource.
        // It runs between bindBgColor and bindBgImage, so a style replaces a plain colour and a
        // background image replaces a style.
        val local = info?.styleLocalImage
        if(!local.isNullOrBlank()){
            view?.setImageDrawable(AppCompatResources.getDrawable(context!!,
                WidgetEditHelper.getInstanceLazy().getBgResByStyle(info?.styleLocalImage)
            ))
        }
    }

    //显示视图
    fun showView(viewType: Int, info: WiEditUpInfo?, view: ImageView?){
        // viewType and info are ignored; the view is passed true on every call, whatever the item
        // holds.
        view?.setVisibleOrGone(true)
    }

    //按类型绑定
    fun bindItem(viewType: Int?, item: WiEditUpInfo?, bind : ViewBinding?){
        // Each branch casts bind to the binding class for its types, so a binding inflated for
        // another layout throws ClassCastException; a null or unlisted viewType binds nothing.
        // Order within a branch matters. bindBgColor, bindStyleImage and bindBgImage each write
        // the bg drawable in turn. bindBorderColor comes before bindBorderImage so that an image
        // border clears the colour stroke. bindBackground comes last, so with a non-blank bgColor
        // its colour drawable is the last one set.
        when (viewType) {
            // Type 100 is the only branch that applies a style image.
            100 -> {
                val tab100 = bind as WiItemMuyuTabBinding
                showView(viewType, item, tab100.icon)
                bindTitle(viewType, item, tab100.title)
                bindTitleColor(viewType, item, tab100.title)
                bindTitleFont(viewType, item, tab100.title)
                bindBgColor(viewType, item, tab100.bg)
                bindStyleImage(viewType, item, tab100.bg)
                bindBgImage(viewType, item, tab100.bg)
                bindBorderColor(viewType, item, tab100.bg, tab100.bgBorder)
                bindBorderImage(viewType, item, tab100.bg, tab100.bgBorder)
                bindBackground(viewType, item, tab100.bg)
            }
            // bindOption writes option.text into this same title view for these three types
            // whenever that text is non-blank.
            108, 109, 110 -> {
                val decision = bind as WiItemDecisionTabBinding
                showView(viewType, item, decision.icon)
                bindTitle(viewType, item, decision.title)
                bindTitleColor(viewType, item, decision.title)
                bindTitleFont(viewType, item, decision.title)
                bindBgColor(viewType, item, decision.bg)
                bindBgImage(viewType, item, decision.bg)
                bindBorderColor(viewType, item, decision.bg, decision.bgBorder)
                bindBorderImage(viewType, item, decision.bg, decision.bgBorder)
                bindBackground(viewType, item, decision.bg)
            }
            // 101 and 102 differ only in binding class; unlike most branches, both also fill
            // subTitle.
            101 -> {
                val tab101 = bind as WiItemLupaiSmallTabBinding
                showView(viewType, item, tab101.icon)
                bindTitle(viewType, item, tab101.title)
                bindSubTitle(viewType, item, tab101.subTitle)
                bindTitleColor(viewType, item, tab101.title)
                bindTitleFont(viewType, item, tab101.title)
                bindBgColor(viewType, item, tab101.bg)
                bindBgImage(viewType, item, tab101.bg)
                bindBorderColor(viewType, item, tab101.bg, tab101.bgBorder)
                bindBorderImage(viewType, item, tab101.bg, tab101.bgBorder)
                bindBackground(viewType, item, tab101.bg)
            }
            102 -> {
                val tab102 = bind as WiItemLupaiMidTabBinding
                showView(viewType, item, tab102.icon)
                bindTitle(viewType, item, tab102.title)
                bindSubTitle(viewType, item, tab102.subTitle)
                bindTitleColor(viewType, item, tab102.title)
                bindTitleFont(viewType, item, tab102.title)
                bindBgColor(viewType, item, tab102.bg)
                bindBgImage(viewType, item, tab102.bg)
                bindBorderColor(viewType, item, tab102.bg, tab102.bgBorder)
                bindBorderImage(viewType, item, tab102.bg, tab102.bgBorder)
                bindBackground(viewType, item, tab102.bg)
            }
            // No text is written for these types: only background and border are bound, and
            // showView targets lastText.
            125, 126 -> {
                val tab125 = bind as WiItemDayCommemorationTabBinding
                showView(viewType, item, tab125.lastText)
                bindBgImage(viewType, item, tab125.bg)
                bindBgColor(viewType, item, tab125.bg)
                bindBorderColor(viewType, item, tab125.bg, tab125.bgBorder)
                bindBorderImage(viewType, item, tab125.bg, tab125.bgBorder)
                bindBackground(viewType, item, tab125.bg)
            }
            // These image types skip bindBgColor and bindBackground, so bgColor and alpha in info
            // have no effect here. For 114, 115 and 146, bindOption also writes bg from
            // option.imagePath.
            114, 115, 146, 158, 172, 173, 175, 176, 177, 178 -> {
                val tab175 = bind as WiItemImgTabBinding
                showView(viewType, item, tab175.icon)
                bindBgImage(viewType, item, tab175.bg)
                bindBorderColor(viewType, item, tab175.bg, tab175.bgBorder)
                bindBorderImage(viewType, item, tab175.bg, tab175.bgBorder)
            }
            // No border calls are made for 106 and 107, so the border fields in info are ignored
            // for these types.
            106, 107 -> {
                val tab106 = bind as WiItemFanTabBinding
                showView(viewType, item, tab106.icon)
                bindBgImage(viewType, item, tab106.bg)
                bindBgColor(viewType, item, tab106.bg)
                bindBackground(viewType, item, tab106.bg)
            }
            // The temperature text and its fixed font go to the view named icon, while showView
            // targets temperature.
            105 -> {
                val tab105 = bind as WiItemAirMidTabBinding
                showView(viewType, item, tab105.temperature)
                bindTemperature(viewType, item, tab105.icon)
                bindBgImage(viewType, item, tab105.bg)
                bindBgColor(viewType, item, tab105.bg)
                bindBorderColor(viewType, item, tab105.bg, tab105.bgBorder)
                bindBorderImage(viewType, item, tab105.bg, tab105.bgBorder)
                bindBackground(viewType, item, tab105.bg)
            }
            // Background and border only; no text from info is written for 119 and 120.
            119, 120 -> {
                val tab119 = bind as WiItemClock1TabBinding
                showView(viewType, item, tab119.title)
                bindBgImage(viewType, item, tab119.bg)
                bindBgColor(viewType, item, tab119.bg)
                bindBorderColor(viewType, item, tab119.bg, tab119.bgBorder)
                bindBorderImage(viewType, item, tab119.bg, tab119.bgBorder)
                bindBackground(viewType, item, tab119.bg)
            }
            // Same background and border sequence as 119 and 120, on the WiItemClock3TabBinding
            // layout.
            160, 161 -> {
                val tab160 = bind as WiItemClock3TabBinding
                showView(viewType, item, tab160.temperature)
                bindBgImage(viewType, item, tab160.bg)
                bindBgColor(viewType, item, tab160.bg)
                bindBorderColor(viewType, item, tab160.bg, tab160.bgBorder)
                bindBorderImage(viewType, item, tab160.bg, tab160.bgBorder)
                bindBackground(viewType, item, tab160.bg)
            }
            // bindPowerStatus and bindAppIcon both write to icon and subIcon, one setting
            // visibility and the other the drawable, so their relative order does not change the
            // result.
            128 -> {
                val tab128 = bind as WiItemQuickStartTabBinding
                showView(viewType, item, tab128.logo)
                bindTitle(viewType, item, tab128.title)
                bindPowerStatus(viewType,item,tab128.icon,tab128.subIcon)
                bindTitleColor(viewType, item, tab128.title)
                bindTitleFont(viewType, item, tab128.title)
                bindBgColor(viewType, item, tab128.bg)
                bindAppIcon(viewType,item,tab128.icon,tab128.subIcon)
                bindBgImage(viewType, item, tab128.bg)
                bindBorderColor(viewType, item, tab128.bg, tab128.bgBorder)
                bindBorderImage(viewType, item, tab128.bg, tab128.bgBorder)
                bindBackground(viewType, item, tab128.bg)
            }
            // Background and border only; showView targets title, but no title text is set.
            129, 130 -> {
                val tab130 = bind as WiItemQuickStartMidTabBinding
                showView(viewType, item, tab130.title)
                bindBgColor(viewType, item, tab130.bg)
                bindBgImage(viewType, item, tab130.bg)
                bindBorderColor(viewType, item, tab130.bg, tab130.bgBorder)
                bindBorderImage(viewType, item, tab130.bg, tab130.bgBorder)
                bindBackground(viewType, item, tab130.bg)
            }
            // Background and border only, on the WiItemClock2TabBinding layout.
            136, 137 -> {
                val muyu1 = bind as WiItemClock2TabBinding
                showView(viewType, item, muyu1.icon)
                bindBgImage(viewType, item, muyu1.bg)
                bindBgColor(viewType, item, muyu1.bg)
                bindBorderColor(viewType, item, muyu1.bg, muyu1.bgBorder)
                bindBorderImage(viewType, item, muyu1.bg, muyu1.bgBorder)
                bindBackground(viewType, item, muyu1.bg)
            }
            // Background and border only, on the WiItemZixunMsgTabBinding layout.
            132, 133 -> {
                val taskB = bind as WiItemZixunMsgTabBinding
                showView(viewType, item, taskB.icon)
                bindBgImage(viewType, item, taskB.bg)
                bindBgColor(viewType, item, taskB.bg)
                bindBorderColor(viewType, item, taskB.bg, taskB.bgBorder)
                bindBorderImage(viewType, item, taskB.bg, taskB.bgBorder)
                bindBackground(viewType, item, taskB.bg)
            }
            // The colour is applied to three text views but the font only to icon, and no title
            // text is set here.
            138 -> {
                val dspl = bind as WiItemMigrantWorkersTabBinding
                showView(viewType, item, dspl.logo)
                bindTitleColor(viewType, item, dspl.icon)
                bindTitleColor(viewType, item, dspl.content)
                bindTitleColor(viewType, item, dspl.title)
                bindTitleFont(viewType, item, dspl.icon)
                bindBgImage(viewType, item, dspl.bg)
                bindBgColor(viewType, item, dspl.bg)
                bindBorderColor(viewType, item, dspl.bg, dspl.bgBorder)
                bindBorderImage(viewType, item, dspl.bg, dspl.bgBorder)
                bindBackground(viewType, item, dspl.bg)
            }
            // In this layout the title text goes to subTitle and the subtitle text to icon.
            // bindOption also writes bg for 149 and 150.
            149, 150 -> {
                val tab165 = bind as WiItemImgTab149Binding
                showView(viewType, item, tab165.title)
                bindTitle(viewType, item, tab165.subTitle)
                bindSubTitle(viewType, item, tab165.icon)
                bindTitleColor(viewType, item, tab165.subTitle)
                bindTitleFont(viewType, item, tab165.subTitle)
                bindBgColor(viewType, item, tab165.bg)
                bindBgImage(viewType, item, tab165.bg)
                bindBorderColor(viewType, item, tab165.bg, tab165.bgBorder)
                bindBorderImage(viewType, item, tab165.bg, tab165.bgBorder)
                bindBackground(viewType, item, tab165.bg)
            }
            // Standard title, subtitle and background sequence; bindOption also writes bg for 151.
            151 -> {
                val tab151 = bind as WiItemImgTab151Binding
                showView(viewType, item, tab151.icon)
                bindTitle(viewType, item, tab151.title)
                bindSubTitle(viewType, item, tab151.subTitle)
                bindTitleColor(viewType, item, tab151.title)
                bindTitleFont(viewType, item, tab151.title)
                bindBgColor(viewType, item, tab151.bg)
                bindBgImage(viewType, item, tab151.bg)
                bindBorderColor(viewType, item, tab151.bg, tab151.bgBorder)
                bindBorderImage(viewType, item, tab151.bg, tab151.bgBorder)
                bindBackground(viewType, item, tab151.bg)
            }
            // 142 and 145 put the title text, font and size on icon; subIcon receives only the
            // colour.
            142 -> {
                val tab142 = bind as WiItemNote1TabBinding
                showView(viewType, item, tab142.title)
                bindTitle(viewType, item, tab142.icon)
                bindTitleColor(viewType, item, tab142.icon)
                bindTitleColor(viewType, item, tab142.subIcon)
                bindTitleFont(viewType, item, tab142.icon)
                bindAutoSize(viewType, item, tab142.icon)
                bindBgColor(viewType, item, tab142.bg)
                bindBgImage(viewType, item, tab142.bg)
                bindBorderColor(viewType, item, tab142.bg, tab142.bgBorder)
                bindBorderImage(viewType, item, tab142.bg, tab142.bgBorder)
                bindBackground(viewType, item, tab142.bg)
            }
            // 143 is the only type that uses bindContentImage. Here the title view holds the text,
            // font and size.
            143 -> {
                val tab143 = bind as WiItemNote2TabBinding
                showView(viewType, item, tab143.icon)
                bindTitle(viewType, item, tab143.title)
                bindTitleColor(viewType, item, tab143.title)
                bindTitleColor(viewType, item, tab143.subTitle)
                bindTitleFont(viewType, item, tab143.title)
                bindAutoSize(viewType, item, tab143.title)
                bindContentImage(viewType, item, tab143.subIcon)
                bindBgColor(viewType, item, tab143.bg)
                bindBgImage(viewType, item, tab143.bg)
                bindBorderColor(viewType, item, tab143.bg, tab143.bgBorder)
                bindBorderImage(viewType, item, tab143.bg, tab143.bgBorder)
                bindBackground(viewType, item, tab143.bg)
            }
            // Same bindings and view names as 142, on the WiItemNote3TabBinding layout.
            145 -> {
                val tab145 = bind as WiItemNote3TabBinding
                showView(viewType, item, tab145.title)
                bindTitle(viewType, item, tab145.icon)
                bindTitleColor(viewType, item, tab145.icon)
                bindTitleColor(viewType, item, tab145.subIcon)
                bindTitleFont(viewType, item, tab145.icon)
                bindAutoSize(viewType, item, tab145.icon)
                bindBgColor(viewType, item, tab145.bg)
                bindBgImage(viewType, item, tab145.bg)
                bindBorderColor(viewType, item, tab145.bg, tab145.bgBorder)
                bindBorderImage(viewType, item, tab145.bg, tab145.bgBorder)
                bindBackground(viewType, item, tab145.bg)
            }
            // Background and border only for 152 to 154.
            152, 153, 154 -> {
                val tab153 = bind as WiItemDayCommemoration2TabBinding
                showView(viewType, item, tab153.icon)
                bindBgImage(viewType, item, tab153.bg)
                bindBgColor(viewType, item, tab153.bg)
                bindBorderColor(viewType, item, tab153.bg, tab153.bgBorder)
                bindBorderImage(viewType, item, tab153.bg, tab153.bgBorder)
                bindBackground(viewType, item, tab153.bg)
            }
            // Background and border only for 155 to 157.
            155, 156, 157 -> {
                val tab154 = bind as WiItemDayCommemoration3TabBinding
                showView(viewType, item, tab154.icon)
                bindBgImage(viewType, item, tab154.bg)
                bindBgColor(viewType, item, tab154.bg)
                bindBorderColor(viewType, item, tab154.bg, tab154.bgBorder)
                bindBorderImage(viewType, item, tab154.bg, tab154.bgBorder)
                bindBackground(viewType, item, tab154.bg)
            }
            // Background and border only; showView targets title for these four types.
            122, 123, 124, 179 -> {
                val tab179 = bind as WiItemTodoTabBinding
                showView(viewType, item, tab179.title)
                bindBgImage(viewType, item, tab179.bg)
                bindBgColor(viewType, item, tab179.bg)
                bindBorderColor(viewType, item, tab179.bg, tab179.bgBorder)
                bindBorderImage(viewType, item, tab179.bg, tab179.bgBorder)
                bindBackground(viewType, item, tab179.bg)
            }
        }
    }

}
