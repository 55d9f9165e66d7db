/*
 * Replaces its text range with text drawn over a rounded rectangle. getSize reports the width that
 * layout reserves, and draw paints the box first and then the text, inset by radius. Both methods
 * measure with the same paint, so the box fills exactly the reserved width.
 */
package lib.wordbit.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** Draws its text on a rounded box of [backgroundColor], with [radius] of padding at each end. */
class RoundBackgroundSpan(private val backgroundColor: Int, private val radius: Float) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm with the paint's own metrics keeps the span from changing the line height.
        fm?.let { paint.getFontMetricsInt(it) }
        // For example, text 40.0 px wide with radius 8 reserves 40 + 16 = 56 px.
        return (paint.measureText(text, start, end) + 2 * radius).roundToInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // before the text is drawn.
        val textColor = paint.color
        paint.color = backgroundColor
        val width = paint.measureText(text, start, end) + 2 * radius
        // radius serves as both the end padding and the corner radius. The box spans the full line
        // height, from top to bottom.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
    }
}
