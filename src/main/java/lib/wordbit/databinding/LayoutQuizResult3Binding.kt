/*
 * Binds the quiz result layout without data binding. LayoutQuizResult3Binding casts the root to
 * FrameLayout and binds its container_right child as the right-answer panel. Every view of that
 * panel is looked up once, while the panel binding is built. Lookups use requireViewById, so a
 * missing id throws IllegalArgumentException at bind time rather than leaving a null field.
 */
package lib.wordbit.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.wordbit.R

/** layout_quiz_result3: the result shown after a quiz answer. */
class LayoutQuizResult3Binding private constructor(val root: FrameLayout) {
    /**
     * Built in the constructor, so binding the outer layout also binds the whole panel. The
     * container must be a LinearLayout for the panel's cast to succeed.
     */
    val containerRight = LayoutResultRight3Binding.bind(root.requireViewById(R.id.container_right))

    companion object {
        fun bind(view: View) = LayoutQuizResult3Binding(view as FrameLayout)
    }
}

/** layout_result_right3: the right-answer panel with its detail. */
class LayoutResultRight3Binding private constructor(val root: LinearLayout) {
    /**
     * Properties initialise in declaration order, so the first missing id aborts the constructor
     * before any later view is looked up.
     */
    val layoutResultRight: LinearLayout = root.requireViewById(R.id.layout_result_right)
    val iconDragHandleRight: ImageView = root.requireViewById(R.id.icon_drag_handle_right)
    val layoutSimpleInfoRight: RelativeLayout = root.requireViewById(R.id.layout_simple_info_right)
    val buttonSkipSimpleRight: LinearLayout = root.requireViewById(R.id.button_skip_simple_right)
    val guideCheckSkipSimpleRight: TextView = root.requireViewById(R.id.guide_check_skip_simple_right)
    val layoutMainContentRight: LinearLayout = root.requireViewById(R.id.layout_main_content_right)
    val textMainContentRight: TextView = root.requireViewById(R.id.text_main_content_right)
    val textMainMean3: TextView = root.requireViewById(R.id.text_main_mean3)
    val textTts3: TextView = root.requireViewById(R.id.text_tts3)
    val layoutTts3: LinearLayout = root.requireViewById(R.id.layout_tts3)
    val iconTts3: ImageView = root.requireViewById(R.id.icon_tts3)
    val textComboRight: TextView = root.requireViewById(R.id.text_combo_right)
    val checkSkipSimpleRight: CheckBox = root.requireViewById(R.id.check_skip_simple_right)
    val layoutDetailContent3: ConstraintLayout = root.requireViewById(R.id.layout_detail_content3)
    val scrollDetail: ScrollView = root.requireViewById(R.id.scroll_detail)
    val textDetail3: TextView = root.requireViewById(R.id.text_detail3)
    val buttonFavoriteRight: ImageButton = root.requireViewById(R.id.button_favorite_right)
    /**
     * The report button is an included layout with a binding of its own, built from the view that
     * carries this id.
     */
    val buttonReportErrorRight = LayoutButtonReportErrorBinding.bind(root.requireViewById(R.id.button_report_error_right))
    val dividerOther: View = root.requireViewById(R.id.divider_other)

    companion object {
        fun bind(view: View) = LayoutResultRight3Binding(view as LinearLayout)
    }
}

