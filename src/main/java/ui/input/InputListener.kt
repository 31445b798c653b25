package ui.input

import android.text.Editable
import android.widget.CheckBox

/**
 * @Description 监听输入框变化
 */
interface InputListener {
    /**
     * 监听输入框内容
     */
    fun onTextEdited(editable: Editable?, fieldIndex: Int)

    /**
     * 监听输入完毕
     *
     * @param fieldIndex 输入项位置
     */
    fun onFieldCommitted(key: String?, value: String, fieldIndex: Int)

    /**
     * 输入项改变
     */
    fun onFieldChanged(key: String?, fieldIndex: Int)

    /**
     * checkbox选中状态改变
     */
    fun onCheckedChanged(key: String?, fieldIndex: Int, checkBox: CheckBox)
}
