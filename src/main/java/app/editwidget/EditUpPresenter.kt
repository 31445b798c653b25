/*
 * Applies edits from the widget editing panel to the item on the pager's current page. Each
 * handler reads the current position from the ViewPager2 and writes the new value into the adapter
 * item at that position. It then calls DataListener.onDataChanged with that index and one of the
 * ACTION_* keys. replaceTabs fills tabList with copies of the starting tabs, and the delete and
 * restore handlers read their fallback values from those copies. Many handlers do nothing at all
 * while tabList is empty. Call setAdapter, setViewPager, replaceTabs, setTabType and
 * setDataListener before any event arrives; without them every edit goes to index 0, or nowhere.
 */
package app.editwidget

import ad.rewardbanner.StoragePermissionHelper
import android.text.Editable
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.picker.startGalleryFromActivity
import app.widget.edit2.WidgetEditHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiColorPickerDialog
import com.blankj.utilcode.util.StringUtils
import listener.DataListener
import util.ListUtils
import util.OptionUtils
import widget.config.WidgetConfig

/**
 * Acts as the value-change listener for the editor panels and as the callback for the color picker
 * dialogs. Every dialog and gallery call uses activity!!, which relies on the activity handed to
 * the constructor.
 */
class EditUpPresenter(mActivity: AppCompatActivity) : OnValueChangeListener, WiColorPickerDialog.ColorPickerCallback {

    /**
     * Holds null until setViewPager is called; getCurrentIndex reads its currentItem, and
     * onSubTitleChanged posts its delayed notification through it.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Holds null until setAdapter is called; every write goes through adapter?.getItem, so with no
     * adapter an edit is silently dropped.
     */
    private var adapter: WiEditUpAdapter? = null
    /**
     * Holds per-page snapshots taken by replaceTabs, indexed by pager position. The delete and
     * restore handlers read values back from here, so it must have an entry for every position the
     * pager can show.
     */
    private var tabList: MutableList<WiEditUpInfo> = mutableListOf()
    private var activity: AppCompatActivity? = null
    /**
     * Selects the gallery size pair in setTabType; "0", null and any unknown value all take the
     * else branch.
     */
    private var tabType : String ?= "0"
    /**
     * Passed as the second and third arguments of startGalleryFromActivity for background and
     * border picks. pickContentImage passes its imgWidth and imgHeight in the same slots. Both
     * stay 0 until setTabType runs.
     */
    private var firstIndex = 0
    private var secondIndex = 0
    /**
     * Action keys sent as the second argument of onDataChanged so the listener knows which
     * property of the item changed; the three color keys also tag the picker dialogs.
     */
    companion object {
        const val ACTION_BG_IMG = "UPDATE_BG_IMG"
        const val ACTION_BG_COLOR = "UPDATE_BG_COLOR"
        const val ACTION_BORDER_COLOR = "UPDATE_BORDER_COLOR"
        const val ACTION_BORDER_IMG = "UPDATE_BORDER_IMG"
        const val ACTION_STYLE = "UPDATE_STYLE"
        const val ACTION_CONTENT_IMG = "UPDATE_CONTENT_IMG"
        const val ACTION_FONT = "UPDATE_FONT"
        const val ACTION_TEXT_SIZE = "UPDATE_SEEKBAR_TEXT_SIZE"
        const val ACTION_ALPHA = "UPDATE_SEEKBAR_ALPHA"
        const val ACTION_MUSIC = "UPDATE_MUSIC"
        const val ACTION_TEMPERATURE = "UPDATE_SEEKBAR_TEMPERATURE"
        const val ACTION_COLOR = "UPDATE_COLOR"
        const val ACTION_INPUT_TITLE = "UPDATE_INPUT_TITLE"
        const val ACTION_SUB_TITLE = "UPDATE_INPUT_SUB_TITLE"
        const val ACTION_ONLINE_TIME = "UPDATE_ONLINE_TIME"
        const val ACTION_OFFLINE_TIME = "UPDATE_OFFLINE_TIME"
        const val ACTION_SELECT_IMG = "UPDATE_SELECT_IMG"
        const val ACTION_SELECT_OPTION = "UPDATE_SELECT_OPTION"
        const val ACTION_APP_NAME = "UPDATE_APP_NAME"
        const val   ACTION_MATTERS= "UPDATE_MATTERS"
        const val ACTION_LOOP_TIME = "UPDATE_LOOP_TIME"
        const val   ACTION_DATE_MILLIS=  "UPDATE_DATE_MILLIS"
        const val    ACTION_APP_ICON= "UPDATE_APP_ICON"
        const val ACTION_TIME_RESET = "UPDATE_TIME_RESET"
        const val ACTION_SELECT_WORKDAY = "UPDATE_SELECT_WORKDAY"
        const val ACTION_BG_DELETE = "UPDATE_BG_DELETE"
        const val ACTION_BORDER_DELETE = "UPDATE_BORDER_DELETE"
        const val ACTION_COLOR_DELETE = "UPDATE_COLOR_DELETE"
    }

