/*
 * Holds the settings of one widget being edited, with Gson field names for JSON and a hand-written
 * Parcelable encoding so the same object can be passed between Android components. writeToParcel
 * emits every constructor field in declaration order. Creator.createFromParcel reads them back in
 * that same order and passes them positionally to the constructor, so these three sequences must
 * change together. Nullable primitives, the nested info object and the object lists are each
 * preceded by an int flag, 0 for null and 1 for present, which the reader checks before reading
 * the value. As a list item it reports type as its item type and itself as its data.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import entity.ItemInfo

import kotlin.jvm.JvmField

/**
 * 组件编辑信息的实体，字段按 JSON 名序列化，并可通过 Parcel 传递
 */
data class WiEditUpInfo(
    /**
     * 组件id
     */
    @SerializedName("id")
    var id: Long = 0L,
    /**
     * 显示组件的id
     */
    @SerializedName("appwidget_id")
    var appWidgetId: Int = -1,
    /**
     * 组件Id
     */
    @SerializedName("componentId")
    var componentId: Long = 0L,
    /**
     * 组件名称
     */
    @SerializedName("componentName")
    var componentName: String? = null,
    /**
     * 组件类型的type，同时作为列表的 itemType
     */
    @SerializedName("type")
    var type: Int? = 0,

    @SerializedName("timeStamp")
    var timeStamp: Long? = 0L,
    /**
     * 组件尺寸
     */
    @SerializedName("size")
    var size: Int? = null,
    /**
     * 组件主标题内容
     */
    @SerializedName("title")
    var title: String? = null,
    /**
     * 组件描述内容
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 主标题的颜色
     */
    @SerializedName("titleColor")
    var titleColor: String? = null,
    /**
     * 主标题的字体
     */
    @SerializedName("titleFont")
    var titleFont: String? = null,
    /**
     * 副标题的字体
     */
    @SerializedName("subTitleFont")
    var subTitleFont: String? = null,
    /**
     * 副标题的颜色
     */
    @SerializedName("subTitleColor")
    var subTitleColor: String? = null,
    /**
     * 副标题内容
     */
    @SerializedName("subTitle")
    var subTitle: String? = null,

    @SerializedName("knockCount")
    var knockCount: Int = 0,
    /**
     * 背景色
     */
    @SerializedName("bgColor")
    var bgColor: String? = null,
    /**
     * 背景图片的url
     */
    @SerializedName("bgImage")
    var bgImage: String? = null,

    /**
     * 组件的本地图片
     */
    @SerializedName("styleLocalImage")
    var styleLocalImage: String? = null,

    /**
     * 内容图的本地存储路径。
     */
    @SerializedName("contentLocalImage")
    var contentLocalImage: String? = null,

    /**
     * 边框色
     */
    @SerializedName("borderColor")
    var borderColor: String? = null,
    /**
     * 边框图片
     */
    @SerializedName("borderImage")
    var borderImage: String? = null,
    /**
     * 透明度
     */
    @SerializedName("transparency")
    var transparency: String? = null,

    /**
     * 组件类型："2" 为广告组件，"3" 为 vip 组件
     */
    @SerializedName("componentType")
    var componentType: String? = null,
    /**
     * 音乐的url
     */
    @SerializedName("music")
    var music: String? = null,

    /**
     * 透明度，默认 100
     */
    @SerializedName("alpha")
    var alpha: Int? = 100,

    /**
     * 自动缩放的id，默认 9
     */
    @SerializedName("auto_size")
    var autoSize: Int? = 9,

    /**
     * 选中状态
     */
    @SerializedName("selected")
    var selected: String? = null,


    /**
     * 本地截图路径
     */
    @SerializedName("screenShot")
    var screenShot: String? = null,

    /**
     * 保留设置的温度
     */
    @SerializedName("temperture")
    var temperture: Int? = 0,

    /**
     * 轮播时间
     */
    @SerializedName("loopTime")
    var loopTime: Long? = 0,


    /**
     * 定时上线时间
     */
    @SerializedName("onLineTime")
    var onLineTime: String? = null,

    /**
     * 定时下线时间
     */
    @SerializedName("offLineTime")
    var offLineTime: String? = null,

    /**
     * 图片列表
     */
    @SerializedName("imgList")
    var imgList: List<String?>? = null,

    /**
     * 选项列表
     */
    @SerializedName("optionList")
    var optionList: List<String?>? = null,
    /**
     * 点击跳转，默认 "0"
     */
    @SerializedName("isClick")
    var isClick: String? = "0",

    /**
     * 热搜设置之后缓存
     */
    @SerializedName("hotSearchInfo")
    var hotSearchInfo: WiEditInformationInfo? = null,

    /**
     * 用来记录列表选中状态事件的集合
     */
    @SerializedName("itemSelectList")
    var itemSelectList: List<String?>? = null,

    /**
     * 记录时间选中的毫秒
     */
    @SerializedName("dateMillis")
    var dateMillis: Long = 0L,

    /**
     * 用来记录时间选择重复的方式
     */
    @SerializedName("timeRepeatIndex")
    var timeRepeatIndex: Int = 0,
    /**
     * 待办事项列表。
     */
    @SerializedName("todoList")
    var todoList: List<WiEditToDoInfo>? = null,


    /**
     *    是否是删除的操作。
     */
    @SerializedName("isDelete")
    var isDelete: Boolean? = false,
    /**
     * 快捷组件的应用路径。
     */
    @SerializedName("packageName")
    var packageName: String? = null,
    /**
     * 快捷组件的应用名称。
     */
    @SerializedName("appName")
    var appName: String? = null,
    /**
     * 公共跳转的路径。
     */
    @SerializedName("openUrl")
    var openUrl: String? = null,
    /**
     * 电池信息的状态，默认 1。
     */
    @SerializedName("powerStatus")
    var powerStatus: Int = 1,
    /**
     * 快捷组件的app列表。
     */
    @SerializedName("appList")
    var appList: List<WiAppItemInfo>? = null

) : ItemInfo(), Parcelable {

    // Android finds a Parcelable's creator through a static field named CREATOR; @JvmField exposes
    // this property as that plain static field rather than as a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WiEditUpInfo> = Creator()
    }

    // Rebuilds instances from a Parcel produced by writeToParcel, and builds typed arrays for
    // parcelled collections.
    class Creator : Parcelable.Creator<WiEditUpInfo> {
        /**
         * Each read consumes the next value in the stream, so the statements here mirror
         * writeToParcel one for one; a field read out of place shifts every later value and
         * decodes wrong data.
         */
        override fun createFromParcel(parcel: Parcel): WiEditUpInfo {
            val id = parcel.readLong()
            val appWidgetId = parcel.readInt()
            val componentId = parcel.readLong()
            val componentName = parcel.readString()
            // The first readInt is the presence flag, and a second int is read only when it is
            // non-zero. For example, type 5 was written as 1 then 5 and comes back as 5, while a
            // null type was written as a single 0 and no value is read.
            val type = if (parcel.readInt() == 0) null else parcel.readInt()
            val timeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val size = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val content = parcel.readString()
            val titleColor = parcel.readString()
            val titleFont = parcel.readString()
            val subTitleFont = parcel.readString()
            val subTitleColor = parcel.readString()
            val subTitle = parcel.readString()
            val knockCount = parcel.readInt()
            val bgColor = parcel.readString()
            val bgImage = parcel.readString()
            val styleLocalImage = parcel.readString()
            val contentLocalImage = parcel.readString()
            val borderColor = parcel.readString()
            val borderImage = parcel.readString()
            val transparency = parcel.readString()
            val componentType = parcel.readString()
            val music = parcel.readString()
            // A null alpha or autoSize comes back as null rather than its constructor default of
            // 100 or 9, because the decoded null is passed to the constructor explicitly.
            val alpha = if (parcel.readInt() == 0) null else parcel.readInt()
            val autoSize = if (parcel.readInt() == 0) null else parcel.readInt()
            val selected = parcel.readString()
            val screenShot = parcel.readString()
            val temperture = if (parcel.readInt() == 0) null else parcel.readInt()
            val loopTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val onLineTime = parcel.readString()
            val offLineTime = parcel.readString()
            // createStringArrayList pairs with writeStringList, which records its own length or a
            // null marker, so these lists need no separate flag and a null list stays null.
            val imgList = parcel.createStringArrayList()
            val optionList = parcel.createStringArrayList()
            val isClick = parcel.readString()
            // The nested info is decoded by its own creator, which must consume exactly what its
            // writeToParcel wrote for the fields after it to line up.
            val hotSearchInfo =
                if (parcel.readInt() == 0) null else WiEditInformationInfo.CREATOR.createFromParcel(
                    parcel
                )
            val itemSelectList = parcel.createStringArrayList()
            val dateMillis = parcel.readLong()
            val timeRepeatIndex = parcel.readInt()
            val todoList = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<WiEditToDoInfo>(count).apply {
                    for (i in 0 until count) {
                        add(WiEditToDoInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // When present, isDelete takes two ints, the flag and then the value; any non-zero
            // second int decodes as true.
            val isDelete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val packageName = parcel.readString()
            val appName = parcel.readString()
            val openUrl = parcel.readString()
            val powerStatus = parcel.readInt()
            val appList = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<WiAppItemInfo>(count).apply {
                    for (i in 0 until count) {
                        add(WiAppItemInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Arguments are positional and must follow the constructor's parameter order; two
            // same-typed values in swapped positions would still compile but land in the wrong
            // fields.
            return WiEditUpInfo(
                id,
                appWidgetId,
                componentId,
                componentName,
                type,
                timeStamp,
                size,
                title,
                content,
                titleColor,
                titleFont,
                subTitleFont,
                subTitleColor,
                subTitle,
                knockCount,
                bgColor,
                bgImage,
                styleLocalImage,
                contentLocalImage,
                borderColor,
                borderImage,
                transparency,
                componentType,
                music,
                alpha,
                autoSize,
                selected,
                screenShot,
                temperture,
                loopTime,
                onLineTime,
                offLineTime,
                imgList,
                optionList,
                isClick,
                hotSearchInfo,
                itemSelectList,
                dateMillis,
                timeRepeatIndex,
                todoList,
                isDelete,
                packageName,
                appName,
                openUrl,
                powerStatus, appList
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<WiEditUpInfo?> {
            return arrayOfNulls(size)
        }
    }

    // The list item type comes straight from type, with a null type mapped to 0, so changing the
    // item type a list sees means changing type.
    override val itemType: Int
        get() = type ?: 0

    override fun setItemType(value: Int) {
    }

    // The entry itself serves as its item data, so list code receives this same object.
    override fun getItemData(): Any? {
        return this
    }

    // Comparing against the literal means a null componentType makes both checks return false.
    fun isComAdvertising() = "2" == componentType
    fun isComVip() = "3" == componentType

    // Returning 0 declares that the parcelled content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the exact order createFromParcel reads them, and passes flags unchanged to
    // the nested writers.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeInt(this.appWidgetId)
        out.writeLong(this.componentId)
        out.writeString(this.componentName)
        // Nullable primitives are written as a lone 0 when null, or as 1 followed by the value,
        // matching the reader's flag check.
        if (this.type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.type!!)
        }
        if (this.timeStamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // timeStamp and loopTime values are written as longs, so after the flag the reader
            // must use readLong for them, not readInt.
            out.writeLong(this.timeStamp!!)
        }
        if (this.size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.size!!)
        }
        out.writeString(this.title)
        out.writeString(this.content)
        out.writeString(this.titleColor)
        out.writeString(this.titleFont)
        out.writeString(this.subTitleFont)
        out.writeString(this.subTitleColor)
        out.writeString(this.subTitle)
        out.writeInt(this.knockCount)
        out.writeString(this.bgColor)
        out.writeString(this.bgImage)
        out.writeString(this.styleLocalImage)
        out.writeString(this.contentLocalImage)
        out.writeString(this.borderColor)
        out.writeString(this.borderImage)
        out.writeString(this.transparency)
        out.writeString(this.componentType)
        out.writeString(this.music)
        if (this.alpha == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.alpha!!)
        }
        if (this.autoSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.autoSize!!)
        }
        out.writeString(this.selected)
        out.writeString(this.screenShot)
        if (this.temperture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.temperture!!)
        }
        if (this.loopTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.loopTime!!)
        }
        out.writeString(this.onLineTime)
        out.writeString(this.offLineTime)
        // writeStringList records null and the element count itself, matching
        // createStringArrayList in the reader.
        out.writeStringList(this.imgList)
        out.writeStringList(this.optionList)
        out.writeString(this.isClick)
        if (this.hotSearchInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object appends its own fields inline after the flag with no length
            // prefix, so its writer and its creator must agree exactly.
            this.hotSearchInfo!!.writeToParcel(out, flags)
        }
        out.writeStringList(this.itemSelectList)
        out.writeLong(this.dateMillis)
        out.writeInt(this.timeRepeatIndex)
        if (this.todoList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many creator calls to
            // make.
            out.writeInt(this.todoList!!.size)
            this.todoList!!.forEach { it.writeToParcel(out, flags) }
        }
        if (this.isDelete == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag the Boolean becomes 1 or 0, giving three encodings: 0 for
            // null, 1 then 1 for true, and 1 then 0 for false.
            out.writeInt(if (this.isDelete!!) 1 else 0)
        }
        out.writeString(this.packageName)
        out.writeString(this.appName)
        out.writeString(this.openUrl)
        out.writeInt(this.powerStatus)
        // appList closes the stream, so any field added after it must be written here after
        // appList and read after appList in createFromParcel.
        if (this.appList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.appList!!.size)
            this.appList!!.forEach { it.writeToParcel(out, flags) }
        }
    }

}
