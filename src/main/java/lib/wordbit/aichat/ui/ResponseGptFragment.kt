/*
 * Shows an AI answer for a study item and streams its text onto the screen. It lets the user rate
 * the answer, leave an opinion, ask a follow-up, copy it, share or save it as an image, and hear
 * it read aloud. onViewCreated wires the view to the view model's flows, and every collector runs
 * in the view lifecycle scope through flowWithLifecycle, so it stops when the view drops below
 * STARTED. Image capture hides the back button and pauses the animal animation, draws the header
 * and body into one bitmap, then restores both. System back presses come in through a callback
 * flow and run BackPressAction.
 */
package lib.wordbit.aichat.ui

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.ui.ResponseGptViewModel.EvaluateMode
import lib.wordbit.aichat.util.GptViewModelFactory
import lib.wordbit.aichat.util.KeyboardVisibilityUtils
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentResponseGptBinding
import lib.wordbit.delivery.others.ImageExtension
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.applyTtsDrawable

class ResponseGptFragment : Fragment() {
    /**
     * Valid only between onCreateView and onDestroyView, and reading binding outside that window
     * throws because of the !!. Callbacks that may run later read _binding instead.
     */
    private var _binding: FragmentResponseGptBinding? = null
    internal val binding get() = _binding!!

    /**
     * Holds the job that hides the guide bubble after its delay, so that the bubble's click can
     * cancel it.
     */
    private var _showAiGuideJob: Job? = null

    /**
     * Created lazily on first access, with the fragment's arguments handed to the factory, so
     * newInstance must have set them before then.
     */
    internal val viewModel: ResponseGptViewModel by viewModels {
        GptViewModelFactory(GptApiRemoteRepository(GptApiRemoteSource()), this, arguments)
    }

