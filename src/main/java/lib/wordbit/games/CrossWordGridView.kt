/*
 * Turns touches into grid cells by dividing by the cell size, which is the width over the board
 * size. It keeps the press cell and the current cell during a drag to paint a live line, and on
 * lift it hands the press and lift cells to onLineDrawn, leaving all checking to the caller. Found
 * lines, line hints and point hints are lists that markFound, showLineHint and showPointHint
 * append to and onDraw paints beneath the letters. The view is always square.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The letter grid of the word-search games. A line is drawn by touching one cell and lifting the
 * finger on another; [onLineDrawn] gets both cells. Found words stay marked with their line, hints
 * with a circle (first letter) or a thin line (whole word).
 */
class CrossWordGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Set while a hint is being given, so that a second tap waits for it. */
    val hintInProgress = AtomicBoolean(false)

    var onLineDrawn: ((start: Cell, end: Cell) -> Unit)? = null

    var board: CrossWordBoard? = null
        set(value) {
            // The old marks are cells of the previous board, so a new board clears them all.
            field = value
            foundLines.clear()
            hintCells.clear()
            hintLines.clear()
            invalidate()
        }

    private val foundLines = mutableListOf<List<Cell>>()
    private val hintLines = mutableListOf<List<Cell>>()
    private val hintCells = mutableSetOf<Cell>()
    /**
     * Both are null whenever no drag is in progress.
     */
    private var dragStart: Cell? = null
    private var dragEnd: Cell? = null

    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND; style = Paint.Style.STROKE }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFB300; style = Paint.Style.STROKE }

    /** The cells that point hints marked. */
    val pointHints: Set<Cell> get() = hintCells

    fun markFound(cells: List<Cell>) {
        foundLines += cells
        invalidate()
    }

    fun showPointHint(cell: Cell) {
        hintCells += cell
        invalidate()
    }

    fun showLineHint(cells: List<Cell>) {
        hintLines += cells
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is set to the width, so the cells come out square.
        setMeasuredDimension(width, width)
    }

    /**
     * With no board the divisor is 1, so there is never a division by zero.
     */
    private fun cellSize(): Float = width.toFloat() / (board?.size ?: 1)

    private fun cellAt(x: Float, y: Float): Cell? {
        val size = board?.size ?: return null
        val cell = cellSize()
        if (cell <= 0f) return null
        // Touches past an edge clamp to the nearest cell: with width 600 on a 6x6 board, cells are
        // 100 wide and x = 650 maps to column 5.
        return Cell((y / cell).toInt().coerceIn(0, size - 1), (x / cell).toInt().coerceIn(0, size - 1))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no board, false is returned so the view does not take the gesture.
        val cell = cellAt(event.x, event.y) ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStart = cell
                dragEnd = cell
            }
            MotionEvent.ACTION_MOVE -> dragEnd = cell
            MotionEvent.ACTION_UP -> {
                val start = dragStart
                dragStart = null
                dragEnd = null
                // start is null when no ACTION_DOWN reached this view, and then no line is
                // reported.
                if (start != null) onLineDrawn?.invoke(start, cell)
            }
            MotionEvent.ACTION_CANCEL -> {
                dragStart = null
                dragEnd = null
            }
        }
        // Redraws after every event so the live drag line follows the finger.
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val board = board ?: return
        val cell = cellSize()
        fun cx(c: Cell) = c.col * cell + cell / 2
        fun cy(c: Cell) = c.row * cell + cell / 2
        fun drawLine(cells: List<Cell>, paint: Paint) {
            canvas.drawLine(cx(cells.first()), cy(cells.first()), cx(cells.last()), cy(cells.last()), paint)
        }
        // Stroke widths scale with the cell, so the marks keep their proportions on any screen
        // size.
        linePaint.strokeWidth = cell * 0.7f
        hintPaint.strokeWidth = cell * 0.1f
        linePaint.color = 0x5543A047
        foundLines.forEach { drawLine(it, linePaint) }
        hintLines.forEach { drawLine(it, hintPaint) }
        hintCells.forEach { canvas.drawCircle(cx(it), cy(it), cell * 0.4f, hintPaint) }
        val start = dragStart
        val end = dragEnd
        if (start != null && end != null) {
            linePaint.color = 0x551E88E5
            // For a drag that is not straight, line gives null and the two end cells are joined
            // directly, so the finger still sees a line.
            drawLine(board.line(start, end) ?: listOf(start, end), linePaint)
        }
        letterPaint.textSize = cell * 0.55f
        for (row in 0 until board.size) for (col in 0 until board.size) {
            val c = Cell(row, col)
            // ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline to center each letter vertically in its cell.
            canvas.drawText(board.letterAt(c).toString(), cx(c), cy(c) - (letterPaint.ascent() + letterPaint.descent()) / 2, letterPaint)
        }
    }
}
