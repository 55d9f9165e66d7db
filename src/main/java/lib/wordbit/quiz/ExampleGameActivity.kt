/*
 * Runs a sentence-ordering quiz over the example sentences of one word item, with the UI here and
 * the quiz state in ExampleQuizViewModel. onCreate loads the item's examples into the view model,
 * wires the observers and click handlers, and asks for the first example. Each example the view
 * model posts redraws the screen and resets the ordering view, and answerListener judges what the
 * user builds there. Pressing next asks the view model for the following example, and the activity
 * finishes once none is left or loading fails.
 */
package lib.wordbit.quiz

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.BaseActivity
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.databinding.ActivityExampleGameBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler

class ExampleGameActivity : BaseActivity() {
    lateinit var binding: ActivityExampleGameBinding
    lateinit var viewModel: ExampleQuizViewModel
    /**
     * Drives the result sheet (fieldBottomSheet), which is shown and expanded on check and hidden
     * and collapsed on next; onCreate must set it before any click handler can run.
     */
    lateinit var behavior: BottomSheetBehavior<*>

    private fun initListener() {
        // initId runs before this observer is attached, but LiveData keeps its last value and
        // hands it over once the activity is active, so a failure during loading still closes the
        // screen.
        viewModel.errorOccur.observe(
            this,
            Observer { errorOccur ->
                if (errorOccur == true) {
                    finish()
                }
            }
        )

        // Runs for each ExampleItem posted by requestExample or changeNoneVoiceMode and rebuilds
        // the whole quiz view from it.
        viewModel.example.observe(
            this,
            Observer { example ->
                EventLogger.sendEventLog("example_game_show")
                CLog.e("meanStr : "+ example.mean)
                // The mode switch is hidden when there is no meaning, because requestExample
                // already forces voice mode in that case.
                binding.btnChangeMode.visibility =
                    if (example.mean.isBlank()) View.GONE else View.VISIBLE
                // requestExample increments exampleIndex before posting, so it counts examples
                // shown so far; with 3 raw examples the screens read 1/3, 2/3 and 3/3, and only
                // the third turns the next button into "done".
                val totalCount = viewModel.mRawExampleList.size
                if (totalCount == viewModel.exampleIndex) {
                    binding.btnMyResultNext.text = getString(R.string.done)
                }
                binding.progressBar.max = totalCount
                binding.progressBar.progress = viewModel.exampleIndex
                binding.textProgress.text = "${viewModel.exampleIndex}/${totalCount}"
                // The result area starts as wrong for every new example and only turns right when
                // answerListener sees a matching answer.
                binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
                binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
                binding.textExample.text = TagsHandler.plainTags(example.sentence)
                binding.textMean.text = example.mean
                binding.textMyAnswer.text = ""
                binding.textQuizMean.text = example.mean
                // In voice mode the meaning is hidden and the sentence must be heard through TTS;
                // normal mode shows the meaning as the prompt, and mean mode shows the sentence
                // itself as the prompt.
                when(example.type) {
                    EXAMPLE_TYPE.TYPE_VOICE -> {
                        binding.textTodo.text = getString(R.string.label_example_voice_desc)
                        binding.textQuizMean.visibility = View.GONE
                        binding.btnTts.visibility = View.VISIBLE
                    }

                    EXAMPLE_TYPE.TYPE_NORMAL -> {
                        binding.textTodo.text = getString(R.string.label_translate_sentence)
                        binding.textQuizMean.visibility = View.VISIBLE
                        binding.btnTts.visibility = View.GONE
                        binding.textQuizMean.text = example.mean
                    }
                    EXAMPLE_TYPE.TYPE_MEAN -> {
                        binding.textTodo.text = getString(R.string.label_translate_sentence)
                        binding.textQuizMean.visibility = View.VISIBLE
                        binding.btnTts.visibility = View.GONE
                        binding.textQuizMean.text = example.sentence
                    }
                }

                // The ordering view reports each change of the built answer back through
                // answerListener.
                binding.orderingView.setExample(example.type, example.sentence, example.mean,
                    answerListener
                )
            }
        )

        binding.btnCancel.setOnClickListener {
            finish()
        }

        binding.imgRemove.setOnClickListener {
            binding.orderingView.clearAnswer();
        }

        binding.btnHint.setOnClickListener {
            binding.orderingView.showHint(it);
        }

        // Opens the result sheet, whose right or wrong state answerListener has already filled in
        // while the user built the answer.
        binding.btnDone.setOnClickListener {
            EventLogger.sendEventLog("example_game_check")
            binding.fieldBottomSheet.visibility = View.VISIBLE
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Hides the sheet again before loading the next example, so the next screen starts without
        // a visible result.
        binding.btnMyResultNext.setOnClickListener {
            binding.fieldBottomSheet.visibility = View.GONE
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            loadNext()
        }

        binding.btnTts.setOnClickListener {
            viewModel.example.value?.let {
                TTSManager.getInstance().speak(it.sentence)
            }
        }

        binding.btnResultTts.setOnClickListener {
            viewModel.example.value?.let {
                TTSManager.getInstance().speak(it.sentence)
            }
        }

        // Difficulty cycles EASY to NORMAL to HARD and back to EASY, and the current example is
        // reloaded into the ordering view so the new level applies at once.
        adaptDifficultyViews()
        binding.layoutButtonDifficulty.setOnClickListener {
            var newDifficulty = QuizUtil.difficulty
            if (QuizUtil.difficulty == QuizUtil.Difficulty.EASY) {
                newDifficulty = QuizUtil.Difficulty.NORMAL
            } else if (QuizUtil.difficulty == QuizUtil.Difficulty.NORMAL) {
                newDifficulty = QuizUtil.Difficulty.HARD

            } else if (QuizUtil.difficulty == QuizUtil.Difficulty.HARD) {
                newDifficulty = QuizUtil.Difficulty.EASY
            }
            QuizUtil.setDifficulty(newDifficulty)
            adaptDifficultyViews()
            viewModel.example.value?.let {
                binding.orderingView.reload(it.sentence,
                    it.mean, answerListener
                )
            }
        }

        binding.btnChangeMode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.btnChangeMode.setOnClickListener {
            viewModel.changeNoneVoiceMode()
        }
    }

    private fun adaptDifficultyViews() {
        binding.iconDifficultyEasy.setColorFilter(ThemeManager.getDefaultIconColor())
        binding.iconDifficultyNormal.setColorFilter(ThemeManager.getDefaultIconColor())
        binding.iconDifficultyHard.setColorFilter(ThemeManager.getDefaultIconColor())

        if (QuizUtil.difficulty == QuizUtil.Difficulty.EASY) {
            binding.iconDifficultyEasy.setColorFilter(ThemeManager.getPointColor())
        } else if (QuizUtil.difficulty == QuizUtil.Difficulty.NORMAL) {
            binding.iconDifficultyNormal.setColorFilter(ThemeManager.getPointColor())
        } else if (QuizUtil.difficulty == QuizUtil.Difficulty.HARD) {
            binding.iconDifficultyHard.setColorFilter(ThemeManager.getPointColor())
        }
    }

    /**
     * Closes the activity when requestExample returns false, which happens after the last example,
     * on a blank example, or on an exception.
     */
    fun loadNext() {
        if (!viewModel.requestExample()) {
            finish()
        }
    }


    /**
     * A property rather than a method, so the same instance can be passed to setExample and
     * reload. It touches binding only when invoked, which is after onCreate has set it.
     */
    val answerListener = object: (SpannableStringBuilder,Boolean) -> Unit {
        override fun invoke(answer: SpannableStringBuilder, isCorrect: Boolean) {
            CLog.e("onAnswerChanged: I")
            binding.textAnswer.text = answer
            // The answer text updates on every change, but the result is only judged when the
            // ordering view passes true.
            if (isCorrect) {
                // If no example has been posted yet, there is nothing to compare against.
                val example = viewModel.example.value ?: return
                val myAnswer = TagsHandler.plainTags(answer.toString());
                var rightAnswer = TagsHandler.plainTags(example.sentence);
                // In mean mode the prompt is the sentence, so the expected answer is the meaning;
                // the other two modes expect the sentence.
                when(example.type) {
                    EXAMPLE_TYPE.TYPE_NORMAL,
                    EXAMPLE_TYPE.TYPE_VOICE -> {
                    }
                    EXAMPLE_TYPE.TYPE_MEAN -> {
                        rightAnswer = TagsHandler.plainTags(example.mean);
                    }
                }
                binding.textMyAnswer.text = myAnswer;
                // Both sides have tags removed and surrounding whitespace trimmed, so only the
                // inner text has to match exactly.
                if (TextUtils.equals(myAnswer.trim(), rightAnswer.trim())) {
                    binding.imgResult.setImageResource(R.drawable.ic_right_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.point_color))
                } else {
                    binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
                }
            }
        }
    }

