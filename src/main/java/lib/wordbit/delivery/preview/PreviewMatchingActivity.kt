/*
 * Runs a matching game in which every row pairs a shuffled word button with a meaning button, and
 * each tap is passed to PreviewViewModel, which decides whether a selected pair matches. onCreate
 * binds the layout and gets the view model, then initView, observeContent, clickListener and
 * getEventFlow run in that order before data is requested with the cur_idx extra. Each content
 * emission rebuilds every row into inflateviewList and resets problemCount, and the game completes
 * when that counter is zero. A daily heart count of three is kept in SharedPreferenceManager and
 * refilled once per calendar day or after the heal ad. Screens opened from here return through the
 * three result launchers, which re-read the word status icons from EditedDataManager.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.databinding.ActivityPreviewMatchingGameBinding
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.delivery.matching.DialogMatchHint
import lib.wordbit.delivery.matching.MatchNudgeEvent
import lib.wordbit.delivery.matching.MatchingGameData
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

/**
 * Lock-screen activity whose visible state lives in the data binding and the row bindings, while
 * match decisions and solved indices come from PreviewViewModel.
 */
class PreviewMatchingActivity : LockScreenActivity() {

    lateinit var binding: ActivityPreviewMatchingGameBinding
    /**
     * Holds one binding per row, in the same order as the content list, so a row's position here
     * equals the index passed to the view model. observeContent clears and refills it on every
     * emission.
     */
    var inflateviewList = arrayListOf<ItemMatchingGameBinding>()

    /**
     * Both animations are loaded in initView and stay null before that; startAnimation then
     * receives null.
     */
    var selectAnim : Animation? = null
    var wrongAnim : Animation? = null
    /**
     * Counts the rows still open. observeContent sets it to the row count, and
     * checkSolveAllProblem treats zero as a finished game.
     */
    var problemCount = 0

    lateinit var viewModel : PreviewViewModel

    /**
     * Read once when the activity is constructed and flipped by btnResponseSound. It gates both
     * the short sound effects and the text-to-speech calls.
     */
    var isUserOnResponseSound = SharedPreferenceManager.getBoolean(
        USER_SETTING_RESPONSE_MATCHING_GAME, true
    )

    /**
     * Mirrors checkMatchGame and decides whether each row's my-list button layout may be shown.
     */
    var isUserOnVisibleMylistBtn: Boolean = SharedPreferenceManager.getBoolean(
        USER_SETTING_MYLIST_VISBIBLE, false
    )

    /**
     * Replaced with a fresh system vibrator on each doVibrate call.
     */
    var vibrator: Vibrator? = null
    var soundPool : SoundPool? = null
    /**
     * Indices 0 to 3 follow the load order in prepareSoundPool, and onDestroy zeroes the entries.
     */
    var soundIds = arrayListOf<Int>()