    companion object {
        /**
         * Built once, when the companion is first touched, by putting the third dot-separated
         * segment of the package name after "ai_chat_". For example, package a.b.c.d gives
         * ai_chat_c, and with fewer than three segments the template prints null, giving
         * ai_chat_null.
         */
        val FIRE_STORE_COLLECTION_NAME: String =
            "ai_chat_${BaseApplication2.getAppContext().packageName?.split(".")?.getOrNull(2)}"

        const val KEY_ITEM = "item"
        const val KEY_DB_SAVE_ITEM = "item_save_db"
        const val SHOW_LOTTIE_ANIMAL_IDX = "SHOW_LOTTIE_ANIMAL_IDX"
        const val REQUEST_GPT_IDX = "REQUEST_GPT_IDX"
        const val IS_SHOW_AI_GUIDE_BUBBLE = "IS_SHOW_AI_GUIDE_BUBBLE"

        /**
         * Both overloads store both keys and set the unused one to null, so both keys are always
         * present in the bundle.
         */
        fun newInstance(item3: Item3?) =
            ResponseGptFragment().apply {
                arguments = bundleOf(
                    KEY_ITEM to item3,
                    KEY_DB_SAVE_ITEM to null
                )
            }

        fun newInstance(saveData: QuestionUserContent) =
            ResponseGptFragment().apply {
                arguments = bundleOf(
                    KEY_ITEM to null,
                    KEY_DB_SAVE_ITEM to saveData
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResponseGptBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        observeChatResponse()
        observeLastQuestion()
        observeEvent()
        observeCurItem3()
        // Arms the rating buttons once here, and continueGetData arms them again for each
        // follow-up answer.
        setOnClickListener()
        setOnBackListener()
        observeKeyboardShowing()
    }

    internal fun showAIGuide() {
        // Shows the bubble for 5000 ms and then hides it, and the handler keyed on
        // CoroutineExceptionHandler discards exceptions in this coroutine. If the view is
        // destroyed first, the scope cancels the job and the hide step never runs.
        _showAiGuideJob = viewLifecycleOwner.lifecycleScope.launch(ShowAiGuideExceptionHandler(CoroutineExceptionHandler)) {
            binding.bubbleTooltip.isVisible = true
            delay(5000L)
            binding.bubbleTooltip.isVisible = false
            _showAiGuideJob = null
        }
    }

    private fun scrollToTop() {
        // Runs in the view lifecycle scope, so the scroll is skipped once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.scroll.scrollTo(0, 0)
        }
    }

    private fun playTTS() {
        // Returns without speaking when no current item has been loaded yet.
        TTSManager.getInstance().speak(viewModel.curItem3.value?.getTtsText() ?: return)
    }

    private fun addToClipboard(
        label: String,
        text: String
    ) {
        EventLogger.sendEventLog("ai_click_response_copy_text")
        // runCatching captures and drops any failure while building the clip or setting it, and
        // with no attached context nothing is copied.
        runCatching {
            ClipData.newPlainText(label, text)
        }.mapCatching { clip ->
            context?.let {
                ContextCompat.getSystemService(
                    it,
                    ClipboardManager::class.java
                )
            }?.setPrimaryClip(clip)
        }
    }

    private fun applyTheme() {
        binding.ttsIcon.applyTtsDrawable()
        // ColorStateList takes the first state set that matches, so the empty set must come last
        // as the fallback: pressed text uses the theme's pressed colour and all other text is
        // white.
        val contentTextColors =
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(ThemeManager.getPressedColor(), Color.WHITE)
            )
        val subTextColors =
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(ThemeManager.getPressedColor(), Color.parseColor("#A6B8D4"))
            )
        binding.txtContent.setTextColor(contentTextColors)
        binding.txtSub.setTextColor(subTextColors)
    }

    internal fun continueGetData(question: String) {
        // The order is: record the question, jump to the top, reset the rating row that
        // playingEvaluateLottie disarmed, then request the new answer.
        viewModel.clickContinueQuestion(question)
        scrollToTop()
        setEvaluateBtnClickListener()
        viewModel.requestContinueChatPrompt(question)
    }

    /**
     * Maps each mode to the stored rating: SoSo is 1, Good is 2 and Best is 3.
     */
    private fun onClickEvaluate(mod: EvaluateMode) {
        when (mod) {
            EvaluateMode.SoSo -> {
                EventLogger.sendEventLog("ai_click_response_soso")
                playingEvaluateLottie(binding.imgSoso, binding.lottieSoso, 1)
            }
            EvaluateMode.Good -> {
                EventLogger.sendEventLog("ai_click_response_good")
                playingEvaluateLottie(binding.imgGood, binding.lottieGood, 2)
            }
            EvaluateMode.Best -> {
                EventLogger.sendEventLog("ai_click_response_best")
                playingEvaluateLottie(binding.imgBest, binding.lottieBest, 3)
            }
        }
    }

    private fun playingEvaluateLottie(
        imageView: ImageView,
        playView: LottieAnimationView,
        rating: Int
    ) {
        // All three fields are disarmed first so that only one rating is saved per answer, and
        // setEvaluateBtnClickListener re-arms them.
        binding.fieldSoso.setOnClickListener(null)
        binding.fieldGood.setOnClickListener(null)
        binding.fieldBest.setOnClickListener(null)
        imageView.isInvisible = true
        playView.isVisible = true
        playView.playAnimation()
        // Each call adds a new listener, and when the animation ends the opinion box replaces the
        // rating row.
        playView.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.fieldEvalutateOpinon.isVisible = true
                    binding.fieldEvalutateBtn.isGone = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
        // The rating is saved right away with a null opinion, not after the animation finishes.
        viewModel.saveEvaluateQuestion(rating, null)
    }

    private fun downloadImage() {
        // Runs on the IO dispatcher, and goneViewForScreen switches to the main thread for the
        // capture. A null bitmap ends the work, and any exception is sent to Crashlytics instead
        // of propagating.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                EventLogger.sendEventLog("click_gpt_download_image")
                val bitmap: Bitmap = goneViewForScreen(true) ?: return@launch
                view?.let {
                    ImageExtension.saveImage(it, bitmap)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun shareImage() {
        // Follows the same steps as downloadImage but hands the bitmap to the share helper.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                EventLogger.sendEventLog("click_gpt_download_image")
                val bitmap: Bitmap = goneViewForScreen(true) ?: return@launch
                view?.let {
                    ImageExtension.shareImage(it, bitmap)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Hides the controls that should not appear in the captured image and waits for the capture
    private suspend fun goneViewForScreen(isGone: Boolean): Bitmap? {
        // true hides the back button and pauses the animal animation before the capture, and false
        // undoes both.
        if (isGone) {
            binding.lottieAnimal.pauseAnimation()
            binding.btnBack.isInvisible = true
        } else {
            binding.lottieAnimal.resumeAnimation()
            binding.btnBack.isInvisible = false
        }
        // The deferred is the hand-off. The restore path completes it with null at once, while the
        // capture path passes it to ScreenBitmapCapture on the main thread and await suspends
        // until it is completed or the scope is cancelled.
        return CompletableDeferred<Bitmap?>()
            .apply {
                if (!isGone) {
                    complete(null)
                } else {
                    withContext(Dispatchers.Main) { ScreenBitmapCapture(this@ResponseGptFragment)(this@apply) }
                }
            }.await()
    }

    internal suspend fun getBitmapFromView(): Bitmap {
        // The image stacks fieldTop above fieldShareDownload and takes the body's width. For
        // example, a 200 px header over a 1080 x 1000 px body gives a 1080 x 1200 bitmap.
        // Bitmap.createBitmap throws if either size is zero, as it is before layout.
        val width = binding.fieldShareDownload.width
        val height = binding.fieldShareDownload.height + binding.fieldTop.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filled first so that areas the views leave transparent get a solid background in the
        // image.
        canvas.drawColor(Color.parseColor("#0a1928"))
        binding.fieldTop.draw(canvas)

        // Shifts the origin down by the header height so the body is drawn below it, at rows 200
        // to 1200 in the example above.
        canvas.translate(0f, binding.fieldTop.height.toFloat())
        binding.fieldShareDownload.draw(canvas)

        // Restores the hidden controls in a separate coroutine, so this method returns without
        // waiting for that.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            goneViewForScreen(false)
        }

        // Returns a copy of the drawn bitmap rather than the drawing target itself.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    internal fun setAnimalLottie(resInt: Int) {
        binding.lottieAnimal.run {
            // Caps playback at 99 percent of the animation, so it stops before the final frame.
            setMaxProgress(0.99f)
            setAnimation(resInt)
            // Playback waits until the composition loads, and the listener reads _binding because
            // it may fire after the view is destroyed.
            addLottieOnCompositionLoadedListener {
                _binding?.lottieAnimal?.playAnimation()
            }
        }
    }

    private fun showTTSHelpDialog() {
        val isTTSSetting = DataManager.isTtsHelpDialogShown()
        val isEnableTTSAlarm = SettingDataManager.isTtsAlarmEnabled()

        // The popup needs the TTS alarm on, fewer than 3 earlier shows under
        // SHOW_TTS_DIALOG_POPUP_COUNT, and more than TOP_MENU_POPUP_TIME ms since
        // SHOW_TTS_DIALOG_POPUP_TIME. With no stored time, the default 0 makes the gap equal to
        // the full current time, so that test passes.
        val isShowTtsDialogPopup =
            isEnableTTSAlarm &&
                SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0) <
                3 &&
                System.currentTimeMillis() - SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0L) >
                LearnStatisticsActivity.TOP_MENU_POPUP_TIME

        // The popup is also skipped once the help dialog has been shown, and the dialog's action
        // opens the TTS setting only when the host is MainActivity.
        if (!isTTSSetting && isShowTtsDialogPopup) {
            DialogNotiTTSSetting {
                (activity as? MainActivity)?.mActionBar?.showTtsSetting()
            }.show()
        }
    }

    private fun observeEvent() {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts when it
        // returns, and collectLatest cancels a still-running handler when the next event arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest(ResponseEventObserver(this@ResponseGptFragment)::invoke)
        }
    }

    private fun observeLastQuestion() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.lastRequestQuestion
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest(LastQuestionObserver(this@ResponseGptFragment)::invoke)
        }
    }

    private fun observeChatResponse() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses collect rather than collectLatest, so every streamed chunk is applied in order.
            viewModel.chatContent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(chatResponseCollector(this@ResponseGptFragment))
        }
    }

    private fun observeCurItem3() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null items are dropped, so the observer runs only once an item exists.
            viewModel.curItem3
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .filterNotNull()
                .collectLatest(CurItem3Observer(this@ResponseGptFragment)::invoke)
        }
    }

    private fun observeKeyboardShowing() {
        // Each collection builds a new keyboard listener on the activity window that sends true on
        // show and false on hide. awaitClose detaches it whenever collection stops, including each
        // time the view falls below STARTED, and flowOn keeps the setup on the main thread.
        val keyboardVisibilityFlow =
            callbackFlow {
                val listener =
                    KeyboardVisibilityUtils(
                        requireActivity().window,
                        {
                            trySend(true)
                        },
                        {
                            trySend(false)
                        }
                    )
                awaitClose {
                    CLog.d("GHLEE", "awaitClose")
                    listener.detachKeyboardListeners()
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.Main)

        // Uncaught exceptions from this collector go to ObserveKeyboardShowingExceptionHandler
        // instead of the default handling.
        viewLifecycleOwner.lifecycleScope.launch(ObserveKeyboardShowingExceptionHandler(CoroutineExceptionHandler)) {
            keyboardShowingCollector(keyboardVisibilityFlow, this@ResponseGptFragment)
        }
    }

    private fun setEvaluateBtnClickListener() {
        // Returns the rating area to its starting state: icons shown, animations hidden, opinion
        // and done boxes hidden, and opinion text cleared.
        binding.apply {
            fieldEvalutateBtn.isVisible = true
            imgSoso.isVisible = true
            imgGood.isVisible = true
            imgBest.isVisible = true
            lottieGood.isGone = true
            lottieBest.isGone = true
            lottieSoso.isGone = true
            fieldEvalutateOpinon.isVisible = false
            fieldEvalutateDone.isVisible = false
            editOpinion.setText("")
        }
        // These handlers replace the null listeners that playingEvaluateLottie left behind.
        binding.fieldSoso.onThrottleClick { onClickEvaluate(EvaluateMode.SoSo) }
        binding.fieldBest.onThrottleClick { onClickEvaluate(EvaluateMode.Best) }
        binding.fieldGood.onThrottleClick { onClickEvaluate(EvaluateMode.Good) }
    }

    private fun setOnClickListener() {
        setEvaluateBtnClickListener()

        binding.fieldContinue.onThrottleClick {
            // Ignores clicks while the continue field is hidden.
            if (binding.fieldContinue.isVisible) {
                EventLogger.sendEventLog("ai_click_response_follow_up_question")
                ContinueBottomFragment.newInstance().apply {
                    setDismissListener(bottomDismissListener(this@ResponseGptFragment))
                }.also {
                    // Added to the activity's fragment manager with commitAllowingStateLoss, so it
                    // does not throw if the activity state was already saved, but the sheet may
                    // then not be restored.
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .add(it, "ContinueBottomFragment")
                        .commitAllowingStateLoss()
                }
            }
        }

        binding.fieldReport.onThrottleClick {
            EventLogger.sendEventLog("ai_click_report_btn")
            // Opens the opinion box without a rating.
            binding.fieldEvalutateOpinon.isVisible = true
            binding.fieldEvalutateBtn.isGone = true
        }

        binding.editOpinion.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_opinion_edit")
        }

        binding.btnUserOpinion.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_opinion_send")
            CLog.d("GHLEE", "submitOpinion ${binding.editOpinion.text}")
            // Empty opinions are not sent.
            if (binding.editOpinion.text.toString().isEmpty()) {
                return@onThrottleClick
            }
            // Saved with a null rating, the mirror of the call in playingEvaluateLottie.
            viewModel.saveEvaluateQuestion(
                null,
                binding.editOpinion.text.toString()
            )
            // Hides the keyboard after sending, then swaps the opinion box for the done message.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            binding.fieldEvalutateOpinon.isGone = true
            binding.fieldEvalutateDone.isVisible = true
        }

        binding.txtTop.onThrottleClick {
            showAIGuide()
        }

        binding.bubbleTooltip.onThrottleClick {
            // Cancelling stops the delayed hide from running later.
            _showAiGuideJob?.cancel()
            binding.bubbleTooltip.isGone = true
        }

        binding.txtSub.onThrottleClick {
            playTTS()
        }

        binding.txtContent.onThrottleClick {
            playTTS()
        }

        binding.ttsIcon.onThrottleClick {
            EventLogger.sendEventLog("ai_click_tts_btn")
            playTTS()
        }
    }

    private fun setOnBackListener() {
        binding.btnClose.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                CloseButtonAction(this@ResponseGptFragment)()
            }
        }

        // Requires the host activity to be AiChatActivity, since the cast throws otherwise.
        binding.btnHistory.onThrottleClick {
            (activity as AiChatActivity).addFragment(
                "history",
                QuestionHistoryFragment::class.java,
                QuestionHistoryFragment.newInstance()
            )
        }

        binding.btnPrayShare.onThrottleClick {
            shareImage()
        }

        binding.btnPrayDownload.onThrottleClick {
            // The toast shows before the save runs, whatever its outcome.
            ToastUtil.message(getString(R.string.complete_download))
            downloadImage()
        }

        binding.btnPrayCopy.onThrottleClick {
            val builder = StringBuilder()
            builder.append("${binding.txtMain.text.toString()}\n")
            // The copy line is formatted with the third package segment. A segment containing krjp
            // or krde gets -2 appended, so xkrde becomes xkrde-2, other segments pass as they are,
            // and a missing segment prints null.
            if (BaseApplication2.getAppContext().packageName?.split(".")?.getOrNull(2)?.contains("krjp") == true ||
                BaseApplication2.getAppContext().packageName?.split(".")?.getOrNull(2)?.contains("krde") == true
            ) {
                builder.append(
                    "${
                        getString(
                            R.string.str_ai_text_copy,
                            BaseApplication2.getAppContext().packageName?.split(".")?.getOrNull(2) + "-2"
                        )
                    }\n"
                )
            } else {
                builder.append(
                    "${
                        getString(
                            R.string.str_ai_text_copy,
                            BaseApplication2.getAppContext().packageName?.split(".")?.getOrNull(2).toString()
                        )
                    }\n"
                )
            }
            val text = builder.toString()
            ToastUtil.message(getString(R.string.complete_copy))
            // The copied text is the answer followed by that line.
            addToClipboard("copy", text)
        }

        binding.btnBack.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                BackButtonAction(this@ResponseGptFragment)()
            }
        }

        // Back presses arrive as emissions of this flow, and the callback is registered only while
        // the view is at least STARTED and removed when collection stops. collectLatest cancels a
        // running BackPressAction if another press comes.
        viewLifecycleOwner.lifecycleScope.launch {
            callbackFlow { produceBackCallback(this@ResponseGptFragment) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { BackPressAction(this@ResponseGptFragment)() }
        }
    }
}