    /**
     * Every notification uses ?. so edits made before setDataListener still change the item but
     * are never reported.
     */
    private var dataListener: DataListener? = null

    init {
        activity = mActivity
    }

    /**
     * Falls back to 0 when either the adapter or the pager is missing. For example, with the
     * adapter set but no pager, every handler edits item 0.
     */
    fun getCurrentIndex(): Int {
        return if (adapter != null && viewPager != null) viewPager!!.currentItem else 0
    }

    /**
     * Requests storage permission, then opens the gallery for one item using the size pair from
     * setTabType.
     */
    override fun pickBgImage() {

        StoragePermissionHelper.requestStoragePermission(

            activity!!.supportFragmentManager,

            object : StoragePermissionHelper.PermissionCallback {
                override fun success() {
                    startGalleryFromActivity(
                        activity!!,
                        firstIndex,
                        secondIndex,
                        1,
                        object : OnResultCallbackListener<LocalMedia> {

                            override fun onResult(result: ArrayList<LocalMedia>?) {

                                // The index is read when the result arrives, not when the picker
                                // opened, so a page swipe in between sends the image to the newly
                                // shown page.
                                val currentIndex = getCurrentIndex()

                                adapter?.getItem(currentIndex)?.bgImage =
                                    result?.get(0)?.availablePath

                                // Background image and color are kept exclusive. For items of type
                                // 100 the style image is also dropped, so the picked image is what
                                // shows.
                                clearBgColor()
                                clearStyleForType()
                                dataListener?.onDataChanged(currentIndex, ACTION_BG_IMG)
                            }

                            // Cancelling the gallery or being refused permission leaves the item
                            // unchanged and sends no notification.
                            override fun onCancel() {
                            }
                        })
                }

                override fun fail() {
                }

            })

    }

    /**
     * Same permission and gallery flow as pickBgImage, but the picked path replaces the border
     * image and clears the border color. It does not touch style.
     */
    override fun pickBorderImage() {
        StoragePermissionHelper.requestStoragePermission(activity!!.supportFragmentManager, object : StoragePermissionHelper.PermissionCallback {
            override fun success() {
                startGalleryFromActivity(
                    activity!!,
                    firstIndex,
                    secondIndex,
                    1,
                    object : OnResultCallbackListener<LocalMedia> {

                        override fun onResult(result: ArrayList<LocalMedia>?) {

                            val currentIndex = getCurrentIndex()

                            adapter?.getItem(currentIndex)?.borderImage =
                                result?.get(0)?.availablePath
                            clearBorderColor()
                            dataListener?.onDataChanged(currentIndex, ACTION_BORDER_IMG)
                        }

                        override fun onCancel() {
                        }
                    })
            }

            override fun fail() {

            }
        })

    }

    /**
     * Unlike the background and border picks, this uses the caller's size and clears no other
     * field; only contentLocalImage changes.
     */
    override fun pickContentImage(imgWidth: Int, imgHeight: Int) {
        StoragePermissionHelper.requestStoragePermission(activity!!.supportFragmentManager, object : StoragePermissionHelper.PermissionCallback {
            override fun success() {
                startGalleryFromActivity(
                    activity!!,
                    imgWidth,
                    imgHeight,
                    1,
                    object : OnResultCallbackListener<LocalMedia> {

                        override fun onResult(result: ArrayList<LocalMedia>?) {

                            val currentIndex = getCurrentIndex()

                            adapter?.getItem(currentIndex)?.contentLocalImage =
                                result?.get(0)?.availablePath

                            dataListener?.onDataChanged(currentIndex, ACTION_CONTENT_IMG)
                        }

                        override fun onCancel() {
                        }
                    })
            }

            override fun fail() {

            }
        })
    }

