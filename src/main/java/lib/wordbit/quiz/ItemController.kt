/*
 * Shows one quiz item on a QuizFragment. presentItem stores the item through the base class's
 * setItem and copies it to the fragment and WordBitItemManger. It records the item in history
 * unless it repeats the last entry, then picks a quiz block from the item type and the quiz-mode
 * setting. Last, it refreshes the action bar and rebinds and refreshes the common and control
 * blocks. mFragment is lateinit, so attachFragment or attachFragmentIfNeeded must run before any
 * present or reset call.
 */
package lib.wordbit.quiz

import androidx.fragment.app.Fragment
import kotlin.random.Random
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.MainActivity
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.setting.SettingsConstants

class ItemController: BaseItemController() {
    /**
     * Reading this before a fragment is attached throws UninitializedPropertyAccessException.
     */
    lateinit var mFragment: QuizFragment

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        // The cast throws ClassCastException when the fragment is not a QuizFragment.
        this.mFragment = fragment as QuizFragment
    }

    /**
     * Plain display never forces ordering.
     */
    override fun showItem(item: Item3?) {
        presentItem(item, false)
    }

    /**
     * Keeps a fragment that is already attached, and unlike attachFragment it does not call the
     * base class.
     */
    fun attachFragmentIfNeeded(fragment: Fragment) {
        if(!this::mFragment.isInitialized) {
            this.mFragment = fragment as QuizFragment
        }
    }
    fun presentItem(item: Item3?, forceOrdering: Boolean) {
        // A null item changes nothing: no history entry and no refresh.
        if (item == null) {
            return
        }
        setItem(item)
        this.mFragment.currentItem = getItem()
        kotlin.run {
            WordBitItemManger.setCurrentItem(getItem())
            val currentTab = AppManager.currentTab
            try {
                // Duplicate check: when the last history id is 7 and the new item's id is 7, no
                // entry is added, so showing it twice leaves one record; when there is no last id,
                // the item is always added.
                val lastHistorId = DataManager.lastHistoryItemId()
                lastHistorId?.let{
                    val currentId = getItem().getId()
                    if(lastHistorId == currentId){
                        CLog.w("동일항목 들어옴 History 제외")
                    }else{
                        // If AppManager.currentTab is null, the !! throws and the catch below
                        // swallows it, so the item is still shown but not recorded.
                        DataManager.addHistory("main", currentTab!!, item)
                    }
                } ?: kotlin.run {
                    DataManager.addHistory("main", currentTab!!, item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Types not matched below show no quiz block but still get the refresh steps at the end.
        when (item.getType()) {
            Item3.TYPE.ELEMENTRY -> {
                // With no stored setting, the mode defaults to multiple choice.
                val quizMode = SharedPreferenceManager.getString(SettingsConstants.MODE_QUIZ, SettingsConstants.MODE_QUIZ_MULTIPLE)
                when (quizMode) {
                    SettingsConstants.MODE_QUIZ_MULTIPLE -> {
                        mFragment.mQuizBlock.multipleChoiceBlock().show(getItem(), forceOrdering)
                    }
                    SettingsConstants.MODE_QUIZ_BLANK -> {
                        mFragment.mQuizBlock.blankBlock().show(getItem(), forceOrdering)
                    }
                    else -> {
                        // Any other stored mode picks multiple choice or blank at random, about
                        // half the time each, and picks again on every call.
                        if(Random.nextBoolean()) {
                            mFragment.mQuizBlock.multipleChoiceBlock().show(getItem(), forceOrdering)
                        }else {
                            mFragment.mQuizBlock.blankBlock().show(getItem(), forceOrdering)
                        }
                    }
                }
            }
            Item3.TYPE.WORD -> {
                val quizMode = SharedPreferenceManager.getString(SettingsConstants.MODE_QUIZ, SettingsConstants.MODE_QUIZ_MULTIPLE)
                when (quizMode) {
                    SettingsConstants.MODE_QUIZ_MULTIPLE -> {
                        mFragment.mQuizBlock.multipleChoiceBlock().show(getItem(), forceOrdering)
                    }
                    SettingsConstants.MODE_QUIZ_BLANK -> {
                        mFragment.mQuizBlock.blankBlock().show(getItem(), forceOrdering)
                    }
                    else -> {
                        if(Random.nextBoolean()) {
                            mFragment.mQuizBlock.multipleChoiceBlock().show(getItem(), forceOrdering)
                        }else {
                            mFragment.mQuizBlock.blankBlock().show(getItem(), forceOrdering)
                        }
                    }
                }
            }
            // Sentence, pattern and exam items ignore the quiz-mode setting.
            Item3.TYPE.SENTENCE -> {
                mFragment.mQuizBlock.sentenceBlock().show(getItem(), forceOrdering)
            }
            Item3.TYPE.PATTERN -> {
                mFragment.mQuizBlock.patternBlock().show(getItem(), forceOrdering)
            }
            Item3.TYPE.EXAM -> {
                mFragment.mQuizBlock.examBlock().show(getItem(), forceOrdering)
            }
            else -> { }
        }

        (mFragment.activity as MainActivity?)?.mActionBar?.refresh()

        // Binding comes before the refreshes so the common block refreshes with the new item.
        mFragment.mQuizBlock.commonBlock().bindItem(getItem())

        mFragment.mQuizBlock.controlBlock().refresh()
        mFragment.mQuizBlock.commonBlock().refresh()
    }


    /**
     * Only the common block is reset here.
     */
    override fun resetQuizBlock() {
        mFragment.mQuizBlock.commonBlock().reset()
    }


    // 무조건 객관식으로 출제.
    fun presentMultipleChoice(item: Item3?) {
        // Uses the item already stored in the controller and skips history and current-item
        // updates; the fragment must be attached to a MainActivity, as this cast is not null-safe.
        mFragment.mQuizBlock.multipleChoiceBlock().show(getItem(), false)
        (mFragment.activity as MainActivity).mActionBar.refresh()
        mFragment.mQuizBlock.commonBlock().bindItem(getItem())
        mFragment.mQuizBlock.controlBlock().refresh()
        mFragment.mQuizBlock.commonBlock().refresh()
    }
}