    private fun applyTheme() {
        binding.adLayout.adContainer.setBackgroundColor(ThemeManager.getAdBackgroundColor())
        binding.title.setBackgroundColor(ThemeManager.getThemeColor())
        binding.btnDone.setBackgroundResource(ThemeManager.getButtonBackgroundRes())
        TextUtil.applyFontFromAsset(binding.btnDone, "font/Quicksand-Bold.ttf")
        ThemeManager.applyButtonTheme(binding.btnCancel)
        ThemeManager.applyButtonTheme(binding.btnMyResultNext)
        binding.progressBar.setProgressTintList(ColorStateList.valueOf(ThemeManager.getThemeColor()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_example_game)
        binding.lifecycleOwner = this
        // The view model is scoped to this activity, so it is created at this point and kept for
        // the activity's lifetime.
        viewModel = ViewModelProvider(this).get(ExampleQuizViewModel::class.java);

        behavior = BottomSheetBehavior.from(binding.fieldBottomSheet);
        binding.fieldBottomSheet.visibility = View.GONE
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // A missing extra reads as -1 and falls back to the current item. If there is no current
        // item, no list is loaded and the first loadNext finishes the screen.
        val id = intent.getIntExtra("item_id", -1)
        if (id == -1) {
            val currentItem = WordBitItemManger.getCurrentItem()
            if (currentItem != null) {
                viewModel.initId(currentItem.id)
            }
        }
        else {
            viewModel.initId(id)
        }
        // Listeners must be in place before loadNext posts the first example, or the first screen
        // would not be drawn.
        initListener()
        loadNext()

        // The native ad is shown only when the ad config holds an entry keyed "example_game";
        // otherwise its view is removed from the layout.
        val config = openAdConfig
        val nativeAdModel = config?.interstitionNativeAd?.keyset?.get("example_game")
        if (nativeAdModel != null) {
            binding.rectNativeAdView.loadAd("example_game", nativeAdModel)
        } else {
            binding.rectNativeAdView.visibility = View.GONE
        }
        // Consumes every touch on the result sheet, so taps on the sheet do not reach the views
        // behind it.
        binding.fieldBottomSheet.setOnTouchListener { view, motionEvent -> true }

        applyTheme();
    }
}
