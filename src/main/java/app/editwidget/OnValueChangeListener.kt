package app.editwidget

import android.text.Editable
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo

/**
 * What an editor row reports when the user changes a value; EditUpPresenter applies each change
 * to the card on the current page. The colour row
 * also reports a picked swatch, and its folding, through the default members.
 */
interface OnValueChangeListener {
    fun pickBgImage()
    fun pickBorderImage()
    fun pickContentImage(imgWidth: Int, imgHeight: Int)
    fun openBgColorPicker()
    fun openTitleColorPicker()
    fun openBorderColorPicker()
    fun onCleared()
    fun onBorderColorChanged(borderColorCode: String)
    fun onTitleColorChanged(titleColorCode: String)
    fun onBgDeleted()
    fun onBorderDeleted()
    fun syncTitleColors()
    fun onBgColorChanged(bgColorCode: String)
    fun onStyleChanged(info: WiEditItemProPertyInfo?)
    fun onFontChanged(info: WiEditItemProPertyInfo?)
    fun onTextSizeChanged(textSize: Int)
    fun onAlphaChanged(alpha: Int)
    fun onTemperatureChanged(temperatureValue: Int)
    fun onMusicChanged(info: WiEditItemProPertyInfo?)
    fun onUpdateByType(colorValue: String?, type: String)
    fun onTitleChanged(title: Editable?)
    fun onSubTitleChanged(title: Editable?)
    fun onOnlineTimeChanged(timeInMillis: String)
    fun onOfflineTimeChanged(timeInMillis: String)
    fun onImageListChanged(imgList: MutableList<String>)
    fun onImageSelected(imgPath: String?)
    fun onOptionsChanged(options: MutableList<WiEditItemProPertyInfo>)
    fun onAppInfoChanged(info: WiAppInfo)
    fun onTodoListChanged(matterList: MutableList<WiEditToDoInfo>)
    fun onLoopTimeChanged(loopTime: Long?)
    fun onDateChanged(dateMillis: Long, timeResetIndex: Int)
    fun onTimeResetChanged(timeResetIndex: Int, timeResetIndex1: Int)
    fun onWorkdaysChanged(itemSelectList: MutableList<String>)
    fun onPowerStatusChanged(status: Int)

    /** A swatch of the title colour row was picked: the title colour (EditUpPresenter.ACTION_COLOR). */
    fun onColorSelect(colorValue: String) = onUpdateByType(colorValue, "UPDATE_COLOR")

    /** The colour row folded its swatches away or opened them: nothing to apply. */
    fun onColorCollapse() {}
    fun onColorExpand() {}
}
