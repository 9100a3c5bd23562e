/*
 * Paint and Canvas helpers. createPaint builds a fresh Paint and configures it through applyPaint,
 * which resets the paint to an antialiased fill and prefers colorInt over the hex string.
 * containsFlags checks that every bit of a mask is set, e.g. 0b0110.containsFlags(0b0100) is true
 * because the OR adds no new bits.
 */
package com.brivomex.imaster.exhibit.kotlin.paint

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.ColorInt
import android.view.View

/**
 * 为Android原生View扩展[createPaint]方法
 */
@JvmOverloads
fun <T : View> T.createPaint(color: String? = null, @ColorInt colorInt: Int? = null): Paint {
    val paint = Paint()
    paint.applyPaint(color, colorInt)
    return paint
}

/**
 * 重置画笔并设置颜色，未指定颜色时为白色
 */
@JvmOverloads
fun Paint.applyPaint(color: String? = null, @ColorInt colorInt: Int? = null) {
    // reset clears any earlier shader, typeface or stroke settings, so a reused Paint starts from
    // defaults.
    reset()
    // colorInt wins when both are given: applyPaint("#FF0000", Color.BLUE) yields blue.
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
    this.color = colorInt ?: Color.parseColor(color ?: "#FFFFFF")
    isAntiAlias = true
    style = Paint.Style.FILL
    strokeWidth = 0f
}

/**
 * @param tint 是否染色
 */
inline fun Canvas.tintCanvas(tint: Boolean) {
    // When tint is true, solid green covers the canvas's whole clip area.
    if (tint) {
        drawColor(Color.GREEN)
    }
}

/**
 * 是否包含[flags]中的全部位
 */
inline fun Int.containsFlags(flags: Int) = (this.or(flags)) == this
