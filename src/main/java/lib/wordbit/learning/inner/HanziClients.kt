/*
 * Turns a writer-page function name and its arguments into one JavaScript call when the client is
 * constructed, then runs that call each time the WebView finishes loading a page. The subclasses
 * differ only in the function and arguments they give to call.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * The WebViewClients of the Hanja card. Each one waits for the writer page
 * (assets/hanzi_writer/writer_main_index.html) to load and then calls one of its functions for
 * its character: show, animate, or start the writing quiz. The page calls back through the
 * "Android" interface (HanjaFragment.WebInterface).
 */
open class HanziPageClient(private val script: String) : WebViewClient() {
    /**
     * Runs on every finished page load, so a reload of the writer page replays the same call.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The result callback is null, so whatever the page function returns is dropped.
        view.evaluateJavascript(script, null)
    }

    companion object {
        /**
         * Joins the arguments with commas inside the parentheses: call("quizCharacter", "x", 200,
         * null, true) gives quizCharacter("x",200,null,true); as the script. Numbers and booleans
         * go in as written. Strings and any other object go through toString and JSONObject.quote,
         * which wraps them in double quotes and escapes quotes and backslashes, so each one stays
         * a single JavaScript string literal.
         */
        fun call(function: String, vararg args: Any?): String =
            function + "(" + args.joinToString(",") { arg ->
                when (arg) {
                    // A null argument becomes the JavaScript literal null, which the animation and
                    // quiz clients pass when they give no colour.
                    null -> "null"
                    is Number, is Boolean -> arg.toString()
                    else -> JSONObject.quote(arg.toString())
                }
            } + ");"
    }
}

/** Shows the character in the card's colour; hidden while the "show Hanja" setting is off. */
class HanziClient(hanzi: String, size: Int, color: String, fragment: HanjaFragment, hide: Boolean) :
    HanziPageClient(call("showCharacter", hanzi, size, color, hide))

/** Plays the stroke animation of the character on the main field. */
class AnimationClient(hanzi: String, size: Int, fragment: HanjaFragment) :
    HanziPageClient(call("animateCharacter", hanzi, size, null))

/** Plays the stroke animation in the given colour on the given field. */
class RedicalClient(hanzi: String, size: Int, redical: String, field: WebView) :
    HanziPageClient(call("animateCharacter", hanzi, size, redical))

/** Starts the writing quiz with the outline shown. */
class QuizClient(hanzi: String, size: Int, color: String?, field: WebView) :
    HanziPageClient(call("quizCharacter", hanzi, size, color, false))

/** Starts the writing quiz with the outline hidden. */
class QuizHiddenClient(hanzi: String, size: Int, color: String?, field: WebView) :
    HanziPageClient(call("quizCharacter", hanzi, size, color, true))

/** Plays the stroke animation with the given stroke and radical colours. */
class RedicalStrokeClient(hanzi: String, size: Int, stroke: String, redical: String, field: WebView) :
    HanziPageClient(call("animateCharacter", hanzi, size, stroke, redical))

/** Plays the stroke animation at the given size. */
class AnimationSizeClient(hanzi: String, size: Int, field: WebView) :
    HanziPageClient(call("animateCharacter", hanzi, size, null))

/** Shows the character with its radical in `color` and the rest in `mainColor`. */
class RadicalClient(hanzi: String, size: Int, color: String, mainColor: String, fragment: HanjaFragment) :
    HanziPageClient(call("showCharacter", hanzi, size, mainColor, false, color))

/** Starts the writing quiz on the main field at the given size. */
class QuizSizeClient(hanzi: String, size: Int, fragment: HanjaFragment) :
    HanziPageClient(call("quizCharacter", hanzi, size, null, false))