/** Shows the answer as it streams in. */
internal fun chatResponseCollector(fragment: ResponseGptFragment): FlowCollector<SpannableStringBuilder> =
    FlowCollector { fragment.binding.txtMain.text = it }

/** While the keyboard shows, the opinion box at the bottom is scrolled into view. */
internal suspend fun keyboardShowingCollector(keyboardShowing: Flow<Boolean>, fragment: ResponseGptFragment) {
    // Only true values act. post defers the scroll to a later turn of the main thread's message
    // queue, and view?.let skips it if the view is gone by then.
    keyboardShowing.collect { showing ->
        if (showing) fragment.binding.scroll.post { fragment.view?.let { fragment.binding.scroll.fullScroll(View.FOCUS_DOWN) } }
    }
}

/** The follow-up question of the continue sheet goes out when the sheet closes. */
internal fun bottomDismissListener(fragment: ResponseGptFragment): (String) -> Unit =
    { question -> fragment.continueGetData(question) }

/**
 * Starts the animator and suspends until it ends, calling update on each frame after the start. If
 * the animator is cancelled the coroutine is cancelled too, and cancelling the coroutine removes
 * both listeners. InternalCoroutinesApi is needed for tryResume and completeResume.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun ValueAnimator.ensureAnimationFinished(update: (ValueAnimator) -> Unit): Unit =
    suspendCancellableCoroutine { cont ->
        val updateListener = AnimatorUpdateListener(update)

        val listener = object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The update listener is attached only once the animation actually starts.
                if (animation !is ValueAnimator) return

                addUpdateListener(updateListener)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Resumes only if the continuation is still active; a repeated end event does
                // nothing. Both listeners leave the animator, as on cancellation.
                removeUpdateListener(updateListener)
                removeListener(this)
                cont.tryResume(Unit)?.let(cont::completeResume)
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancelling the continuation runs the invokeOnCancellation block below, which
                // detaches both listeners.
                cont.cancel()
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        }

        // The listener is attached before start, so the start callback is not missed.
        addListener(listener)
        start()

        cont.invokeOnCancellation {
            removeUpdateListener(updateListener)
            removeListener(listener)
        }
    }
