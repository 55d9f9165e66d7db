/*
 * Stores the time left as remainingMs together with the uptime of the last resume, so remaining()
 * computes the current value on demand instead of subtracting per tick. Ticks run on the main
 * looper. pause folds the elapsed time into remainingMs and removes the pending tick, while resume
 * stamps a new start and posts a tick at once. start resets to totalMs, addTime raises both
 * totalMs and remainingMs while paused, and cancel zeroes the time left so that resume does
 * nothing afterward.
 */
package lib.wordbit.games

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down on the main thread that can be paused and resumed, and given more time. It ticks
 * every [intervalMs] with the time left and calls [onFinish] once when none is left.
 */
class CountDownTimerCustom(
    private var totalMs: Long,
    private val intervalMs: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var remainingMs = totalMs
    /**
     * Read from SystemClock.uptimeMillis, which stops in deep sleep, so sleep time is not counted
     * as played.
     */
    private var resumedAt = 0L
    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            val left = remaining()
            if (left <= 0) {
                isRunning = false
                remainingMs = 0
                onTick(0)
                onFinish()
            } else {
                onTick(left)
                // Waits the shorter of the interval and the time left, so the last tick falls on
                // zero: with 350 ms left and a 1000 ms interval, the next tick comes after 350 ms.
                handler.postDelayed(this, minOf(intervalMs, left))
            }
        }
    }

    /** The time left, in ms. */
    fun remaining(): Long = if (isRunning) remainingMs - (SystemClock.uptimeMillis() - resumedAt) else remainingMs

    /** The time played so far, in ms, counting the time added. */
    fun elapsed(): Long = totalMs - remaining()

    fun start() {
        remainingMs = totalMs
        isRunning = false
        resume()
    }

    fun pause() {
        if (!isRunning) return
        remainingMs = remaining()
        isRunning = false
        handler.removeCallbacks(tick)
    }

    /** Goes on from where it was paused; nothing when it runs or has finished. */
    fun resume() {
        if (isRunning || remainingMs <= 0) return
        resumedAt = SystemClock.uptimeMillis()
        isRunning = true
        handler.post(tick)
    }

    /** Adds [ms] to the time left, and goes on counting. */
    fun addTime(ms: Long) {
        // Pausing first fixes the time left: 5 s left plus 10 s gives 15 s, and because totalMs
        // grows by the same amount elapsed() does not change.
        pause()
        totalMs += ms
        remainingMs += ms
        resume()
    }

    fun cancel() {
        pause()
        remainingMs = 0
    }
}