    /**
     * Opens a color picker that reports back to this presenter tagged with ACTION_BG_COLOR. The
     * title and border variants below differ only in the tag, and all three use the fragment tag
     * "dialog".
     */
    override fun openBgColorPicker() {
        val fragmentManager = activity!!.supportFragmentManager
        val dialog = WiColorPickerDialog.newInstance()
        dialog.setCallback(this, ACTION_BG_COLOR)
        dialog.show(fragmentManager, "dialog")
    }

    override fun openTitleColorPicker() {
        val fragmentManager = activity!!.supportFragmentManager
        val dialog = WiColorPickerDialog.newInstance()
        dialog.setCallback(this, ACTION_COLOR)
        dialog.show(fragmentManager, "dialog")
    }

    override fun openBorderColorPicker() {

        val fragmentManager = activity!!.supportFragmentManager

        val dialog = WiColorPickerDialog.newInstance()

        dialog.setCallback(this, ACTION_BORDER_COLOR)

        dialog.show(fragmentManager, "dialog")
    }

    /**
     * Holds no resources, so there is nothing to release here.
     */
    override fun onCleared() {

    }

    //边框颜色
    override fun onBorderColorChanged(borderColorCode: String) {

        // Clearing the border image first keeps border color and border image exclusive, mirroring
        // pickBorderImage.
        val currentIndex = getCurrentIndex()
        clearBorderImage()
        adapter?.getItem(currentIndex)?.borderColor = borderColorCode

        dataListener?.onDataChanged(currentIndex, ACTION_BORDER_COLOR)
    }

    override fun onTitleColorChanged(titleColorCode: String) {

        // Only the title color changes; the subtitle color is left as it is.
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.titleColor = titleColorCode

        dataListener?.onDataChanged(currentIndex, ACTION_COLOR)
    }

    override fun onBgDeleted() {
        // Wipes both background fields, then restores at most one default from the snapshot, in
        // the order bgColor, bgImage, styleLocalImage. For example, a snapshot with bgColor "" and
        // bgImage "/a.png" gets bgImage back while bgColor stays "". If tabList is empty the
        // fields are still wiped but no notification is sent.
        val currentIndex = getCurrentIndex()
        //修改样式，清空之前的背景色和图片
        clearBgColor()
        clearBgImage()
        //恢复默认之前的值
        if (tabList.isNotEmpty()){
            val bgColor = tabList[currentIndex].bgColor
            if (bgColor != null && !StringUtils.isEmpty(bgColor)){
                adapter?.getItem(currentIndex)?.bgColor =  tabList[currentIndex].bgColor
            }else{
                val bgImage = tabList[currentIndex].bgImage
                if (bgImage != null && !StringUtils.isEmpty(bgImage)){
                    adapter?.getItem(currentIndex)?.bgImage = tabList[currentIndex].bgImage
                }else{
                    val styleLocalImage = tabList[currentIndex].styleLocalImage
                    if (styleLocalImage != null && !StringUtils.isEmpty(styleLocalImage)){
                        adapter?.getItem(currentIndex)?.styleLocalImage = tabList[currentIndex].styleLocalImage

                    }
                }
            }
            dataListener?.onDataChanged(currentIndex, ACTION_BG_DELETE)


        }

    }

    override fun onBorderDeleted() {
        // Same wipe-then-restore pattern as onBgDeleted for the border: bgColor's counterpart
        // borderColor wins over borderImage. If neither snapshot value is set, both stay "".
        val currentIndex = getCurrentIndex()
        //修改样式，清空之前的边框颜色和图片
        clearBorderColor()
        clearBorderImage()
        //恢复默认之前的值
        if (tabList.isNotEmpty()){
            val borderColor = tabList[currentIndex].borderColor
            if (borderColor != null && !StringUtils.isEmpty(borderColor)){
                adapter?.getItem(currentIndex)?.borderColor =  tabList[currentIndex].borderColor
            }else{
                val borderImage = tabList[currentIndex].borderImage
                if (borderImage != null && !StringUtils.isEmpty(borderImage)){
                    adapter?.getItem(currentIndex)?.borderImage = tabList[currentIndex].borderImage
                }
            }
            dataListener?.onDataChanged(currentIndex, ACTION_BORDER_DELETE)
        }
    }

