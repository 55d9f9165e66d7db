/*
 * newInstance packs the word's texts and two numbers into the arguments, and onViewCreated builds
 * a summary text from them and ties each checkbox to its preference. The part checkboxes go
 * through bindHidden, which stores the inverse of the box, while the learned box stores its own
 * state.
 */
package lib.wordbit.hanja

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.HanjaSettingsEvent.Companion.HanjaSettingsType
import org.greenrobot.eventbus.EventBus

/**
 * Display settings of the Hanja card: which parts (character, strokes, meaning, infobox, picture,
 * grid) are shown. Each KEY_SHOW_* stores true for hidden (the grid is hidden by default); every
 * change is saved and posted as a HanjaSettingsEvent so the card redraws that part.
 */
class HanjaSetting : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_hanja_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Null arguments and blank texts are dropped. Example: text "x", voice2 null, mean "y" and
        // other_mean "" give the lines x and y.
        val lines = listOfNotNull(
            args.getString(ARG_TEXT), args.getString(ARG_VOICE2), args.getString(ARG_MEAN),
            args.getString(ARG_OTHER_MEAN)
        ).filter { it.isNotBlank() }.toMutableList()
        // -1 is both the default for a missing argument and the value for none, while 0 still adds
        // a line.
        val strokes = args.getInt(ARG_INFO0, -1)
        val radical = args.getInt(ARG_INFO1, -1)
        // Example: strokes 16 and radical -1 add only the strokes line, after the text lines.
        if (strokes >= 0) lines.add(getString(R.string.infobox_strokes, strokes))
        if (radical >= 0) lines.add(getString(R.string.infobox_radical, radical))
        // requireViewById throws IllegalArgumentException when the layout has no view with this
        // id.
        view.requireViewById<TextView>(R.id.text_hanja_setting_word).text = lines.joinToString("\n")

        bindHidden(view, R.id.check_show_hanja, KEY_SHOW_HANJA, false, HanjaSettingsType.SHOW_HANJA)
        bindHidden(view, R.id.check_show_redi, KEY_SHOW_REDI, false, HanjaSettingsType.SHOW_REDI)
        bindHidden(view, R.id.check_show_mean, KEY_SHOW_MEAN, false, HanjaSettingsType.SHOW_MEAN)
        bindHidden(view, R.id.check_show_info, KEY_SHOW_INFO, false, HanjaSettingsType.SHOW_INFO)
        bindHidden(view, R.id.check_show_img, KEY_SHOW_IMG, false, HanjaSettingsType.SHOW_IMG)
        // The grid defaults to hidden, so its box starts unchecked until the user checks it.
        bindHidden(view, R.id.check_show_grid, KEY_SHOW_GRID, true, HanjaSettingsType.SHOW_GRID)

        val learned = view.requireViewById<CheckBox>(R.id.check_show_learned)
        // Here the preference holds true for shown, the reverse of the KEY_SHOW_* keys.
        learned.isChecked = SharedPreferenceManager.getBoolean(keyShowLearned, false)
        learned.setOnCheckedChangeListener { _, checked ->
            SharedPreferenceManager.setBoolean(keyShowLearned, checked)
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsType.SHOW_LEARNED))
        }
    }

    private fun bindHidden(root: View, id: Int, key: String, hiddenByDefault: Boolean, type: HanjaSettingsType) {
        val check = root.requireViewById<CheckBox>(id)
        // The state is set before the listener is attached, so this saves and posts nothing.
        // Example: an unset key with hiddenByDefault false reads false, so the box starts checked.
        check.isChecked = !SharedPreferenceManager.getBoolean(key, hiddenByDefault)
        check.setOnCheckedChangeListener { _, checked ->
            SharedPreferenceManager.setBoolean(key, !checked)
            // The event names only the part; the new value is in the preference just written.
            EventBus.getDefault().post(HanjaSettingsEvent(type))
        }
    }

    companion object {
        /**
         * These keys are public, so other code can read the same preferences.
         */
        const val KEY_SHOW_HANJA = "KEY_SHOW_HANJA"
        const val KEY_SHOW_REDI = "KEY_SHOW_REDI"
        const val KEY_SHOW_MEAN = "KEY_SHOW_MEAN"
        const val KEY_SHOW_INFO = "KEY_SHOW_INFO"
        const val KEY_SHOW_IMG = "KEY_SHOW_IMG"
        const val KEY_SHOW_GRID = "KEY_SHOW_GRID"
        const val keyShowLearned = "KEY_SHOW_LEARNED"

        /**
         * The argument keys are private, and only newInstance writes them.
         */
        private const val ARG_TEXT = "text"
        private const val ARG_VOICE2 = "voice2"
        private const val ARG_MEAN = "mean"
        private const val ARG_OTHER_MEAN = "other_mean"
        private const val ARG_INFO0 = "info0"
        private const val ARG_INFO1 = "info1"

        /** text, reading (voice2), grammar and pronunciations of the word; stroke count and radical (-1: none). */
        fun newInstance(text: String, voice2: String?, meanText: String, otherMean: String, info0: Int, info1: Int): HanjaSetting {
            // The arguments go in a Bundle, so the framework can recreate the fragment with them.
            val fragment = HanjaSetting()
            fragment.arguments = Bundle().apply {
                putString(ARG_TEXT, text)
                putString(ARG_VOICE2, voice2)
                putString(ARG_MEAN, meanText)
                putString(ARG_OTHER_MEAN, otherMean)
                putInt(ARG_INFO0, info0)
                putInt(ARG_INFO1, info1)
            }
            return fragment
        }
    }
}
