/*
 * Draws a round color swatch that can show a check mark when selected. init parses colorHex once
 * into fillPaint and decodes the check bitmaps. onMeasure caches the size and builds destRect,
 * which onDraw then reads. A swatch whose hex is exactly WHITE_HEX is drawn as a grey 1dp outline
 * instead of a filled circle. recycleBitmaps frees the decoded bitmaps when the owner is done with
 * the view.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.color.validate.ColorValidator
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import recycle.BitmapRecycler
import kotlin.jvm.JvmOverloads

/**
 * colorHex must be non-null and accepted by Color.parseColor, because init dereferences and parses
 * it right away.
 */
class WiColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    colorHex: String? = null,
    ) : View(context, attrs), BitmapRecycler {

    companion object {
        const val WHITE_HEX = "#FFFFFF"
    }

    private var context: Context? = null
    private var colorHex: String? = null
    private var pickColor: String? = null

    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null
    private var strokeWidth: Float? = 0f

    private var cornerBitmap: Bitmap? = null
    private var greyBitmap: Bitmap? = null
    private var whiteBitmap: Bitmap? = null

    private var destRect: Rect? = null
    private var srcRect: Rect? = null

    private var viewWidth = 0
    private var viewHeight = 0

    init {
        this.context = context
        this.colorHex = colorHex

        fillPaint = Paint()
        strokePaint = Paint()
        destRect = Rect()

        fillPaint!!.isAntiAlias = true

        cornerBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.wi_ic_color_pick_corner)
        greyBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.wi_ic_color_select_grey)
        whiteBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.wi_ic_color_select_white)

        // Both sides use dp2px(21f). drawBitmap scales that region of the check bitmap into
        // destRect.
        srcRect = Rect(0, 0, SizeUtils.dp2px(21f), SizeUtils.dp2px(21f))

        // Validation runs before parsing, and colorHex!! throws here when no color was passed.
        ColorValidator.validateColorFormat(this.colorHex!!)

        // Parse colorHex and set it to fillPaint
        fillPaint!!.color = Color.parseColor(this.colorHex)

        // 设置笔触宽度
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
        )
    }

    fun getColor(): Int {
        // Returns 0 when colorHex is null; otherwise it parses the string again on each call.
        return colorHex?.let { Color.parseColor(it) } ?: 0
    }

    fun setPickColor(colorHex: String) {
        // Only stores the value and does not invalidate, so a new pick shows on the next draw,
        // such as after inSelect changes.
        this.pickColor = colorHex
    }

    var inSelect = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // This is an exact, case-sensitive match, so "#ffffff" falls through to the filled branch.
        if (colorHex == WHITE_HEX) {
            // 设置为描边模式
            strokePaint?.style = Paint.Style.STROKE
            // 设置边框颜色
            strokePaint?.color = ColorUtils.getColor(R.color.wi_cccccc)

            val centerX = (viewWidth / 2).toFloat()
            val centerY = (viewHeight / 2).toFloat()
            // Integer division happens before the cast: width 40 gives (40 - 2) / 2 = 19, one
            // pixel under the 20 px half width used for filled swatches.
            val _radius = ((viewWidth - 2) / 2).toFloat()

            // 设置描边的宽度
            strokePaint?.strokeWidth = strokeWidth!!

            canvas?.drawCircle(
                centerX, centerY, _radius, strokePaint!!
            )
        } else {
            // 填充颜色，Draw a circle in the center of the view
            canvas?.drawCircle(
                (viewWidth / 2).toFloat(),
                (viewHeight / 2).toFloat(),
                viewWidth.toFloat() / 2,
                fillPaint!!
            )
        }

        if (inSelect) {
            // 根据选中的颜色选择勾的图片
            if (pickColor == WHITE_HEX) {
                // A white pickColor gets greyBitmap, and any other value, including null, gets
                // whiteBitmap; each is scaled from srcRect into destRect.
                canvas?.drawBitmap(greyBitmap!!, srcRect, destRect!!, fillPaint)
            } else {
                canvas?.drawBitmap(whiteBitmap!!, srcRect, destRect!!, fillPaint)
            }

        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = measuredWidth
        viewHeight = measuredHeight

        // Initialize the square frame
        destRect?.left = (measuredWidth * 0.2).toInt()
        // The frame is the lower-right 80% of the view: at 100x100 it runs from 20,20 to 100,100,
        // so the check sits toward the bottom-right corner.
        destRect?.top = (measuredHeight * 0.2).toInt()
        destRect?.right = (measuredWidth)
        destRect?.bottom = (measuredHeight)
    }

    override fun recycleBitmaps() {
        // Null or already recycled bitmaps are skipped, so a second call does nothing.
        if (cornerBitmap != null && !cornerBitmap!!.isRecycled) {
            cornerBitmap!!.recycle()
        }
        if (greyBitmap != null && !greyBitmap!!.isRecycled) {
            greyBitmap!!.recycle()
        }
        if (whiteBitmap != null && !whiteBitmap!!.isRecycled) {
            whiteBitmap!!.recycle()
        }
    }
}