    override fun syncTitleColors() {
        // Restores title and subtitle colors independently. A snapshot value that is null or empty
        // leaves the current color in place rather than clearing it, and the notification still
        // goes out.
        val currentIndex = getCurrentIndex()
        //恢复默认值
        if (tabList.isNotEmpty()){
            val titleColor = tabList[currentIndex].titleColor
            if (titleColor != null && !StringUtils.isEmpty(titleColor)){
                adapter?.getItem(currentIndex)?.titleColor =  tabList[currentIndex].titleColor
            }
            val subTitleColor = tabList[currentIndex].subTitleColor
            if (subTitleColor != null && !StringUtils.isEmpty(subTitleColor)){
                adapter?.getItem(currentIndex)?.subTitleColor =  tabList[currentIndex].subTitleColor
            }
            dataListener?.onDataChanged(currentIndex, ACTION_COLOR_DELETE)
        }

    }

    //背景颜色
    override fun onBgColorChanged(bgColorCode: String) {

        // Writes the color before clearing the image and style, the reverse order of
        // onBorderColorChanged; this is harmless because the clears touch different fields.
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.bgColor = bgColorCode
        //修改样式，清空之前的背景图片
        clearBgImage()
        //修改样式，清空样式背景
        clearStyleForType()
        dataListener?.onDataChanged(currentIndex, ACTION_BG_COLOR)

    }

    override fun onStyleChanged(info: WiEditItemProPertyInfo?) {
        // The style value is written to both styleLocalImage and contentLocalImage. A null info
        // sets both to null.
        val currentIndex = getCurrentIndex()

        if (tabList.isNotEmpty()){//只要内容选择了背景，把背景和图片值清除掉
            // For type 100 items the style replaces any background, so the image and color are
            // cleared first.
            if (adapter?.getItem(currentIndex)?.type == 100){
                clearBgImage()
                clearBgColor()
            }
            adapter?.getItem(currentIndex)?.styleLocalImage = info?.itemValue
            adapter?.getItem(currentIndex)?.contentLocalImage = info?.itemValue

            dataListener?.onDataChanged(currentIndex, ACTION_STYLE)
        }
    }

    override fun onFontChanged(info: WiEditItemProPertyInfo?) {

        // Runs even while tabList is empty; the picked value is mapped to a font file name before
        // being stored.
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.titleFont =
            WidgetEditHelper.instance.getFontFileName(info?.itemValue)

        dataListener?.onDataChanged(currentIndex, ACTION_FONT)
    }

