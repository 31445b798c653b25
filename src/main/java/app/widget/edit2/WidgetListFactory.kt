/*
 * Turns stored widget rows into items for a widget list. A null or empty input becomes one
 * placeholder item of type 4 that holds a localized description. Otherwise each row becomes an
 * edit header, and only the first row for each timestamp is kept. convertToEditUpInfo copies the
 * row field by field and parses its three JSON columns with Gson.
 */
package app.widget.edit2

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiItemEmptyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import com.google.gson.reflect.TypeToken

object WidgetListFactory {
    /**
     * Same placeholder that buildListInfos makes for empty data, except that fromType is left
     * unset.
     */
    fun createEmptyListInfo(context: Context): WiMyListInfo {
        val myListInfo = WiMyListInfo()
        val emptyInfo = WiItemEmptyInfo()
        emptyInfo.content = context.resources.getString(R.string.wi_empty_widget_desc)
        myListInfo.type = 4
        myListInfo.itemEmptyInfo = emptyInfo
        return myListInfo
    }

    /**
     * The defaults apply only when the argument is omitted; an explicit null is stored as null on
     * each item.
     */
    fun buildListInfos(
        context: Context,
        typeSize: Int? = 0,
        isDelete: Boolean,
        data: List<WidgetDBBean>?,
        fromType: Int? = 2
    ): List<WiMyListInfo> {
        val resultList = ArrayList<WiMyListInfo>()
        //如果数据是空，返回空数据列表
        if (data.isNullOrEmpty()) {
            val myListInfo = WiMyListInfo()
            val emptyInfo = WiItemEmptyInfo()
            emptyInfo.content = context.resources.getString(R.string.wi_empty_widget_desc)
            myListInfo.type = 4
            myListInfo.fromType = fromType
            myListInfo.itemEmptyInfo = emptyInfo
            resultList.add(myListInfo)
        } else {
            for (i in data.indices) {
                val timeStamp = data[i].timeStamp
                // Each row is checked against every item kept so far, so the cost grows with the
                // square of the row count; rows with timestamps 5, 7, 5 give two items and drop
                // the third.
                val processed = resultList.filter { item ->
                    item.editUpInfo?.timeStamp == timeStamp
                }
                //说明还没有添加进来,那就转换建立data
                if (processed.isEmpty()) {
                    //时间戳唯一标识
                    val myListInfo = WiMyListInfo()
                    myListInfo.editUpInfo = convertToEditUpInfo(data[i], isDelete)
                    // Every item gets the same type, typeSize, whatever the row's own type is.
                    myListInfo.type = typeSize
                    myListInfo.fromType = fromType
                    resultList.add(myListInfo)
                }
            }
        }
        return resultList
    }

    fun convertToEditUpInfo(
        dbBean: WidgetDBBean,
        isDelete: Boolean
    ): WiEditUpInfo {
        val editUpInfo = WiEditUpInfo()
        editUpInfo.componentId = dbBean.componentId
        editUpInfo.appWidgetId = dbBean.appWidgetId
        editUpInfo.componentName = dbBean.componentName
        editUpInfo.type = dbBean.type
        editUpInfo.timeStamp = dbBean.timeStamp
        editUpInfo.size = dbBean.size
        editUpInfo.title = dbBean.title
        editUpInfo.subTitle = dbBean.subTitle
        editUpInfo.titleColor = dbBean.titleColor
        editUpInfo.titleFont = dbBean.titleFont
        editUpInfo.content = dbBean.content
        editUpInfo.titleColor = dbBean.titleColor
        editUpInfo.bgColor = dbBean.bgColor
        editUpInfo.borderColor = dbBean.borderColor
        editUpInfo.borderImage = dbBean.borderImage
        editUpInfo.bgImage = dbBean.bgImage
        editUpInfo.music = dbBean.music
        editUpInfo.alpha = dbBean.alpha
        editUpInfo.contentLocalImage = dbBean.contentLocalImage
        editUpInfo.styleLocalImage = dbBean.styleLocalImage
        editUpInfo.selected = dbBean.selected
        editUpInfo.knockCount = dbBean.knockCount
        editUpInfo.screenShot = dbBean.screenShot
        editUpInfo.temperture = dbBean.temperture
        editUpInfo.isClick = dbBean.isClick
        editUpInfo.loopTime = dbBean.loopTime
        editUpInfo.imgList = dbBean.imgList
        editUpInfo.optionList = dbBean.optionList
        // Gson throws on malformed JSON in ziXunJson, which aborts the whole buildListInfos call.
        editUpInfo.hotSearchInfo =
            GsonUtils.fromJson(
                dbBean.ziXunJson,
                WiEditInformationInfo::class.java
            )
        editUpInfo.onLineTime = dbBean.onLineTime
        editUpInfo.offLineTime = dbBean.offLineTime
        editUpInfo.itemSelectList = dbBean.itemSelectList
        editUpInfo.timeRepeatIndex = dbBean.timeRepeatIndex
        editUpInfo.dateMillis = dbBean.dateMillis
        //待办事情需要转换一下类型
        val type = ToDoListType().type
        editUpInfo.todoList = GsonUtils.fromJson(dbBean.toDoJson, type)
        // The same delete flag is applied to every row in a call.
        editUpInfo.isDelete = isDelete
        //应用快捷小部件
        editUpInfo.appName = dbBean.appName
        editUpInfo.packageName = dbBean.packageName
        editUpInfo.openUrl = dbBean.openUrl
        editUpInfo.powerStatus = dbBean.powerStatus
        val appType = AppListType().type
        // Parsed the same way as the to-do list, into WiAppItemInfo elements.
        editUpInfo.appList = GsonUtils.fromJson(dbBean.appList, appType)
        editUpInfo.autoSize = dbBean.autoSize
        return editUpInfo
    }

    private class ToDoListType : TypeToken<MutableList<WiEditToDoInfo?>?>()
    private class AppListType : TypeToken<MutableList<WiAppItemInfo?>?>()
}
