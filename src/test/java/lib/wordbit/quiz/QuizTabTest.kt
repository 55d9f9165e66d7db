/*
 * Drives the quiz tab of MainActivity under Robolectric for each kind of item: word items answered
 * by a choice, sentences and patterns ordered piece by piece, and O/X exam items. It also covers
 * the wrong note, a learn level picked in SelectCategoryActivity, the switch-mode icon, the
 * reading shown after an exam item, and the return to study mode. startQuiz stores the categories,
 * the current item and the quiz study mode before MainActivity is built, then takes the
 * QuizFragment from the fragment container. Answers are judged by whether the result field is
 * visible and whether the item is in the wrong level of EditedDataManager. Started activities are
 * never launched by Robolectric, so the tests pop their intents and build those activities or feed
 * back results by hand.
 */
package lib.wordbit.quiz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.page.core.SharedPreferenceManager
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.editedlist.EditedListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test runs on a screen 2000dp high.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class QuizTabTest {
    /**
     * The wrong-note level, passed to EditedDataManager's isContained and getCountOfLevel checks.
     */
    private val wrong = EditedItems.Level.wrong

    /**
     * The order matters: all three settings are stored before setup(), which reads them. The final
     * cast throws ClassCastException if the container holds any fragment other than a
     * QuizFragment.
     */
    private fun startQuiz(itemId: Int): Pair<MainActivity, QuizFragment> {
        val item = WordBitItemManger.findItem(itemId)!!
        DataManager.setSelectedCategories(listOf(item.categoryId))
        WordBitItemManger.setCurrentItem(item)
        SettingDataManager.setStudyMode("quiz")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as QuizFragment
    }

    /**
     * Collects Buttons depth-first in child order, so the list follows layout order. Views that
     * are neither a Button nor a ViewGroup add nothing.
     */
    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    /**
     * Up to 300 rounds of 20 ms of looper time plus a 10 ms real sleep, which is 6 s of virtual
     * time. The check runs after each advance, and the helper fails with "timed out" if it never
     * holds.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * A result counts as shown only when the result field's root is VISIBLE.
     */
    private fun QuizFragment.resultShown() = binding.fieldQuiz.fieldResult.root.visibility == View.VISIBLE

    @Test
    fun aHanjaWordIsAskedWithChoices() {
        val (_, quiz) = startQuiz(1001)

        assertEquals("一", quiz.binding.fieldQuiz.textQuestion.text.toString())
        val choices = quiz.binding.fieldQuiz.layoutChoices.buttons().map { it.text.toString() }
        // The right answer must be among the four choices.
        assertEquals(4, choices.size)
        assertTrue("한" in choices)
    }

    @Test
    fun aSentenceIsAnsweredByPuttingItsPartsInOrder() {
        // Set before the fragment exists, so the sentence is split into the four single pieces
        // asserted below.
        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        val (_, quiz) = startQuiz(3001)
        val pieces = (quiz.binding.fieldQuiz.layoutChoices.getChildAt(0) as OrderingView).buttons()
        assertEquals(4, pieces.size)

        // Pieces are picked by text in the expected order. first throws NoSuchElementException if
        // a text is missing.
        listOf("一", "石", "二", "鳥").forEach { part -> pieces.first { it.text == part }.performClick() }

        assertTrue(quiz.resultShown())
        // The right order keeps the item out of the wrong note.
        assertFalse(EditedDataManager.isContained(wrong, 3001))
    }

    @Test
    fun aTwoWordPatternIsTwoPiecesAndTheWrongOrderLandsInTheWrongNote() {
        val (_, quiz) = startQuiz(3011)
        val pieces = (quiz.binding.fieldQuiz.layoutChoices.getChildAt(0) as OrderingView).buttons()
        assertEquals(2, pieces.size)

        // Descending tags reverse the right order; with two pieces, that is a plain swap, so the
        // answer is wrong.
        pieces.sortedByDescending { it.tag as Int }.forEach { it.performClick() }

        assertTrue(quiz.resultShown())
        assertTrue(EditedDataManager.isContained(wrong, 3011))
    }

    @Test
    fun anOxExamItemIsAnsweredWithOAndX() {
        val (_, quiz) = startQuiz(4002)
        val buttons = quiz.binding.fieldQuiz.layoutChoices.buttons()
        // Layout order puts O before X, and the click on O is expected to be right.
        assertEquals(listOf("O", "X"), buttons.map { it.text.toString() })

        buttons[0].performClick()

        assertTrue(quiz.resultShown())
        assertFalse(EditedDataManager.isContained(wrong, 4002))
    }

    @Test
    fun aWrongAnswerLandsInTheWrongNote() {
        val (activity, quiz) = startQuiz(1001)
        // Any choice other than "한" is wrong; this takes the first such choice in layout order.
        quiz.binding.fieldQuiz.layoutChoices.buttons().first { it.text != "한" }.performClick()

        quiz.binding.fieldQuiz.containerQuizContent.btnWrongNote.performClick()
        // Pops started activities until the wrong-note list shows up and skips the others. If none
        // matches, the sequence ends at null and first throws.
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == EditedListActivity::class.java.name }
        // The captured intent builds the list screen, whose count must agree with
        // EditedDataManager.
        val note = Robolectric.buildActivity(EditedListActivity::class.java, intent).setup().get()

        assertEquals("1", note.requireViewById<TextView>(R.id.text_edited_count).text.toString())
        assertEquals(1, EditedDataManager.getCountOfLevel(wrong))
    }

    @Test
    fun aLearnLevelChosenInSelectCategoryChangesTheQuizItems() {
        // Stored before the quiz starts, so the favourite level holds exactly item 3001.
        EditedDataManager.add(EditedItems.Level.favorite, WordBitItemManger.findItem(3001)!!)
        val (activity, quiz) = startQuiz(1001)
        quiz.binding.fieldQuiz.containerQuizContent.textCategory.performClick()
        // The request holds the intent and request code; its intent later routes the result back.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component?.className == SelectCategoryActivity::class.java.name }

        val select = Robolectric.buildActivity(SelectCategoryActivity::class.java, request.intent).setup().get()
        select.requireViewById<View>(R.id.btn_tab_learnlevel).performClick()
        val list = select.requireViewById<RecyclerView>(R.id.list_select_category)
        // childCount covers only rows already laid out, so the row is looked up again on each call
        // rather than kept.
        val favourite = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<CheckedTextView>(R.id.checktext_item)?.text?.startsWith(select.getString(R.string.favorite_text)) == true
        } }
        // The list fills asynchronously, so the test waits for the row, clicks it, and waits until
        // the click has checked it.
        waitFor { favourite() != null }
        favourite()!!.performClick()
        waitFor { favourite()?.findViewById<CheckedTextView>(R.id.checktext_item)?.isChecked == true }
        select.requireViewById<View>(R.id.btn_select_category_save).performClick()
        // Saving finishes the screen; its result code and intent are then handed to MainActivity
        // as the result of the original request.
        waitFor { select.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the favourite item is left, and it is a sentence, so its choices are an
        // OrderingView.
        assertEquals(3001, quiz.currentItem?.id)
        assertTrue(quiz.binding.fieldQuiz.layoutChoices.getChildAt(0) is OrderingView)
    }

    @Test
    fun theStoredSwitchModeShowsOnTheSwitchButton() {
        // Stored before startQuiz so the fragment reads it while it is set up.
        QuizUtil.setSwitchMode(QuizUtil.SwitchMode.RANDOM)
        val (_, quiz) = startQuiz(1001)

        // Random mode asks either side, so the shown row is the plain or the switched one.
        val content = quiz.binding.fieldQuiz.containerQuizContent
        // Only one of the two rows is visible; the test reads the icon from that row.
        val row = if (content.layoutQuizType4x1.root.visibility == View.VISIBLE) content.layoutQuizType4x1 else content.layoutQuizType4x1Switch
        val button = row.fieldQuizOption.buttonSwitch
        // createdFromResId tells which drawable resource built the button's image.
        assertEquals(R.drawable.random_icon, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun aWordAfterAnExamItemShowsItsReadingAgain() {
        val (_, quiz) = startQuiz(4003)
        // Widened after the start, so the quiz begins on exam item 4003 and moves on to word 1001.
        DataManager.setSelectedCategories(listOf(101, 401))
        quiz.binding.fieldQuiz.layoutChoices.buttons().first { it.text == "학교" }.performClick()
        quiz.binding.fieldQuiz.navigatorRight.buttonNext3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1001, quiz.currentItem?.id)

        // "한" is taken as the right choice for item 1001, as in the wrong-answer test.
        quiz.binding.fieldQuiz.layoutChoices.buttons().first { it.text == "한" }.performClick()

        val right = quiz.binding.fieldQuiz.fieldResult.containerRight
        assertEquals(View.VISIBLE, right.layoutTts3.visibility)
        assertEquals("일", right.textTts3.text.toString())
    }

    @Test
    fun anExamChosenAgainOnTheQuizTabStillLeadsBackToTheStudyMode() {
        // The study card's exam choice stored its mode and opened the quiz tab on the exam.
        SharedPreferenceManager.putString("BFR_STUDY_MODE", "study")
        val (activity, _) = startQuiz(4001)
        for (category in listOf(401, 201)) {
            // Looked up anew each round, since a result may put a new fragment in the container.
            val quiz = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as QuizFragment
            quiz.binding.fieldQuiz.containerQuizContent.textCategory.performClick()
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .first { it.intent.component?.className == SelectCategoryActivity::class.java.name }
            // The result is built by hand instead of driving SelectCategoryActivity: first exam
            // category 401, then 201.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra("result", SelectCategoryResult.Study(listOf(category), false)))
            // One virtual second lets posted and delayed work from the result run before the next
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        assertEquals("study", SettingDataManager.getStudyMode())
    }
}