    override fun onTextSizeChanged(textSize: Int) {
        // The slider handlers below all follow the same pattern: they ignore events while tabList
        // is empty, then store the value and notify once per change.
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.autoSize = textSize
            dataListener?.onDataChanged(currentIndex, ACTION_TEXT_SIZE)
        }


    }

    override fun onAlphaChanged(alpha: Int) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()

            adapter?.getItem(currentIndex)?.alpha = alpha

            dataListener?.onDataChanged(currentIndex, ACTION_ALPHA)
        }


    }

    override fun onTemperatureChanged(temperatureValue: Int) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.temperture = temperatureValue
            dataListener?.onDataChanged(currentIndex, ACTION_TEMPERATURE)
        }


    }

    override fun onMusicChanged(info: WiEditItemProPertyInfo?) {

        val currentIndex = getCurrentIndex()

        // Like onFontChanged, this is not guarded by tabList; the picked value is mapped to a
        // sound path before being stored.
        adapter?.getItem(currentIndex)?.music =
            WidgetEditHelper.instance.getWoodenFishVoicePath(info?.itemValue)

        dataListener?.onDataChanged(currentIndex, ACTION_MUSIC)
    }

    /**
     * Stores colorValue only for the three color keys. Any other type stores nothing but is still
     * forwarded to the listener. Unlike onBgColorChanged, the background branch does not clear the
     * style image.
     */
    override fun onUpdateByType(colorValue: String?, type: String) {
        val currentIndex = getCurrentIndex()
        when (type) {
            ACTION_COLOR -> adapter?.getItem(currentIndex)?.titleColor = colorValue
            ACTION_BG_COLOR -> {
                adapter?.getItem(currentIndex)?.bgColor = colorValue
                clearBgImage()
            }
            ACTION_BORDER_COLOR -> {
                adapter?.getItem(currentIndex)?.borderColor = colorValue
                clearBorderImage()
            }
        }
        dataListener?.onDataChanged(currentIndex, type)
    }

    override fun onTitleChanged(title: Editable?) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.title = title.toString()
            dataListener?.onDataChanged(currentIndex, ACTION_INPUT_TITLE)
        }

    }

    /**
     * The notification is posted 10 ms later on the pager, with currentIndex captured beforehand,
     * so it names the edited page even if the pager moves. With no pager set the value is stored
     * but never reported.
     */
    override fun onSubTitleChanged(title: Editable?) {

        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()

            adapter?.getItem(currentIndex)?.subTitle = title.toString()
            viewPager?.postDelayed({
                dataListener?.onDataChanged(currentIndex, ACTION_SUB_TITLE)
            },10)
        }


    }

    override fun onOnlineTimeChanged(timeInMillis: String) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // Times are stored as the strings received; no parsing or range check happens here.
            adapter?.getItem(currentIndex)?.onLineTime = timeInMillis
            dataListener?.onDataChanged(currentIndex, ACTION_ONLINE_TIME)
        }


    }

    override fun onOfflineTimeChanged(timeInMillis: String) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.offLineTime = timeInMillis
            dataListener?.onDataChanged(currentIndex, ACTION_OFFLINE_TIME)
        }


    }

    /**
     * An empty list is filled in place with the snapshot bgImage, or "" if that is null, so the
     * caller's list is changed too. For example, [] becomes ["/a.png"]. No notification is sent
     * for this change.
     */
    override fun onImageListChanged(imgList: MutableList<String>) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            if (imgList.isEmpty()){
                imgList.add(tabList[currentIndex].bgImage?:"")
            }
            adapter?.getItem(currentIndex)?.imgList = imgList

        }
    }

    override fun onImageSelected(imgPath: String?) {

        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.bgImage =
                if (imgPath == null || StringUtils.isEmpty(imgPath))tabList[currentIndex].bgImage else imgPath
            dataListener?.onDataChanged(currentIndex, ACTION_SELECT_IMG)
        }
    }

    override fun onOptionsChanged(options: MutableList<WiEditItemProPertyInfo>) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()

            // An empty options list leaves the previous optionList untouched and sends nothing.
            // Otherwise each item's value is converted by OptionUtils.getOption and appended
            // through ListUtils.add, in input order.
            if (options.isNotEmpty()) {
                val optionsList: MutableList<String> = mutableListOf()
                for (wiEditItemProPertyInfo in options) {
                    ListUtils.add(optionsList, OptionUtils.getOption(wiEditItemProPertyInfo.itemValue))
                }
                adapter?.getItem(currentIndex)?.optionList = optionsList
                dataListener?.onDataChanged(currentIndex, ACTION_SELECT_OPTION)
            }
        }

    }

    override fun onAppInfoChanged(info: WiAppInfo) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // All three app fields are set together before one ACTION_APP_NAME notification.
            adapter?.getItem(currentIndex)?.appName = info.appName
            adapter?.getItem(currentIndex)?.packageName = info.packageName
            adapter?.getItem(currentIndex)?.openUrl = info.openUrl
            dataListener?.onDataChanged(currentIndex, ACTION_APP_NAME)
        }


    }

    override fun onTodoListChanged(matterList: MutableList<WiEditToDoInfo>) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.todoList = matterList
            dataListener?.onDataChanged(currentIndex, ACTION_MATTERS)
        }

    }

    override fun onLoopTimeChanged(loopTime: Long?) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // A null loop time is stored as null.
            adapter?.getItem(currentIndex)?.loopTime = loopTime
            dataListener?.onDataChanged(currentIndex, ACTION_LOOP_TIME)
        }

    }

    override fun onDateChanged(dateMillis: Long, timeResetIndex: Int) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // A dateMillis of 0 is replaced with the current time. For example, onDateChanged(0L,
            // 2) stores now and a repeat index of 2.
            adapter?.getItem(currentIndex)?.dateMillis = if (dateMillis == 0L) System.currentTimeMillis() else dateMillis
            adapter?.getItem(currentIndex)?.timeRepeatIndex = timeResetIndex
            dataListener?.onDataChanged(currentIndex, ACTION_DATE_MILLIS)
        }

    }

    override fun onTimeResetChanged(timeResetIndex: Int, timeResetIndex1: Int) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // Only the second argument is stored into timeRepeatIndex.
            adapter?.getItem(currentIndex)?.timeRepeatIndex = timeResetIndex1
            dataListener?.onDataChanged(currentIndex, ACTION_TIME_RESET)
        }

    }

    override fun onWorkdaysChanged(itemSelectList: MutableList<String>) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            adapter?.getItem(currentIndex)?.itemSelectList = itemSelectList
            dataListener?.onDataChanged(currentIndex, ACTION_SELECT_WORKDAY)

        }


    }

    override fun onPowerStatusChanged(status: Int) {
        if (tabList.isNotEmpty()){
            val currentIndex = getCurrentIndex()
            // The power status is reported under ACTION_APP_ICON; there is no separate key for it.
            adapter?.getItem(currentIndex)?.powerStatus = status
            dataListener?.onDataChanged(currentIndex, ACTION_APP_ICON)
        }

    }

    /**
     * The clear helpers write "" rather than null. The restore checks treat both alike through
     * StringUtils.isEmpty. Each helper re-reads the current index, so all of them act on the same
     * page as the calling handler.
     */
    private fun clearBgColor() {
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.bgColor = ""

    }

    private fun clearBgImage() {
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.bgImage = ""

    }

    private fun clearBorderImage() {
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.borderImage = ""
    }

    private fun clearBorderColor() {
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.borderColor = ""
    }

    private fun clearStyleLocalImage() {
        val currentIndex = getCurrentIndex()
        adapter?.getItem(currentIndex)?.styleLocalImage = ""
    }

    /**
     * Rebuilds the snapshots from scratch in the same order as tabs, so position i here must match
     * pager position i. Only the fields assigned below are copied. Every field the restore
     * handlers read (bgColor, bgImage, styleLocalImage, borderColor, borderImage, titleColor,
     * subTitleColor) is among them.
     */
    fun replaceTabs(tabs: List<WiEditUpInfo>) {
        tabList.clear()
        for (i in tabs.indices) {
            val xInfo = tabs[i]
            val temp =  WiEditUpInfo()
            temp.bgColor = xInfo.bgColor
            temp.borderColor = xInfo.borderColor
            temp.music = xInfo.music
            temp.titleColor = xInfo.titleColor
            temp.title = xInfo.title
            temp.subTitle = xInfo.subTitle
            temp.titleFont = xInfo.titleFont
            temp.subTitleFont = xInfo.subTitleFont
            temp.content = xInfo.content
            temp.borderImage = xInfo.borderImage
            temp.bgImage = xInfo.bgImage
            temp.id = xInfo.id
            temp.subTitleColor = xInfo.subTitleColor
            temp.selected = xInfo.selected
            temp.styleLocalImage = xInfo.styleLocalImage
            temp.contentLocalImage = xInfo.contentLocalImage
            temp.selected = xInfo.selected
            temp.loopTime = xInfo.loopTime
            temp.temperture = xInfo.temperture
            temp.selected = xInfo.selected
            temp.imgList = xInfo.imgList
            temp.optionList = xInfo.optionList
            this.tabList.add(temp)

        }
    }

    /**
     * Without this call every handler's adapter?.getItem writes nothing.
     */
    fun setAdapter(adapter: WiEditUpAdapter) {
        this.adapter = adapter
    }

    /**
     * Without this call getCurrentIndex stays at 0 and subtitle edits are never reported.
     */
    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }
    /**
     * Picks the size pair later passed to the gallery by pickBgImage and pickBorderImage. It only
     * affects picks started after the call.
     */
    fun setTabType(type : String?) {
        tabType = type
        when (tabType) {
            "1" -> {
                firstIndex = WidgetConfig.WidgetSizes.constants.width325Alt
                secondIndex = WidgetConfig.WidgetSizes.constants.height200
            }

            "2" -> {
                firstIndex = WidgetConfig.WidgetSizes.constants.width295Alt
                secondIndex = WidgetConfig.WidgetSizes.constants.height138Alt
            }

            else -> {
                // This else branch also covers the initial "0" and a null type.
                firstIndex = WidgetConfig.WidgetSizes.constants.height325
                secondIndex = WidgetConfig.WidgetSizes.constants.height191
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setDataListener(dataListener: DataListener) {
        this.dataListener = dataListener
    }

    /**
     * Only items whose type is 100 lose their style image. A missing adapter or item, or any other
     * type, leaves it untouched.
     */
    private fun clearStyleForType() {
        val currentIndex = getCurrentIndex()
        val type = adapter?.getItem(currentIndex)?.type
        //如果是内容样式，清除样式图片
        if (type != null && 100 == type){
            clearStyleLocalImage()
        }

    }
}
