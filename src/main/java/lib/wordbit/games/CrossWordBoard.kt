/*
 * Holds the letters and the cell list of each placed word. build places words one by one, each at
 * a random fit among all start cells in four directions: across, down, down-right and up-right. A
 * fit may only use empty cells or cells already holding the same letter, so words can cross. line
 * and wordOn turn a drag's two end cells into cells and then into a hidden word.
 */
package lib.wordbit.games

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign
import kotlin.random.Random

/** One cell of a word-search grid. */
data class Cell(val row: Int, val col: Int)

/**
 * A word-search grid: each hidden word on a straight line (across, down or diagonal), the other
 * cells filled with letters that spell none of them.
 */
class CrossWordBoard(
    val size: Int,
    private val letters: Array<CharArray>,
    /** The cells of each hidden word, first letter first. */
    val placements: Map<String, List<Cell>>,
) {
    fun letterAt(cell: Cell): Char = letters[cell.row][cell.col]

    /** The cells from [start] to [end] when both lie on one straight line, else null. */
    fun line(start: Cell, end: Cell): List<Cell>? {
        val dRow = end.row - start.row
        val dCol = end.col - start.col
        // A line must be across, down or an exact diagonal: (1,1) to (3,3) passes, while (1,1) to
        // (3,2) gives null.
        if (dRow != 0 && dCol != 0 && abs(dRow) != abs(dCol)) return null
        val steps = max(abs(dRow), abs(dCol))
        // sign gives each step's direction: (1,1) to (3,3) is steps 2, giving (1,1), (2,2), (3,3);
        // equal start and end give that single cell.
        return (0..steps).map { Cell(start.row + it * dRow.sign, start.col + it * dCol.sign) }
    }

    /** The hidden word that [cells] spell, read either way, or null. */
    fun wordOn(cells: List<Cell>): String? {
        val spelled = cells.joinToString("") { letterAt(it).toString() }
        // Only four directions are placed, so reading reversed as well lets a drag from last
        // letter to first still match, for example TAC for CAT.
        return placements.keys.firstOrNull { it == spelled || it == spelled.reversed() }
    }

    companion object {
        private val DIRECTIONS = listOf(0 to 1, 1 to 0, 1 to 1, -1 to 1)

        /**
         * Places as many of [words] as fit (a word longer than the grid is left out) and fills the
         * rest with [fill]'s letters.
         */
        fun build(words: List<String>, size: Int, fill: List<Char>, random: Random = Random.Default): CrossWordBoard {
            val grid = Array(size) { CharArray(size) }
            val placements = LinkedHashMap<String, List<Cell>>()
            for (word in words.distinct()) {
                if (word.length > size) continue
                // Every start cell in every direction is tried, and only the fits that stay inside
                // the grid with each cell empty (char 0) or holding the word's own letter are
                // kept.
                val fits = DIRECTIONS.flatMap { (dRow, dCol) ->
                    (0 until size).flatMap { row -> (0 until size).map { col -> Cell(row, col) } }
                        .map { start -> word.indices.map { Cell(start.row + it * dRow, start.col + it * dCol) } }
                        .filter { cells ->
                            cells.withIndex().all { (i, c) ->
                                c.row in 0 until size && c.col in 0 until size &&
                                    (grid[c.row][c.col] == 0.toChar() || grid[c.row][c.col] == word[i])
                            }
                        }
                }
                // A word with no fit is skipped and never enters placements.
                val cells = fits.randomOrNull(random) ?: continue
                cells.forEachIndexed { i, c -> grid[c.row][c.col] = word[i] }
                placements[word] = cells
            }
            // An empty fill list falls back to the placed words' letters, and with no placed words
            // either to 'A'.
            val filler = fill.ifEmpty { placements.keys.flatMap { it.toList() } }.ifEmpty { listOf('A') }
            for (row in grid) for (col in row.indices) if (row[col] == 0.toChar()) row[col] = filler.random(random)
            return CrossWordBoard(size, grid, placements)
        }
    }
}
