/*
 * Holds the padding, text, color, border, font and bitmap values for one shortcut, set through the
 * nested Builder. The Builder is the only way to reach the private top, left and defaultSpacing
 * from outside. Defaults are pixel sizes, so at density 2.0 the 17 dp paddingTop is 34 px. Fields
 * that copy others are fixed at construction, so Builder setters change only the field they name.
 */
package app.date

import android.graphics.Bitmap
import android.graphics.Typeface

import com.blankj.utilcode.util.SizeUtils

/**
 * Style values for a shortcut. Each default comes from SizeUtils.dp2px. The padding, radius and spacing
 * defaults copy other fields once, when the instance is created.
 */
class ShortcutStyle {

    /**
     * 默认上
     */
    private var top: Int = SizeUtils.dp2px(16f)

    /**
     * 默认左
     */
    private var left: Int = SizeUtils.dp2px(16f)


    /**
     * 默认上边距
     */
    var paddingTop: Int = SizeUtils.dp2px(17f)

    /**
     * 默认左
     */
    var paddingStart: Int = paddingTop

    /**
     * 默认右
     */
    var paddingRight: Int = top

    /**
     * 默认左
     */
    var paddingLeft: Int = left

    /**
     * 默认下边距
     */
    var paddingBottom: Int = top

    /**
     * 样式
     */
    var textSize: Float = 0f

    /**
     * 默认圆角
     */
    private var defaultRadius: Int = SizeUtils.dp2px(12f)

    /**
     * 样式
     */
    var radius: Int = defaultRadius

    /**
     * 默认边界
     */
    val defaultBorderWidth = SizeUtils.dp2px(5f).toFloat()

    /**
     * 样式
     */
    var borderWidth: Float = defaultBorderWidth

    /**
     * 样式
     */
    var borderColor: Int = 0

    /**
     * 样式
     */
    var backgroundColor: Int = 0

    /**
     * 样式
     */
    var titleColor: Int = 0

    /**
     * 默认文案距离
     */
    private var defaultSpacing: Int = SizeUtils.dp2px(6f)

    /**
     * 默认文案距离
     */
    var subTitleSpacing: Int = defaultSpacing

    /**
     * 样式
     */
    var typeface: Typeface? = Typeface.DEFAULT

    /**
     * 默认图形
     */
    var outerBitmap: Bitmap? = null

    /**
     * 默认文案
     */
    var subTitle: String = ""

    /**
     * 默认文案
     */
    var subTitleText: String? = subTitle

    /**
     * 内部图形
     */
    var innerBitmap: Bitmap? = null


    /**
     * Each Builder owns one ShortcutStyle created with it. Setters write into that object at once
     * and return the Builder so calls can be chained, and each getter reads the current value
     * back.
     */
    class Builder {
        private val style = ShortcutStyle()

        /**
         * Only top changes; paddingRight and paddingBottom keep the value they copied from top
         * when the style was made.
         */
        fun top(top: Int): Builder {
            style.top = top
            return this
        }

        fun getTop(): Int {
            return style.top
        }


        /**
         * paddingLeft keeps the left value copied at construction and does not follow this.
         */
        fun left(left: Int): Builder {
            style.left = left
            return this
        }

        fun getLeft(): Int {
            return style.left
        }

        /**
         * The parameter is named height but sets paddingStart, whose default is paddingTop.
         */
        fun paddingStart(height: Int): Builder {
            style.paddingStart = height
            return this
        }

        fun getPaddingStart(): Int {
            return style.paddingStart
        }

        /**
         * This and paddingStart are the only padding fields the Builder sets; paddingTop,
         * paddingRight and paddingLeft can only be set on the built object.
         */
        fun paddingBottom(top: Int): Builder {
            style.paddingBottom = top
            return this
        }

        fun getPaddingBottom(): Int {
            return style.paddingBottom
        }

        fun textSize(textSize: Float): Builder {
            style.textSize = textSize
            return this
        }

        fun getTextSize(): Float {
            return style.textSize
        }

        /**
         * Sets radius only; defaultRadius stays at its 12 dp default.
         */
        fun radius(radiusAll: Int): Builder {
            style.radius = radiusAll
            return this
        }

        fun getRadius(): Int {
            return style.radius
        }

        fun borderWidth(borderWidth: Float): Builder {
            style.borderWidth = borderWidth
            return this
        }

        fun getBorderWidth(): Float {
            return style.borderWidth
        }

        fun borderColor(borderColor: Int): Builder {
            style.borderColor = borderColor
            return this
        }

        fun getBorderColor(): Int {
            return style.borderColor
        }

        fun backgroundColor(bgColor: Int): Builder {
            style.backgroundColor = bgColor
            return this
        }

        fun getBackgroundColor(): Int {
            return style.backgroundColor
        }

        fun titleColor(titleColor: Int): Builder {
            style.titleColor = titleColor
            return this
        }

        fun getTitleColor(): Int {
            return style.titleColor
        }

        /**
         * subTitleSpacing was copied from defaultSpacing at construction, so this call changes
         * defaultSpacing alone and leaves subTitleSpacing as it was.
         */
        fun defaultSpacing(left: Int): Builder {
            style.defaultSpacing = left
            return this
        }

        fun getDefaultSpacing(): Int {
            return style.defaultSpacing
        }

        fun typeface(typeface: Typeface?): Builder {
            style.typeface = typeface
            return this
        }

        fun getTypeface(): Typeface? {
            return style.typeface
        }

        fun outerBitmap(outBp: Bitmap?): Builder {
            style.outerBitmap = outBp
            return this
        }

        fun getOuterBitmap(): Bitmap? {
            return style.outerBitmap
        }

        /**
         * subTitleText took subTitle's starting value when the style was made and is not updated
         * here; use subTitleText() to set it.
         */
        fun subTitle(subTitle: String): Builder {
            style.subTitle = subTitle
            return this
        }

        fun getSubTitle(): String {
            return style.subTitle
        }

        fun subTitleText(title: String?): Builder {
            style.subTitleText = title
            return this
        }

        fun getSubTitleText(): String? {
            return style.subTitleText
        }

        fun innerBitmap(innerBip: Bitmap?): Builder {
            style.innerBitmap = innerBip
            return this
        }

        fun getInnerBitmap(): Bitmap? {
            return style.innerBitmap
        }

        /**
         * Returns the same instance on each call, so setters used after build still change a style
         * already handed out.
         */
        fun build(): ShortcutStyle {
            return style
        }
    }
}