    /**
     * When the launched screen returns, every row's status icons are redrawn, because that screen
     * may have changed the item's saved level. resetWrongMatch then runs on the IO dispatcher.
     */
    private val activityResultForWrong = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Relies on the tag holding the item id that inflateProblemLayout stored on
        // textMatchContent.
        for (containerView in inflateviewList) {
            updateButtons(containerView, containerView.textMatchContent.tag as Int)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            resetWrongMatch()
        }
    }

    /**
     * Used by the hint dialog's popup, and it only redraws the status icons.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        for (containerView in inflateviewList) {
            updateButtons(containerView, containerView.textMatchContent.tag as Int)
        }
    }


    /**
     * Redraws the status icons, and if no rows remain, plays the clear sound (index 0) and goes to
     * the completion ad.
     */
    val activityResultForCorrect = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        for (containerView in inflateviewList) {
            updateButtons(containerView, containerView.textMatchContent.tag as Int)
        }

        if (checkSolveAllProblem()) {
            playSoundPoolWithCoroutine(0)
            continueWithAds()
        }
    }

    /**
     * Runs before the content is observed, so the settings text, sound icon, checkbox state and
     * hearts are all set up before any row exists.
     */
    private fun initView() {
        initSettingTime()
        userSoundSetting()

        // Shows the view model's solve count with a leading plus sign each time it changes.
        viewModel.getSolveCount().observe(this@PreviewMatchingActivity, { item ->
            binding.txtScreenReviewCount.text = "+$item"
        })

        // Setting the checked state before checkboxListener attaches the listener keeps this
        // restore from writing the preference back or touching rows.
        binding.checkMatchGame.isChecked = isUserOnVisibleMylistBtn

        //리스너 세팅 !
        checkboxListener()

        selectAnim = AnimationUtils.loadAnimation(this@PreviewMatchingActivity, R.anim.match_select_ani)
        wrongAnim = AnimationUtils.loadAnimation(this@PreviewMatchingActivity, R.anim.match_wrong_ani)

        // The switch button is hidden but still takes up space, and it is disabled so it cannot be
        // tapped.
        binding.btnSwitch.visibility = View.INVISIBLE
        binding.btnSwitch.isEnabled = false

        binding.layoutHeart.visibility = View.VISIBLE

        // Days are compared as formatted strings in the device's default time zone, and Locale.US
        // keeps the digits in a stable form for that comparison. Any change of calendar day
        // refills the hearts to three.
        val dayformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val lastHeartTime = SharedPreferenceManager.getString(LAST_HEART_TIME, "")
        CLog.d("DEVLOG", "dayformat.format(Date()) ${dayformat.format(Date())}")

        // 하루 하트 개수 갱신해주는 부분
        if (lastHeartTime == "") {
            SharedPreferenceManager.putInt(USER_HEART_COUNT, 3)
            SharedPreferenceManager.putString(LAST_HEART_TIME, dayformat.format(Date()))
        }else {
            if (dayformat.format(Date()) != lastHeartTime) {
                SharedPreferenceManager.putString(LAST_HEART_TIME, dayformat.format(Date()))
                SharedPreferenceManager.putInt(USER_HEART_COUNT, 3)
            }
        }

        // Draws the stored count, or three if none is saved.
        initHeart(SharedPreferenceManager.getInt(USER_HEART_COUNT, 3))

        binding.imgDelivery.setImageResource(R.drawable.ic_preview_match)
        binding.textDelivery.text = resources.getString(R.string.title_preview_matching_game)

        // The counter key is shared with DeliveryOthersActivity. The tooltip appears only when the
        // stored count is 3, 4 or 5 before the increment, so it shows on the fourth through sixth
        // run counted from zero.
        if (isGameFeatureEnabled( AppManager.constants.appName)) {
            lifecycleScope.launch {
                val key = DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES
                val count = SharedPreferenceManager.getInt(key, 0)

                binding.containerBottom.pulse.visibility = View.GONE
                if (count in 3..5) {
                    binding.containerBottom.tooltip.visibility = View.VISIBLE
                    // Because the catch swallows the cancellation, the code after this block still
                    // runs, and the counter still increments when the wait is cut short.
                    try {
                        withContext(Dispatchers.Default) {
                            delayFiveSeconds()
                        }
                    } catch (e: CancellationException) {
                        // 취소되면 그대로 종료
                    } finally {
                        // NonCancellable lets hideTooltip complete even when the lifecycle scope
                        // has already been cancelled by destruction.
                        withContext(NonCancellable) {
                            hideTooltip(this@PreviewMatchingActivity)
                        }
                    }
                }
                SharedPreferenceManager.putInt(key, count + 1)
            }
        }

        SyncedCounter.incrementSync()

        checkPhoneCallPermission()
    }

    /**
     * These three keys are the ones later passed to showNativeAd for completion, the done button
     * and the heart refill.
     */
    private fun preloadAds() {
        preloadAd("preview_match_complete", R.raw.match_finish_lottie)
        preloadAd("preview_match_done", R.raw.match_finish_lottie)
        preloadAd("preview_match_heal", R.raw.match_finish_lottie)
    }

    /**
     * finish() here goes through the override, so the result carries end_game_id.
     */
    fun checkEndGame() {
        EventBus.getDefault().post(MatchNudgeEvent("prev_match"))
        finish()
    }


    /**
     * Called from initView, from onResume and after the delivery setting dialog closes. The
     * interval divided by ONE_HOUR is truncated to an Int, and a result of exactly 1 selects the
     * singular sentence.
     */
    fun initSettingTime() {
        // 사용자 프리퍼런스 내 저장된 전송 간격 확인
        val interval = PreferenceUtils.getPreviewMatchingGameInterval()
        if (((interval / DeliveryOthersActivity.ONE_HOUR).toInt()) == 1){
            binding.txtDeliveryTime.text = resources.getString(R.string.one_hour_repeat_setence, (PreferenceUtils.getPreviewMatchingGameInterval() / DeliveryOthersActivity.ONE_HOUR))
        } else {
            binding.txtDeliveryTime.text = resources.getString(R.string.hour_repeat_setence, (PreferenceUtils.getPreviewMatchingGameInterval() / DeliveryOthersActivity.ONE_HOUR))
        }
    }

    @SuppressLint("StringFormatMatches")
    fun initHeart(heartCount : Int) {
        when(heartCount) {
            0 -> {
                binding.heart1.isSelected = false
                binding.heart2.isSelected = false
                binding.heart3.isSelected = false
            }
            1 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = false
                binding.heart3.isSelected = false
            }

            2 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = true
                binding.heart3.isSelected = false
            }
            3 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = true
                binding.heart3.isSelected = true
            }
        }
    }

    fun checkSolveAllProblem() : Boolean {
        return problemCount == 0
    }

    /**
     * The choice is persisted right away. When checked, the button layout is shown only on rows
     * whose index is in solvedIndexList. When unchecked, it is hidden on every row.
     */
    fun checkboxListener() {
        binding.checkMatchGame.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean(USER_SETTING_MYLIST_VISBIBLE, isChecked)
            isUserOnVisibleMylistBtn = isChecked
            if (isChecked) {
                for (i in inflateviewList.indices) {
                    val containerView = inflateviewList[i]

                    if (viewModel.solvedIndexList.indexOf(i) != -1) {
                        CLog.d("DEVLOG", "\ub110\uc774 \uc544\ub2cc \ud47c \ubb38\uc81c\uc784")
                        containerView.layoutMylistBtnMother.visibility = View.VISIBLE
                    }
                }
            }else {
                for (containerView in inflateviewList) {
                    containerView.layoutMylistBtnMother.visibility = View.GONE
                }
            }
        }
    }

    fun clickListener() {
        binding.btnHint.setOnClickListener {
            showHintDialog()
        }

        // Shows the hint layout and marks the title selected, then calls hideHintDialog on the IO
        // dispatcher.
        binding.textDelivery.setOnClickListener {
            binding.layoutHintDialog.visibility = View.VISIBLE
            binding.textDelivery.isSelected = true
            lifecycleScope.launch(Dispatchers.IO) {
                hideHintDialog()
            }
        }

        binding.btnSetting.setOnClickListener {
            // When the dialog reports that the setting is done, the interval sentence is rebuilt
            // from the newly saved preference.
            with(DialogDeliverySetting()) {
                show(supportFragmentManager, "DialogSettingReview")
                setSettingDoneListener {
                    initSettingTime()
                }
            }
        }

        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGameActivity(this)
            EventLogger.sendEventLog("start_game_from_preview_match")
        }

        // The event name comes from the first origin extra that is true, checked in the order
        // delivery, notification, icon. If none is true, the default name is used.
        binding.containerBottom.txtBtnDone.setOnClickListener {
            val eventLogString =
                if (intent.getBooleanExtra("from_delivery", false)) {

                    // 사용자가 미루기를 눌렀을 경우 ...
                    // 그리고 아직 시간이 deliver 시간보다 적을 경우 ...

                    while (PreferenceUtils.getPreviewMatchDeliveryTime() <= System.currentTimeMillis()) PreferenceUtils.setPreviewMatchDeliveryTime(PreferenceUtils.getPreviewMatchDeliveryTime() + PreferenceUtils.getPreviewMatchingGameInterval())
                    "preview_delivery_match_done"
                }
                else if (intent.getBooleanExtra("from_noti", false))
                    "preview_noti_match_done"
                else if (intent.getBooleanExtra("from_icon", false))
                    "preview_icon_match_done"
                else
                    "preview_match_done"

            EventLogger.sendEventLog(eventLogString)
            // After the ad, finish(false) returns RESULT_OK without end_game_id, so leaving by
            // this button is not reported as a finished game.
            showNativeAd("preview_match_done", R.raw.matching_game_postpone, null, "", false, { _ ->
                finish(false)
            })
        }

        // User responce Sound Setting button
        binding.btnResponseSound.setOnClickListener {
            // Flips the flag and persists it, and userSoundSetting then swaps the icon to match.
            if (isUserOnResponseSound) {
                isUserOnResponseSound = false
                SharedPreferenceManager.putBoolean(USER_SETTING_RESPONSE_MATCHING_GAME, isUserOnResponseSound)
            } else {
                isUserOnResponseSound = true
                SharedPreferenceManager.putBoolean(USER_SETTING_RESPONSE_MATCHING_GAME, isUserOnResponseSound)
            }

            userSoundSetting()
        }

        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("preview_bottom_close")
            // Cancels the result and closes every activity in this task's affinity stack, not just
            // this screen.
            setResult(RESULT_CANCELED)
            finishAffinity()
        }

        // The play-game button appears only when the game feature is enabled for this app name.
        binding.containerBottom.btnPlayGame.visibility = View.VISIBLE.takeIf { isGameFeatureEnabled(AppManager.constants.appName) } ?: View.GONE
        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
                // collectLatest drops an unfinished handler when a newer value arrives.
                lottieAnimationFlow().flowWithLifecycle(lifecycle).collectLatest {
                    playGameAnimation(it.toInt())
                }
            }
        }
    }

    @SuppressLint("RestrictedApi", "UseCompatLoadingForDrawables")
    fun observeContent() {
        // Each emission rebuilds every row from scratch. An empty list closes the screen through
        // finish(false), so no end game id is returned.
        viewModel.getContent().observe(this@PreviewMatchingActivity, { data ->
            if (data.isEmpty()) {
                finish(false)
                return@observe
            }

            binding.layoutMainProblem.removeAllViews()
            inflateviewList.clear()
            problemCount = 0

            // Each row shows the meaning at data[index] next to the shuffled word at the same
            // index, so a correct pair usually lies across two different rows.
            val shuffledMainContent = viewModel.getShuffledMainContent()
            data.forEachIndexed { index, item ->
                problemCount++
                val shuffledItems: List<PreviewMatchingGameData>? = shuffledMainContent.value
                val containerView: ItemMatchingGameBinding = inflateProblemLayout(item, shuffledItems?.get(index), index)
                inflateviewList.add(containerView)
                binding.layoutMainProblem.addView(containerView.root)
            }
            // The count banner is skipped only when the solve count is exactly 0, and a null count
            // still shows it. After the scale-in animation ends, the text slides on y from 100 to
            // 0 over 1000 ms.
            val count = viewModel.getSolveCount().value
            if (count == null || count != 0) {
                val anim = AnimationUtils.loadAnimation(
                    this,
                    R.anim.ani_flag_wide_match_fast
                )
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }
                    override fun onAnimationEnd(p0: Animation?) {
                        val obj_upgradeY = ObjectAnimator.ofFloat(binding.textItemCount, "y", 100F, 0F)

                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(obj_upgradeY) //동시 제어
                        animatorSet.duration = 1000 //시간
                        animatorSet.start()
                    }
                    override fun onAnimationRepeat(p0: Animation?) {
                    }
                })
                binding.textItemCount.visibility = View.VISIBLE
                binding.textItemCount.text = getString(R.string.txt_next_word_count, data.size)
                binding.textItemCount.startAnimation(anim)
            }
        })
    }

    /**
     * Builds one row and wires all of its listeners to this row's index, word id and meaning, so
     * every closure captures values fixed at inflation time.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun inflateProblemLayout(
        gamedata: PreviewMatchingGameData,
        shuffledMainContent: PreviewMatchingGameData?,
        index: Int): ItemMatchingGameBinding {

        val containerView: ItemMatchingGameBinding = ItemMatchingGameBinding.inflate(
            layoutInflater
        )

        // Forcing left-to-right and fixed side margins keeps the word on the left and the meaning
        // on the right, even in right-to-left locales.
        containerView.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        (containerView.btnMatchContent.layoutParams as ConstraintLayout.LayoutParams).setMargins(UiUtil.dpToPx(10), UiUtil.dpToPx(8), 0, 0)
        (containerView.btnMatchMean.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, UiUtil.dpToPx(8), UiUtil.dpToPx(10), 0)

        containerView.layoutMylistBtnMother.visibility = View.GONE

        // When no shuffled item exists for this index, the word stays blank and the id stays 0.
        // The row's status buttons then look up id 0, and its word tag is left unset.
        var word = ""
        var itemId = 0

        if (shuffledMainContent != null) {
            itemId = shuffledMainContent.id
            word = TagsHandler.plainTags(shuffledMainContent.word)
            containerView.textMatchContent.text = word
            containerView.textMatchContent.tag = shuffledMainContent.id
            updateButtons(containerView, shuffledMainContent.id)

            containerView.textMatchContentCategory.visibility = View.VISIBLE
            containerView.textMatchContentCategory.text = shuffledMainContent.category + " - " + shuffledMainContent.subCategory
        }

        if (viewModel.getBigLanguage()) {
            // The 0.8 multiplier packs the lines of larger scripts more tightly.
            containerView.textMatchMean.setLineSpacing(0f, 0.8f)
        }

        // Tag markup is rendered as formatting when text-to-speech is disabled, and it is stripped
        // to plain text otherwise.
        containerView.textMatchMean.text = if(AppManager.constants.ttsDisabled) TagsHandler.applyTags(gamedata.content) else TagsHandler.plainTags(gamedata.content)

        // ---- 애니메이션 이벤트 ----
        containerView.lottieContent2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                containerView.btnMatchContent.isClickable = false
            }

            override fun onAnimationEnd(p0: Animator) {
                containerView.lottieContent2.visibility = View.GONE
                containerView.btnMatchContent.isClickable = true
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        containerView.lottieContent.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                containerView.btnMatchContent.isClickable = false
            }

            // After the word's selection animation ends, the pending pair is judged. test_mode
            // always takes the wrong-match path.
            override fun onAnimationEnd(p0: Animator) {

                containerView.lottieContent.visibility = View.GONE
                containerView.btnMatchContent.isClickable = true

                if (intent.getBooleanExtra("test_mode", false)) {

                    // 무조건 틀리게 하기
                    playSoundPoolWithCoroutine(1)
                    containerView.textMatchContent.startAnimation(wrongAnim)
                    doVibrate()
                    viewModel.wrongMatch(containerView.btnMatchContent, containerView.btnMatchMean)
                } else {
                    // When the view model returns true, this plays sound 0 and checks for
                    // completion. When it returns false, this plays sound 2 and runs the selection
                    // animation. Only the word side redraws the status icons after this check.
                    val checkBoolean = viewModel.correctMatch(this@PreviewMatchingActivity)
                    updateButtons(containerView, containerView.textMatchContent.tag as Int)

                    if (checkBoolean) {
                        playSoundPoolWithCoroutine(0)

                        if (checkSolveAllProblem()) {
                            continueWithAds()
                        }
                    } else {
                        playSoundPoolWithCoroutine(2)
                        containerView.textMatchContent.startAnimation(selectAnim)
                    }
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        containerView.lottieMean.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                containerView.btnMatchMean.isClickable = false
            }

            // Mirrors the word side's end handler but does not redraw the status icons afterwards.
            override fun onAnimationEnd(p0: Animator) {
                containerView.lottieMean.visibility = View.GONE
                containerView.btnMatchMean.isClickable = true
                if (intent.getBooleanExtra("test_mode", false)) {
                    playSoundPoolWithCoroutine(1)
                    containerView.textMatchContent.startAnimation(wrongAnim)
                    doVibrate()
                    viewModel.wrongMatch(containerView.btnMatchContent, containerView.btnMatchMean)
                } else {
                    val checkBoolean = viewModel.correctMatch(this@PreviewMatchingActivity)

                    if (checkBoolean) {
                        playSoundPoolWithCoroutine(0)
                        if (checkSolveAllProblem()) {
                            continueWithAds()
                        }
                    } else {
                        playSoundPoolWithCoroutine(2)
                        containerView.textMatchContent.startAnimation(selectAnim)
                    }
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        containerView.lottieMean2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                containerView.btnMatchMean.isClickable = false
            }

            override fun onAnimationEnd(p0: Animator) {
                containerView.lottieMean2.visibility = View.GONE
                containerView.btnMatchMean.isClickable = true
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })


        // ---- 클릭 이벤트 ----

        containerView.btnMatchContent.setOnClickListener {
            // Resetting both word-side animations to progress 0 makes each tap replay from the
            // start rather than resume partway.
            containerView.lottieContent.progress = 0f
            containerView.lottieContent2.progress = 0f
            containerView.lottieContent.visibility = View.VISIBLE

            startAnimationWithCoroutine(containerView.lottieContent)
            playSoundPoolWithCoroutine(3)
            val item = WordBitItemManger.findItem(itemId)
            // Speech uses the stored item's content when the id resolves, and otherwise falls back
            // to the plain word shown on the button.
            val ttsText = item?.content ?: word
            if (!AppManager.constants.ttsDisabled) {
                playTTSWithCoroutine(ttsText)
            }
            viewModel.nowSelectContentWord = shuffledMainContent?.content
            // 유저가 단어 클릭했당
            viewModel.userDoingSelectBtn(index, null)
        }

        containerView.btnMatchMean.setOnClickListener {
            containerView.lottieMean.progress = 0f
            containerView.lottieMean2.progress = 0f
            containerView.lottieMean.visibility = View.VISIBLE
            startAnimationWithCoroutine(containerView.lottieMean)
            playSoundPoolWithCoroutine(3)
            viewModel.nowSelectMeanWord = gamedata.content
            // Records the meaning side by row index, with the word side left null.
            viewModel.userDoingSelectBtn(null, index)
        }

        // Levels 1, 2 and 3 correspond to the unknown, uncertain and known images, as read back in
        // updateButtons. A selected level is removed, and an unselected one is added only if the
        // item is found.
        containerView.btnMatchContentUnknown.setOnClickListener {
            UiUtil.anim(containerView.imgMatchContentUnknown)
            if (containerView.imgMatchContentUnknown.isSelected) {
                EditedDataManager.remove(1, itemId)
                EventLogger.sendEventLog("action_click_delete_unknown")
            } else {
                WordBitItemManger.findItem(itemId)?.let { item ->
                    EditedDataManager.add(1, item)
                    EventLogger.sendEventLog("action_click_add_unknown")
                }
            }
            // Re-reading the saved status afterwards lights at most one of the three level images.
            updateButtons(containerView, itemId)
        }

        containerView.btnMatchContentUncertain.setOnClickListener {
            UiUtil.anim(containerView.imgMatchContentUncertain)
            if (containerView.imgMatchContentUncertain.isSelected) {
                EditedDataManager.remove(2, itemId)
                EventLogger.sendEventLog("action_click_delete_uncertain")
            } else {
                WordBitItemManger.findItem(itemId)?.let { item ->
                    EditedDataManager.add(2, item)
                    EventLogger.sendEventLog("action_click_add_uncertain")
                }
            }
            updateButtons(containerView, itemId)
        }

        containerView.btnMatchContentKnown.setOnClickListener {
            UiUtil.anim(containerView.imgMatchContentKnown)
            if (containerView.imgMatchContentKnown.isSelected) {
                EditedDataManager.remove(3, itemId)
                EventLogger.sendEventLog("action_click_delete_known")
            } else {
                WordBitItemManger.findItem(itemId)?.let { item ->
                    EditedDataManager.add(3, item)
                    EventLogger.sendEventLog("action_click_add_known")
                }
            }
            updateButtons(containerView, itemId)
        }


        containerView.btnMatchContentBookmark.setOnClickListener {
            // The bookmark image takes the state returned by toggleFavorite rather than flipping
            // its own selection.
            WordBitItemManger.findItem(itemId)?.let { item ->
                val enable = EditedDataManager.toggleFavorite(item)
                UiUtil.anim(containerView.imgMatchContentBookmark)
                containerView.imgMatchContentBookmark.isSelected = enable
            }
        }

        return containerView
    }

    /**
     * Clears all four images first, then lights the level that getStatus reports, and any other
     * status lights none of them. The bookmark state is read separately from the favorite level.
     */
    fun updateButtons(view: ItemMatchingGameBinding, itemId: Int) {
        view.imgMatchContentUncertain.isSelected = false
        view.imgMatchContentBookmark.isSelected = false
        view.imgMatchContentKnown.isSelected = false
        view.imgMatchContentUnknown.isSelected = false

        when (EditedDataManager.getStatus(itemId)) {
            1 -> {
                view.imgMatchContentUnknown.isSelected = true
            }
            2 -> {
                view.imgMatchContentUncertain.isSelected = true
            }
            3 -> {
                view.imgMatchContentKnown.isSelected = true
            }
        }
        view.imgMatchContentBookmark.isSelected = EditedDataManager.isContained(EditedItems.Level.favorite, itemId)
    }

    fun playSoundPoolWithCoroutine(n : Int) {
        // Plays at full volume, with priority 0, no loop and normal rate. Once the pool is null,
        // whether after destruction or after a failed setup, nothing plays.
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                soundPool?.let { soundPool ->
                    val soundId = soundIds[n]
                    soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
                }
            }
        }
    }

    /**
     * Chooses the completion event by origin, in the same order as the done button, and advances
     * the delivery time the same way. After the ad, checkEndGame finishes with end_game_id.
     */
    fun continueWithAds() {
        val eventKey =
            if (intent.getBooleanExtra("from_delivery", false)) {

                while (PreferenceUtils.getPreviewMatchDeliveryTime() <= System.currentTimeMillis()) PreferenceUtils.setPreviewMatchDeliveryTime(PreferenceUtils.getPreviewMatchDeliveryTime() + PreferenceUtils.getPreviewMatchingGameInterval())

                "delivery_preview_match_complete"
            }
            else if (intent.getBooleanExtra("from_noti", false))
                "noti_preview_match_complete"
            else if (intent.getBooleanExtra("from_icon", false))
                "icon_preview_match_complete"
            else
                "preview_match_complete"

        EventLogger.sendEventLog(eventKey)
        playTTSWithCoroutine("")
        showNativeAd("preview_match_complete", R.raw.match_finish_lottie, null, "", false, { _ ->
            checkEndGame()
        })
    }


    /**
     * Gives one 500 ms vibration, getting the vibrator from VibratorManager on API 31 and later
     * and from the older service before that.
     */
    fun doVibrate() {
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator!!.vibrate(500)
        }
    }

    /**
     * Routes every plain finish() call, including the one in checkEndGame, to the variant that
     * reports end_game_id.
     */
    override fun finish() {
        finish(true)
    }

    /**
     * Always sets RESULT_OK with delivery_done set to true, and adds the view model's lastId only
     * for a finished game.
     */
    fun finish(isEndGame: Boolean) {
        val resultIntent = Intent()

        if (isEndGame) resultIntent.putExtra("end_game_id", viewModel.lastId)
        resultIntent.putExtra("delivery_done", true)
        setResult(RESULT_OK, resultIntent)

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_preview_matching_game
        )
        // Lets layout bindings that take LiveData follow this activity's lifecycle.
        binding.lifecycleOwner = this
        // The view model must exist before initView, which observes its solve count.
        viewModel = ViewModelProvider(this).get(PreviewViewModel::class.java)

        // --------------------------- view (xml) ----------------------------------
        initView()

        // ---------------------------------- view model (vm) ------------------------------
        observeContent()

        // ------------------------------- click listener --------------------------
        clickListener()
        getEventFlow()

        // 전송할 아이템 리스트를 불러옴
        if (intent.hasExtra("cur_idx")) {
            val deliveryCount = intent.getIntExtra("cur_idx", 0)
            CLog.d("DEVLOG", "cur idx -> $deliveryCount")
            viewModel.getPreviewMatchingData(deliveryCount)
        }

        prepareSoundPool()
        preloadAds() // 미리 3개의 게임 완료 광고를 미리 로드합니다 .

        // The four callbacks show the banner, hide it, wire its close button, and wire a tap that
        // opens AlphaCrossActivity. Both wired actions hide the banner at once and reset the
        // banner state on the IO dispatcher.
        checkTimeAttackNewSeasonBanner(lifecycleScope, this, {
            binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE
        }, {
            binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
        }, {
            binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                EventLogger.sendEventLog("time_attack_new_season_banner_close")
                lifecycleScope.launch(Dispatchers.IO) {
                    resetSeasonBannerOnClose()
                }
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
            }
        }, {
            binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                EventLogger.sendEventLog("time_attack_new_season_banner_click")
                lifecycleScope.launch(Dispatchers.IO) {
                    resetSeasonBannerOnClick()
                }

                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                startActivity(Intent(this, AlphaCrossActivity::class.java))
            }
        })


        updateBannerBottom(binding.fieldRoot, binding.adView.root.id, binding.fieldContent.id)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Zeroing the ids and nulling the pool after release turn any later sound request into a
        // no-op.
        for (i in soundIds.indices) {
            soundIds[i] = 0
        }
        soundPool?.release()
        soundPool = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a changed interval shows up after returning from
        // elsewhere.
        initSettingTime()

        if (!Utils.hasOverlay(this)) {
            // Closing the restriction panel sets a one-time pass, so the next resume without
            // overlay permission skips the panel once and clears the pass.
            if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
            } else {
                EventLogger.sendEventLog("show_restrict")

                binding.fieldRestrictMode.root.visibility = View.VISIBLE
                // The text variant depends on whether exactly one permission is still missing.
                binding.fieldRestrictMode.textDesc.text = getString(
                    if (Utils.remainPermissionCount(this) == 1) R.string.txt_limit_mode_desc else R.string.txt_limit_mode_two_desc
                )
                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")

                    startPermissionRequest(PreviewMatchingActivity::class.java.name)
                }

                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    startPermissionRequest(PreviewMatchingActivity::class.java.name)
                }
            }

        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        EventLogger.sendEventLog("preview_match_leave")
    }

    /**
     * The empty body does not call super, so the back button does nothing and the screen closes
     * only through the done button, the slider, or completion.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

    }


    /**
     * Speech is gated by the same flag as the sound effects and runs on the IO dispatcher.
     */
    fun playTTSWithCoroutine(ttsData: String) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                playTts(ttsData)
            }
        }
    }

    /**
     * The pool plays at most four sounds at once, using media usage with sonification content. Any
     * exception during setup is ignored.
     */
    fun prepareSoundPool() {
        try {
            val audioAttributes: AudioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

            this.soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(4)
                .build()

            // The add order fixes the indices that playSoundPoolWithCoroutine uses. Reordering
            // these lines changes which sound each caller hears.
            this.soundIds.add(soundPool!!.load(this, R.raw.match_right_clear, 1))
            this.soundIds.add(soundPool!!.load(this, R.raw.match_wrong_answer, 1))
            this.soundIds.add(soundPool!!.load(this, R.raw.match_right_answer3, 1))
            this.soundIds.add(soundPool!!.load(this, R.raw.match_click, 1))
        } catch (ignored: java.lang.Exception) {
        }
    }


    /**
     * Starts the animation on the main dispatcher even when the caller runs elsewhere.
     */
    fun startAnimationWithCoroutine(animation: LottieAnimationView) {
        lifecycleScope.launch(Dispatchers.Main) {
            //함수의 시작 부분이 Main Dispatcher에서 실행됩니다.
            //이 부분은 애니메이션을 실행하는 부분입니다.
            animation.playAnimation()
        }
    }

    /**
     * Collects the view model's event flow into a PreviewEventCollector bound to this activity.
     */
    fun getEventFlow() {
        Extensions.launchOnLifecycle(this) {
            viewModel.flowEvent.collect(PreviewEventCollector(this@PreviewMatchingActivity))
        }
    }

    /**
     * The dialog lists the shuffled words with their meanings and ids. When it is dismissed with
     * an id, ContentPopupActivity opens for that item through activityResult, whose callback
     * redraws the status icons.
     */
    fun showHintDialog() {
        // 단어 목록을 표시하는 다이얼로그를 띄운다.
        val items = arrayListOf<MatchingGameData>()
        viewModel.getShuffledMainContent().value?.forEach { item ->
            items.add(MatchingGameData(
                item.word,
                item.content,
                item.id
            ))
        }

        val dialog = DialogMatchHint(items).apply {
            this.addDismissListener {
                val bundle = Bundle().apply {
                    putInt("item_id", it)
                    putInt("icon", R.drawable.menu_bookmark_icon)
                    putString("stage", "preview_game_correct")
                }

                val intent = Intent(this@PreviewMatchingActivity, ContentPopupActivity::class.java)
                intent.putExtras(bundle)
                activityResult.launch(intent)
            }
        }
        dialog.show(supportFragmentManager, "DialogMatchHintSelect")
    }

    fun userSoundSetting() {
        if (isUserOnResponseSound) {
            binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
        } else {
            binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
        }
    }

    /**
     * Waits 300 ms off the main thread, then on the main thread plays sound 1, shakes the row's
     * word button and vibrates, and finally resets the wrong match back on the IO dispatcher.
     */
    fun wrongEvent(problemIndex: Int) {
        EventLogger.sendEventLog("preview_match_wrong")

        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)

            withContext(Dispatchers.Main) {
                playSoundPoolWithCoroutine(1)
                // getOrNull ignores out-of-range indices. For example, noHeartAd passes 3, which
                // shakes no button when there are only three rows (indices 0 to 2).
                inflateviewList.getOrNull(problemIndex)?.btnMatchContent?.startAnimation(wrongAnim)
                doVibrate()
            }
            resetWrongMatch()
        }
    }

    /**
     * Shows the dim layer and a full or empty heart animation, then hands off to wrongEvent when
     * it ends.
     */
    fun heartLottie(isFull : Boolean, wrongIndex : Int) {
        binding.lottiePreviewMatch.visibility = View.VISIBLE
        binding.layoutDeem.visibility = View.VISIBLE
        binding.lottieWrongStart.visibility = View.GONE

        // Clearing old listeners first stops the handlers of earlier calls from stacking and
        // firing wrongEvent more than once.
        binding.lottiePreviewMatch.removeAllAnimatorListeners()
        if (isFull) {
            binding.lottiePreviewMatch.setAnimation(R.raw.preview_heart_full)
        }else {
            binding.lottiePreviewMatch.setAnimation(R.raw.preview_heart_unable)
        }

        binding.lottiePreviewMatch.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.layoutDeem.visibility = View.GONE
                binding.lottiePreviewMatch.visibility = View.GONE
                wrongEvent(wrongIndex)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        startAnimationWithCoroutine(binding.lottiePreviewMatch)
    }

    fun noHeartAd() {
        EventLogger.sendEventLog("preview_match_empty_heart")

        // Writes three hearts both before the heal ad and in its callback. After the ad, it plays
        // the full-heart animation, then releases and preloads the heal ad so it is ready next
        // time.
        SharedPreferenceManager.putInt(USER_HEART_COUNT, 3)
        showNativeAd("preview_match_heal", R.raw.preview_three_wrong, null, "", false, { _ ->
            SharedPreferenceManager.putInt(USER_HEART_COUNT, 3)
            heartLottie(true, 3)
            releaseAd("preview_match_heal")
            preloadAd("preview_match_heal")
        })
    }

    companion object {
        private const val USER_SETTING_RESPONSE_MATCHING_GAME = "USER_SETTING_RESPONSE_MATCHING_GAME"
        private const val USER_SETTING_MYLIST_VISBIBLE = "USER_SETTING_MYLIST_VISBIBLE"
        private const val USER_HEART_COUNT = "USER_HEART_COUNT"
        private const val LAST_HEART_TIME = "LAST_HEART_TIME"
        /**
         * Returns the preference key string, not the stored number of hearts.
         */
        fun getUserHeartCount(): String {
            return USER_HEART_COUNT
        }
    }
}
