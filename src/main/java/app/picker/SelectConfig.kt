/*
 * Holds the options that openPicker reads, built through a chained Builder. Each with* setter
 * stores one value on the Builder and returns that same Builder. Calls can therefore be chained in
 * any order, and a later call for a field overwrites an earlier one. build passes the current
 * values into a new SelectConfig.
 */
package app.picker

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener

/**
 * All fields are mutable, and the three listeners may be null; openPicker passes them to the
 * library as they are.
 */
class SelectConfig(var context: Context, var pointX: Int, var pointY: Int, var maxSelect: Int, var selectMode: Int, var resultCallbackListener: OnResultCallbackListener<LocalMedia>?, var selectFilterListener: OnSelectFilterListener?, var selectLimitTipsListener: OnSelectLimitTipsListener?) {

    /**
     * 相册图片选择
     */
    data class Builder(
        var context: Context,
        var pointX: Int = 0,
        var pointY: Int = 0,
        var maxSelect: Int = 0,
        var selectMode: Int = 1,
        var resultCallbackListener: OnResultCallbackListener<LocalMedia>? = null,
        var selectFilterListener: OnSelectFilterListener? = null,
        var selectLimitTipsListener: OnSelectLimitTipsListener? = null
    ) {

        /**
         * Any field that is never set keeps its constructor default: selectMode 1, pointX, pointY
         * and maxSelect 0, and all listeners null.
         */
        fun withSelectMode (selectMode: Int): Builder {
            this.selectMode = selectMode
            return this
        }

        fun withPointY (pointY : Int): Builder {
            this.pointY = pointY
            return this
        }

        fun withSelectFilterListener (selectFilterListener: OnSelectFilterListener) : Builder {
            this.selectFilterListener = selectFilterListener
            return this
        }

        fun withPointX (pointX : Int): Builder {
            this.pointX = pointX
            return this
        }

        fun withMaxSelect (maxSelect: Int): Builder {
            this.maxSelect = maxSelect
            return this
        }

        fun withResultCallbackListener (resultCallbackListener: OnResultCallbackListener<LocalMedia>) : Builder {
            this.resultCallbackListener = resultCallbackListener
            return this
        }

        fun withSelectLimitTipsListener (selectLimitTipsListener: OnSelectLimitTipsListener) : Builder {
            this.selectLimitTipsListener = selectLimitTipsListener
            return this
        }

        /**
         * 创建对象
         */
        fun build(): SelectConfig {
            // Values are read at call time, so changing the Builder afterwards does not affect a
            // SelectConfig already built. Listener objects are still shared by reference. Each
            // call returns a separate SelectConfig.
            return SelectConfig(context, pointX, pointY, maxSelect, selectMode, resultCallbackListener, selectFilterListener, selectLimitTipsListener)
        }

    }

}
