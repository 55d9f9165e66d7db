/*
 * Wraps the quiz screen's view tree in typed properties, with one binding class per layout level.
 * The frame holds nested bindings for container_quiz_content, field_result and navigator_right.
 * The content holds seven quiz-type rows, and each row holds its option buttons. Each bind casts
 * the given View to the expected root type, then the constructor resolves the properties with
 * requireViewById in declaration order. Construction therefore fails on the first missing id, and
 * because lookups stay inside each binding's root, the rows can reuse the same child ids.
 */
package lib.wordbit.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import lib.wordbit.R

/** layout_quiz_coordinator_frame: the quiz page under its header. */
class LayoutQuizCoordinatorFrameBinding private constructor(val root: FrameLayout) {
    /**
     * requireViewById searches this root and its descendants and throws IllegalArgumentException
     * when the id is absent, so each property is non-null once built.
     */
    val bgQuiz: View = root.requireViewById(R.id.bg_quiz)
    val btnPlayGame: LottieAnimationView = root.requireViewById(R.id.btn_play_game)
    /**
     * Resolved in the frame, then bound in its own right. Every property of
     * LayoutQuizContentBinding, including its seven rows, is resolved before this line finishes.
     */
    val containerQuizContent = LayoutQuizContentBinding.bind(root.requireViewById(R.id.container_quiz_content))
    val textQuestion: TextView = root.requireViewById(R.id.text_question)
    val layoutChoices: LinearLayout = root.requireViewById(R.id.layout_choices)
    val fieldResult = LayoutQuizResult3Binding.bind(root.requireViewById(R.id.field_result))
    val navigatorRight = LayoutQuizNavigatorBinding.bind(root.requireViewById(R.id.navigator_right))

    companion object {
        // The cast throws ClassCastException unless view is a FrameLayout, and property lookups
        // start only after it succeeds.
        fun bind(view: View) = LayoutQuizCoordinatorFrameBinding(view as FrameLayout)
    }
}

/** layout_quiz_content: the header row and the option rows of each quiz type. */
class LayoutQuizContentBinding private constructor(val root: LinearLayout) {
    val buttonSimpleActionbar: android.widget.ImageButton = root.requireViewById(R.id.button_simple_actionbar)
    val buttonFavoriteQuiz: android.widget.ImageButton = root.requireViewById(R.id.button_favorite_quiz)
    val imgCategory: android.widget.ImageView = root.requireViewById(R.id.img_category)
    val textCategory: TextView = root.requireViewById(R.id.text_category)
    val imgCategoryPosition: android.widget.ImageView = root.requireViewById(R.id.img_category_position)
    val textCategoryPosition: TextView = root.requireViewById(R.id.text_category_position)
    val btnRepeat: TextView = root.requireViewById(R.id.btn_repeat)
    val btnWrongNote: android.widget.ImageView = root.requireViewById(R.id.btn_wrong_note)
    val coupangField: View = root.requireViewById(R.id.coupang_field)
    val buttonCoupang: android.widget.ImageView = root.requireViewById(R.id.button_coupang)
    val notiCoupang: TextView = root.requireViewById(R.id.noti_coupang)
    val btnMatchGame: android.widget.ImageView = root.requireViewById(R.id.btn_match_game)
    val lottiPrevNudgeStart: LottieAnimationView = root.requireViewById(R.id.lotti_prev_nudge_start)
    val lottiPrevNudgeEnd: LottieAnimationView = root.requireViewById(R.id.lotti_prev_nudge_end)
    val bubbleGameHelp: View = root.requireViewById(R.id.bubble_game_help)
    /**
     * Each row is found by its own id, then LayoutQuizTypeBinding searches only inside that row.
     * field_quiz_option therefore resolves to the row's own copy each time.
     */
    val layoutQuizType4x1 = LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_4x1))
    val layoutQuizType4x1Switch = LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_4x1_switch))
    val layoutQuizTypeSpelling = LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_spelling))
    val layoutQuizTypeOrderingSentence =
        LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_ordering_sentence))
    val layoutQuizTypeOrderingWordSpelling =
        LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_ordering_word_spelling))
    val layoutQuizTypeOrderingPattern =
        LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_ordering_pattern))
    val layoutQuizType5x1ExamSwitch =
        LayoutQuizTypeBinding.bind(root.requireViewById(R.id.layout_quiz_type_5x1_exam_switch))

    companion object {
        // view must be a LinearLayout, or the cast throws before any lookup.
        fun bind(view: View) = LayoutQuizContentBinding(view as LinearLayout)
    }
}

/** layout_quiz_type: one quiz type's row, holding its option buttons. */
class LayoutQuizTypeBinding private constructor(val root: LinearLayout) {
    /**
     * Scoped to this row's root, so binding seven rows yields seven distinct option bindings.
     */
    val fieldQuizOption = LayoutQuizOptionBinding.bind(root.requireViewById(R.id.field_quiz_option))

    companion object {
        fun bind(view: View) = LayoutQuizTypeBinding(view as LinearLayout)
    }
}

/** layout_quiz_option: the quiz-mode, difficulty and switch buttons. */
class LayoutQuizOptionBinding private constructor(val root: LinearLayout) {
    val layoutButtonQuiz: View = root.requireViewById(R.id.layout_button_quiz)
    val buttonQuizMode: android.widget.ImageButton = root.requireViewById(R.id.button_quiz_mode)
    val layoutButtonDifficulty: View = root.requireViewById(R.id.layout_button_difficulty)
    val iconDifficultyEasy: android.widget.ImageView = root.requireViewById(R.id.icon_difficulty_easy)
    val iconDifficultyNormal: android.widget.ImageView = root.requireViewById(R.id.icon_difficulty_normal)
    val iconDifficultyHard: android.widget.ImageView = root.requireViewById(R.id.icon_difficulty_hard)
    val buttonDifficulty: android.widget.Button = root.requireViewById(R.id.button_difficulty)
    val layoutButtonSwitch: View = root.requireViewById(R.id.layout_button_switch)
    val buttonSwitch: android.widget.ImageButton = root.requireViewById(R.id.button_switch)

    companion object {
        fun bind(view: View) = LayoutQuizOptionBinding(view as LinearLayout)
    }
}

/** layout_quiz_navigator: the next button and the slide-to-unlock bar under a result. */
class LayoutQuizNavigatorBinding private constructor(val root: LinearLayout) {
    /**
     * Declared as a LinearLayout, so the view with id button_next3 must be one.
     */
    val buttonNext3: LinearLayout = root.requireViewById(R.id.button_next3)
    val textButtonNext3: TextView = root.requireViewById(R.id.text_button_next3)
    val iconNext3: android.widget.ImageView = root.requireViewById(R.id.icon_next3)

    companion object {
        fun bind(view: View) = LayoutQuizNavigatorBinding(view as LinearLayout)
    }
}
