/*
 * Wires the quiz tab together. onCreate gets the item controller, blocks and presenter from
 * QuizModule and registers the category picker. onCreateView binds the views and gives the quiz
 * block to container. onViewCreated starts two coroutines in the fragment's lifecycleScope and
 * moves to the current item, and onResume runs ResumedLayoutAction. A result from
 * SelectCategoryActivity updates the categories or the learn level, then moves the ItemController.
 */
package lib.wordbit.quiz

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseItemController
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentQuizBinding
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.quiz.quiz.Container
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.quiz.quiz.ResumedLayoutAction
import lib.wordbit.quiz.quiz.initializeResumed
import lib.wordbit.quiz.quiz.observeQuizStarted
import lib.wordbit.quiz.result3.ResultBlock3
import org.greenrobot.eventbus.EventBus

/**
 * The quiz tab of MainActivity: the current item asked as a quiz (QuizBlock), the result after an
 * answer (ResultBlock3) and the header with its options (Container).
 */
class QuizFragment : Fragment(), QuizFragmentPresenter.View {
    private var _binding: FragmentQuizBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws, so code
     * that may run late uses bindingOrNull.
     */
    val binding: FragmentQuizBinding get() = _binding!!

    /** The binding while the view exists, else null. */
    fun bindingOrNull(): FragmentQuizBinding? = _binding

    /**
     * These are set in onCreate and must not be read before it.
     */
    lateinit var mItemContoller: ItemController
    lateinit var mQuizBlock: QuizBlock
    lateinit var mResultBlock: ResultBlock3
    lateinit var mPresenter: QuizFragmentPresenter
    val container = Container()

    /** The item on screen; set by the ItemController. */
    var currentItem: Item3? = null

    private lateinit var selectCategoryLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = QuizModule(this)
        mItemContoller = module.provideItemController()
        mQuizBlock = module.provideQuizBlock()
        mResultBlock = module.provideResultBlock()
        mPresenter = module.provideQuizPresenter()
        // registerForActivityResult must be called before the fragment starts, which is why it is
        // in onCreate.
        selectCategoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The typed getParcelableExtra exists from API 33; older releases use the untyped
                // form.
                applySelectedCategory(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                } else {
                    result.data?.getParcelableExtra<SelectCategoryResult>("result")
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizBinding.inflate(inflater, container, false)
        // These run after _binding is set, so binding is available to them.
        this.container.initialize(this)
        this.container.setQuizBlock(mQuizBlock)
        mResultBlock.bindViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched separately, so neither coroutine waits for the other to finish.
        lifecycleScope.launch { container.initializeResumed(this@QuizFragment) }
        lifecycleScope.launch { observeQuizStarted(this@QuizFragment, container) }
        mItemContoller.moveItem(BaseItemController.Move.CURRENT)
    }

    override fun onResume() {
        super.onResume()
        // Builds the action and runs it at once through its invoke operator, on every resume.
        ResumedLayoutAction(this, container)()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // container leaves the event bus along with the view, and the binding is dropped so the
        // old view is not held.
        container.unregisterBus()
        _binding = null
    }

    fun launchSelectCategory() {
        selectCategoryLauncher.launch(Intent(requireContext(), SelectCategoryActivity::class.java))
    }

    /**
     * Applies SelectCategoryActivity's result as the learning tab does: the categories (an exam
     * item switches the study mode to quiz, another item restores the mode before it) or the
     * learn level studied, then the current item of them.
     */
    private fun applySelectedCategory(result: SelectCategoryResult?) {
        when (result) {
            is SelectCategoryResult.Study -> {
                DataManager.setSelectedCategories(result.categoryIds)
                // Without a current item nothing else happens, though the categories are already
                // stored.
                val item = WordBitItemManger.getCurrentItem() ?: return
                WordBitItemManger.setCurrentItem(item)
                DailyFeedManager.setRepeatMode(false)
                subscribeCategory(BaseItemController.Move.CURRENT)
                if (item.type == Item3.TYPE.EXAM) {
                    // On entering exam, the previous mode is saved under BFR_STUDY_MODE only when
                    // it was not already quiz, so picking exam twice keeps the first saved mode.
                    if (SettingDataManager.getStudyMode() != "quiz") SharedPreferenceManager.putString("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
                    SettingDataManager.setStudyMode("quiz")
                } else {
                    // On leaving exam, the saved mode comes back, or the current mode stays when
                    // none was saved; the saved key is not removed.
                    SettingDataManager.setStudyMode(SharedPreferenceManager.get("BFR_STUDY_MODE", SettingDataManager.getStudyMode()))
                }
                // Posted in both branches, even when the mode did not change.
                EventBus.getDefault().post(ModeChangeEvent())
            }
            is SelectCategoryResult.LearnLevel -> {
                DataManager.setLearnLevel(result.level.toString())
                DailyFeedManager.setRepeatMode(false)
                subscribeLearnLevel(BaseItemController.Move.CURRENT)
            }
            // RESULT_OK without a parcel changes nothing.
            null -> {}
        }
    }

    fun subscribeCategory(move: BaseItemController.Move) {
        mItemContoller.moveInCategory(move)
    }

    fun subscribeLearnLevel(move: BaseItemController.Move) {
        mItemContoller.moveInLearnLevel(move)
    }

    fun subscribeCurrent() {
        mItemContoller.moveItem(BaseItemController.Move.CURRENT)
    }
}
