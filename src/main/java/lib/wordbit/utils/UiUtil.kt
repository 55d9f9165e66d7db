/*
 * Builds card texts from Item3 data and provides small View animations. The fade and scale helpers
 * use ViewPropertyAnimator, so a new call on the same view takes over the properties it animates.
 * toggledItemId is state shared by getMainText and getToggledText: the first resets it, the second
 * flips it.
 */
package lib.wordbit.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import java.util.Locale
import kotlin.math.roundToInt
import lib.page.core.BaseApplication2
import lib.wordbit.data.data3.Item3

/** The texts the cards make of an item, and the small view animations the screens share. */
object UiUtil {
    private const val FADE_MS = 300L

    /** The item whose result card shows its Hanja form instead of its content (-1: none). */
    private var toggledItemId = -1

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, which rounds to 28.
     */
    fun dpToPx(dp: Int): Int = (dp * BaseApplication2.getAppContext().resources.displayMetrics.density).roundToInt()

    /** Grows the view a little and back: the answer to a tap. */
    fun bounce(view: View) {
        // Each half takes 100 ms, so one bounce lasts 200 ms.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100)
        }
    }

    fun fadeIn(view: View, delay: Long = 0) {
        // Alpha is set to 0 first, so the view does not flash at full opacity while the delay
        // runs.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(delay).setDuration(FADE_MS)
    }

    /** Fades the view out; it stays in the layout, invisible. */
    fun fadeOut(view: View, delay: Long = 0) {
        // Visibility changes only when the fade ends normally. If the fade is cancelled, the view
        // stays VISIBLE.
        view.animate().alpha(0f).setStartDelay(delay).setDuration(FADE_MS).withEndAction { view.visibility = View.INVISIBLE }
    }

    fun showBubble(bubble: View, memo: View, delay: Long) {
        fadeIn(bubble, delay)
        fadeIn(memo, delay)
    }

    fun hideBubble(bubble: View, memo: View, delay: Long) {
        fadeOut(bubble, delay)
        fadeOut(memo, delay)
    }

    /** Blinks the view until its animation is cleared. */
    fun startBlinkAnimation(view: View) {
        // Alpha swings between 1 and 0.2 every 500 ms, reversing each cycle, until the view's
        // animation is cleared.
        view.startAnimation(AlphaAnimation(1f, 0.2f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    /** 12345 as "12,345". */
    fun formatNumber(number: Int): String = String.format(Locale.US, "%,d", number)

    /**
     * ["sky", "heaven"] gives "sky, heaven"; an empty list gives "".
     */
    fun list2Text(list: List<String>): String = list.joinToString(", ")

    /** One meaning as it is; several numbered, one a line. */
    fun getMeanText(list: List<String>): String =
        if (list.size < 2) list.joinToString() else list.mapIndexed { i, mean -> "${i + 1}. $mean" }.joinToString("\n")

    /** The big Hanja card shows the first meaning only. */
    fun getHanjaMeanText(list: List<String>): String = list.firstOrNull() ?: ""

    /** The item's first meaning, or null without one. */
    fun getMeaning(item: Item3): String? = item.data?.meanings?.firstOrNull()

    /** The plain-language meaning of the item where the content gives one. */
    fun getAiMean(item: Item3?): String? = item?.data?.aiMean?.takeIf { it.isNotEmpty() }

    /**
     * Null stays null; otherwise leading and trailing whitespace is removed.
     */
    fun getExplainText(explain: String?): String? = explain?.trim()

    /** The first line of a result card: the item's content. */
    fun getMainText(item: Item3): String? {
        // Showing a new main text clears the toggle, so the next toggle starts from the content.
        toggledItemId = -1
        return item.content
    }

    /** With [toggle], switches the result card between the content and its Hanja form; returns the text to show. */
    fun getToggledText(item: Item3, toggle: Boolean): String? {
        // Toggling the toggled item turns the toggle off; toggling any other item moves the toggle
        // to it.
        if (toggle) toggledItemId = if (toggledItemId == item.id) -1 else item.id
        val hanja = item.data?.hanja
        // Even while toggled, the content is shown when the item has no Hanja form.
        return if (toggledItemId == item.id && !hanja.isNullOrEmpty()) hanja else item.content
    }

    /** A short press-like pop of [view]. */
    fun anim(view: View) {
        // Cancelling first means repeated taps restart from 0.8 instead of stacking animations.
        view.animate().cancel()
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }

    /** Fades [view] out and takes it off the layout. */
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(200).withEndAction {
            view.visibility = View.GONE
            // Alpha is restored after hiding, so simply setting the view VISIBLE later shows it
            // opaque.
            view.alpha = 1f
        }.start()
    }


    /** Fades [view] out after [delay] ms, leaving its space. */
    fun invisibleAnimation(view: View, delay: Long) {
        // Unlike hide, this leaves alpha at 0, so the view needs visibleAnimation or fadeIn to
        // appear again.
        view.animate().alpha(0f).setStartDelay(delay).setDuration(200).withEndAction {
            view.visibility = View.INVISIBLE
        }.start()
    }

    /** Shows [view] and fades it in after [delay] ms. */
    fun visibleAnimation(view: View, delay: Long) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(delay).setDuration(200).start()
    }
}
