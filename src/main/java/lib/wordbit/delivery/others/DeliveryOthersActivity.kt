/*
 * Shows one delivered category item at a time in a fragment container and picks the fragment from
 * the item's uiType. onCreate reads either a JSON list (KEY_DAILY_OTHERS) or a single JSON item
 * (KEY_FRAGMENT) from the intent, shows the first item's fragment and then gives the items to the
 * view model. After that the view model drives the screen: its content LiveData fills the header,
 * its step LiveData switches the Today Talk buttons, and its flowEvent emits finish, ad and dialog
 * events that handleEvent turns into ads, fragment swaps or finishing. Counters in shared
 * preferences limit how often the unit Lottie, the message bubble and the game tooltip appear.
 */
package lib.wordbit.delivery.others

import android.animation.Animator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.concurrent.CancellationException
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.databinding.ActivityDeliveryOthersBinding
import lib.wordbit.delivery.DialogSelectList
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.games.playGameAnimation
import lib.wordbit.lockservice.CongratulationReceiver
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.UiUtil

/**
 * Shows delivered category items, each in one of five fragment layouts chosen by uiType. The
 * screen adds prev/next navigation, ads after every few moves and a two-step flow for Today Talk.
 */
class DeliveryOthersActivity : LockScreenActivity() {

    /**
     * Set in onCreate before any other method runs; every view access in this class goes through
     * it.
     */
    lateinit var binding: ActivityDeliveryOthersBinding
    /**
     * Category row for the first delivered item, used only by initUI to set prev/next visibility;
     * it stays null when the intent has neither extra or the list is empty.
     */
    var categoryModel: Hashtable<String, String>? = null
    /**
     * Counts prev and next taps together for this activity instance only; it is not persisted, so
     * it starts again at 0 when the activity is recreated.
     */
    var moveCount = 0
    /**
     * Built in onCreate and released and nulled in onDestroy, so the safe call in playRightSound
     * does nothing once the activity is destroyed.
     */
    var soundPool: SoundPool? = null
    /**
     * Id returned by SoundPool.load in onCreate; it stays null only if soundPool was null there.
     */
    var sampleId: Int? = null
    /**
     * Comes from ViewModelProvider, so it outlives configuration changes while this activity
     * instance does not.
     */
    lateinit var viewModel: DeliveryOthersViewModel

    /**
     * Mirrors only the next arrow in right-to-left layouts; the prev button is left as laid out.
     */
    private fun applyTheme() {
        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.btnNext.scaleX = -1f
        }
    }

    /**
     * Receives every event collected in registerFlow and turns it into an ad, a finish or the unit
     * selection dialog.
     */
    private fun handleEvent(event: DeliveryOthersViewModel.Event) {
        when (event) {
            is DeliveryOthersViewModel.Event.FinishEvent -> {
                EventLogger.sendEventLog("delivery_${event.value}_finish")
                // With an ad, finish waits for the ad's close callback, so the screen stays up
                // until the ad is dismissed. Either way the overridden finish reports RESULT_OK.
                if (event.showAd) {
                    showNativeAd(
                        "delivery_${event.value}",
                        onClosedFunction = { finish() }
                    )
                } else {
                    finish()
                }
            }

            is DeliveryOthersViewModel.Event.AdEvent -> {
                // The key matches one of the two ads preloaded in replaceFragment: value 3 with
                // type "move" gives "delivery_3_move", and value 3 with a blank type gives
                // "delivery_3".
                val key = if (event.type.isNotBlank()) {
                    "delivery_${event.value}_${event.type}"
                } else {
                    "delivery_${event.value}"
                }
                CLog.e("JDI_0404", "action : $key")

                // A category ad (empty type) re-shows the current item's fragment and asks the
                // view model for the next category without moving. A typed ad, such as the move
                // ad, instead releases its key and preloads it again so the next move ad is ready.
                showNativeAd(
                    adType = key,
                    onClosedFunction = {
                        if (event.type.isEmpty()) {
                            // getOrNull skips the fragment swap when currentIndex is outside
                            // mList.
                            viewModel.mList.getOrNull(viewModel.currentIndex)?.let { data ->
                                replaceFragment(data)
                            }
                            viewModel.loadNextCategory(moveToNext = false)
                        } else {
                            // The used ad is released before a new one is requested under the same
                            // key.
                            this@DeliveryOthersActivity.releaseAd("delivery_${event.value}_${event.type}")
                            preloadAd("delivery_${event.value}_${event.type}")
                        }
                    }
                )
            }

            is DeliveryOthersViewModel.Event.DialogEvent -> {
                // Opens the same unit selection dialog as tapping containerUnit2.
                showSelection()
            }
        }
    }

    /**
     * Collects view model events through Extensions.launchOnLifecycle. It needs viewModel to be
     * assigned first, which is why onCreate calls it after ViewModelProvider.
     */
    private fun registerFlow() {
        Extensions.launchOnLifecycle(this) {
            viewModel.flowEvent.collect { event ->
                handleEvent(event)
            }
        }
    }

    /**
     * Wires every click handler on the screen and starts the game button animation. onCreate calls
     * it once, after the intent has been parsed.
     */
    private fun initListener() {
        // Postpone: it cancels the congratulation alarm, marks the result as cancelled and calls
        // finishAffinity, which also finishes the activities below this one in its task that share
        // its affinity.
        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("delivery_other_bottom_close")
            val item = viewModel.content.value
            EventLogger.sendEventLog("delivery_${item?.get("category_code")}_postpone")

            EventLogger.sendEventLog("action_slide_postpone")

            CongratulationReceiver.cancelAlarmManager()
            setResult(Activity.RESULT_CANCELED)
            finishAffinity()
        }

        // Shared by Next and Done. When the content has no category_code, category falls back to
        // "1", and that value drives both the notification id and the Today Talk check.
        val listener: (View) -> Unit = { v ->
            val item = viewModel.content.value
            val deliverymodelCategory = item?.get("category_code")
            val category = deliverymodelCategory ?: "1"

            if (intent.getBooleanExtra("from_noti", false)) {
                // When the code is missing, the logged event ends with the literal text "null".
                val item = viewModel.content.value
                val categoryCode = item?.get("category_code") ?: "null"
                EventLogger.sendEventLog("noti_delivery_done_$categoryCode")
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(
                DeliveryAlarmReceiver.notificationIdBase + (category.toIntOrNull() ?: 0)
            )
            if (category.toInt() == TODAY_TALK && viewModel.step.value == STEP_ONE) {
                talkNextStepTwo(false)
            } else {
                viewModel.categoryDone()
            }
        }
        // Both buttons share one listener; dialogStepObserve decides which of them is visible.
        binding.containerBottom.txtBtnNext.onThrottleClick(listener)
        binding.containerBottom.txtBtnDone.onThrottleClick(listener)
        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGameActivity(this)
            EventLogger.sendEventLog("start_game_from_deliveryothers")
        }

        // Only acts while a DeliveryTalkFragment is shown. Each tap stores the next integer after
        // the current talk position. TALK_POS_RANDOM wraps back to TALK_POS_DOWN, and a missing
        // value is read as TALK_POS_DOWN.
        binding.btnTalkType.setOnClickListener {
            val fragment =
                supportFragmentManager.findFragmentById(binding.containerFragment.id)
            if (fragment is DeliveryTalkFragment) {

                CLog.d("GHLEE", "선택됨")
                var index =
                    SharedPreferenceManager.getInt(
                        DeliveryTalkFragment.KEY_TALK_POS,
                        DeliveryTalkFragment.TALK_POS_DOWN
                    )
                if (index == DeliveryTalkFragment.TALK_POS_RANDOM) {
                    SharedPreferenceManager.setInt(
                        DeliveryTalkFragment.KEY_TALK_POS,
                        DeliveryTalkFragment.TALK_POS_DOWN
                    )
                } else {
                    SharedPreferenceManager.setInt(
                        DeliveryTalkFragment.KEY_TALK_POS,
                        ++index
                    )
                }
                setTalkIcon()
                // The fragment re-reads its difficulty button after the preference changes.
                fragment.updateDifficultyButton()
            }
        }
        // Same dialog as the view model's DialogEvent.
        binding.containerUnit2.setOnClickListener {
            showSelection()
        }

        binding.btnSetting.setOnClickListener {
            showDeliverySettingDialog()
        }


        // The log key uses the category of the item shown before the move, because content is read
        // before loadPrevIndex.
        binding.btnPrev.setOnClickListener {
            val item = viewModel.content.value
            val deliverymodelCategory = item?.get("category_code")
            EventLogger.sendEventLog("delivery_btn_prev")
            EventLogger.sendEventLog("delivery_${deliverymodelCategory}_btn_prev")

            viewModel.loadPrevIndex()

            // Prev and next share the counter, so with the default DELIVERY_MOVE_COUNT of 2, an ad
            // is requested on the 2nd, 4th and 6th move in any mix of directions.
            moveCount++
            if (moveCount > 0) {
                if (moveCount % SharedPreferenceManager.getInt("DELIVERY_MOVE_COUNT", 2) == 0) {
                    viewModel.requestAd()
                }
            }
        }
        // Mirrors the prev handler. The category logged is the one being left, and the same shared
        // counter decides when to request an ad.
        binding.btnNext.setOnClickListener {
            val item = viewModel.content.value
            val deliverymodelCategory = item?.get("category_code")

            EventLogger.sendEventLog("delivery_btn_next")
            EventLogger.sendEventLog("delivery_${deliverymodelCategory}_btn_next")

            viewModel.loadNextIndex()

            CLog.e("MoveCount: ${moveCount}")
            moveCount++
            if (moveCount > 0) {
                if (moveCount % SharedPreferenceManager.getInt("DELIVERY_MOVE_COUNT", 2) == 0) {
                    viewModel.requestAd()
                }
            }
        }
        // Only acts while a DeliveryTalkFragment is shown. Difficulty cycles EASY to NORMAL to
        // HARD and back to EASY. A value outside these three is written back unchanged.
        binding.layoutButtonDifficulty.setOnClickListener {
            val fragment =
                supportFragmentManager.findFragmentById(binding.containerFragment.id)
            if (fragment is DeliveryTalkFragment) {
                var select = QuizUtil.difficulty
                if (select == QuizUtil.Difficulty.EASY) {
                    select = QuizUtil.Difficulty.NORMAL
                } else if (select == QuizUtil.Difficulty.NORMAL) {
                    select = QuizUtil.Difficulty.HARD
                } else if (select == QuizUtil.Difficulty.HARD) {
                    select = QuizUtil.Difficulty.EASY
                }
                QuizUtil.setDifficulty(select)
                updateDifficultyViews()
                fragment.updateDifficultyButton()
            }
        }

        // Visibility and animation both follow the same isGameFeatureEnabled check.
        binding.containerBottom.btnPlayGame.visibility =
            if (isGameFeatureEnabled(AppManager.constants.appName)) View.VISIBLE else View.GONE
        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                // flowWithLifecycle collects only while the activity is at least STARTED.
                // collectLatest drops an unfinished playGameAnimation when a newer value arrives.
                lottieAnimationFlow().flowWithLifecycle(lifecycle).collectLatest { value ->
                    binding.containerBottom.btnPlayGame.playGameAnimation(value)
                }
            }
        }
    }


    /**
     * Runs on every content change, meaning each time the view model moves to another item, and
     * rebuilds the header for that item. Null content is ignored.
     */
    fun observeView() {
        viewModel.content.observe(this) { item ->
            if (item == null) return@observe
            val deliverymodelCategory = item["category_code"]

            // The source is logged again for every item shown, not just once per launch, based on
            // the extra that started the activity.
            if (intent.hasExtra(KEY_DAILY_OTHERS)) {
                EventLogger.sendEventLog("delivery_${deliverymodelCategory}_from_auto")
            } else {
                EventLogger.sendEventLog("delivery_${deliverymodelCategory}_from_user")
            }

            deliverymodelCategory?.let {
                val table: Hashtable<String, String> =
                    UserDBHelper.getInstance().selectCategoryInfo(it)
                binding.txtDeliveryTime.text = table["default_time"]
            }

            binding.txtCategoryTitle.text = item["category_name"]

            CLog.d("GHLEE", "table $item")

            // The position inside the unit falls back to 0 when DeliveryDataManager has no index
            // or the codes are not numeric.
            val unitIndex = DeliveryDataManager.getUnitCurrentIndex(
                item["unit_code"]?.toIntOrNull(),
                item["ID"]?.toIntOrNull()
            ) ?: 0

            // A missing unit_is_show counts as "1". The unit line shows index over count:
            // unitIndex 4 with item_count_unit "30" gives "4/30", and a missing count gives "4/".
            if ((item["unit_is_show"] ?: "1") == "1") {
                binding.containerUnit.visibility = View.VISIBLE
                binding.txtUnitIndex.visibility = View.GONE

                binding.txtUnitTitle.text = item["unit_name"]
                binding.txtUnitCount.text =
                    "$unitIndex/${item["item_count_unit"] ?: ""}"
                // Starting from 0, the hint plays for the first two items shown with a visible
                // unit. Once the counter reaches 2 it stops playing.
                val showLottie = SharedPreferenceManager.getInt(KEY_LOTTIE_TIME, 0)

                if (showLottie != 2) {
                    startLottie()
                    SharedPreferenceManager.setInt(KEY_LOTTIE_TIME, showLottie + 1)
                }
            } else {
                binding.containerUnit.visibility = View.GONE
                binding.txtUnitIndex.visibility = View.VISIBLE

                val date = item["date"]
                if (!date.isNullOrEmpty()) {
                    // The current year and a hyphen are put in front of the stored date text,
                    // formatted with the default locale.
                    val fullDate = SimpleDateFormat("yyyy-").format(Date()) + date
                    binding.txtUnitIndex.text = fullDate
                } else {
                    binding.txtUnitIndex.text =
                        "$unitIndex/${item["item_count_unit"] ?: ""}"
                }
            }
            // Today Talk items get the step observer and talk icon. All other items hide the talk
            // type and difficulty controls.
            if (deliverymodelCategory != null && deliverymodelCategory.toInt() == TODAY_TALK) {
                dialogStepObserve()
                setTalkIcon()
            } else {
                binding.layoutButtonDifficulty.visibility = View.GONE
                binding.btnTalkType.visibility = View.GONE
            }

        }
    }

    /**
     * Uses only the first item's category. A can_move of 1 shows prev/next. Any other number makes
     * them INVISIBLE, which keeps their space. A non-numeric value shows them, and a missing value
     * or null categoryModel leaves the layout default.
     */
    fun initUI() {
        categoryModel?.let {
            var canMove = 0
            it["can_move"]?.let { value ->
                try {
                    canMove = Integer.parseInt(value)
                    if (canMove == 1) {
                        binding.btnPrev.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.VISIBLE
                    } else {
                        binding.btnPrev.visibility = View.INVISIBLE
                        binding.btnNext.visibility = View.INVISIBLE
                    }
                } catch (e: Exception) {
                    binding.btnPrev.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Every finish call in this class, including the invalid-uiType path, reports RESULT_OK with
     * delivery_done true.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("delivery_done", true)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Preloads both the category ad and the move ad for this item, then swaps in the fragment
     * chosen by uiType. commitAllowingStateLoss does not throw if this runs after the state was
     * saved, for example from an ad close callback, but such a transaction can be lost if the
     * state is later restored.
     */
    fun replaceFragment(data: DeliCategoryData) {
        preloadAd("delivery_${data.categoryCode}")
        preloadAd("delivery_${data.categoryCode}_move")
        when (data.uiType) {
            UI_TYPE_1 -> {
                supportFragmentManager.beginTransaction().replace(
                    binding.containerFragment.id,
                    DeliveryFunFragment()
                ).commitAllowingStateLoss()
            }

            UI_TYPE_2 -> {
                // The step is reset to STEP_ONE before the talk fragment is shown, so every talk
                // item starts at its first step.
                viewModel.setStep(STEP_ONE)
                supportFragmentManager.beginTransaction().replace(
                    binding.containerFragment.id,
                    DeliveryTalkFragment()
                ).commitAllowingStateLoss()
            }

            UI_TYPE_3 -> {
                supportFragmentManager.beginTransaction().replace(
                    binding.containerFragment.id,
                    DeliveryPatternFragment()
                ).commitAllowingStateLoss()
            }

            UI_TYPE_4 -> {
                supportFragmentManager.beginTransaction().replace(
                    binding.containerFragment.id,
                    DeliveryFourWordFragment()
                ).commitAllowingStateLoss()
            }

            UI_TYPE_5 -> {
                supportFragmentManager.beginTransaction().replace(
                    binding.containerFragment.id,
                    DeliveryIdiomFragment()
                ).commitAllowingStateLoss()
            }

            else -> {
                // An unknown uiType shows a toast and closes the screen.
                ToastUtil.message("올바르지 않은 접근입니다.")
                finish()
            }
        }
    }

    /**
     * Runs on every resume. Without the overlay permission it shows the restrict banner, unless
     * the one-time pass was set. In that case the pass is consumed and the banner is skipped for
     * this one resume only.
     */
    override fun onResume() {
        super.onResume()

        if (!Utils.hasOverlay(this)) {
            if (SharedPreferenceManager.getBoolean(
                    "ONETIME_FREE_PASS",
                    false
                )
            ) {
                SharedPreferenceManager.setBoolean("ONETIME_FREE_PASS", false)
                return
            }

            EventLogger.sendEventLog("show_restrict")

            binding.fieldRestrictMode.root.visibility = View.VISIBLE
            binding.fieldRestrictMode.textDesc.text =
                if (Utils.remainPermissionCount(this@DeliveryOthersActivity) == 1) {
                    getString(R.string.txt_limit_mode_desc)
                } else {
                    getString(R.string.txt_limit_mode_two_desc)
                }
            binding.fieldRestrictMode.root.onThrottleClick {
                EventLogger.sendEventLog("click_restrict")
                startPermissionRequest(DeliveryOthersActivity::class.java.name)
            }
            // The pass is stored before the permission request starts, so the resume that follows
            // the request does not show the banner again.
            binding.fieldRestrictMode.btnClose.onThrottleClick {
                SharedPreferenceManager.setBoolean(
                    "ONETIME_FREE_PASS",
                    true
                )
                EventLogger.sendEventLog("click_restrict_close")
                binding.fieldRestrictMode.root.visibility = View.GONE
                startPermissionRequest(DeliveryOthersActivity::class.java.name)
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
    }

    /**
     * A missing value reads as 0. A stored value that matches none of the three positions leaves
     * the current icon unchanged.
     */
    fun setTalkIcon() {
        val type = SharedPreferenceManager.getInt(
            DeliveryTalkFragment.KEY_TALK_POS,
            0
        )
        if (type == DeliveryTalkFragment.TALK_POS_UP) {
            binding.imgTalkType.setImageResource(R.drawable.icon_talk_up)
        } else if (type == DeliveryTalkFragment.TALK_POS_DOWN) {
            binding.imgTalkType.setImageResource(R.drawable.icon_talk_down)
        } else if (type == DeliveryTalkFragment.TALK_POS_RANDOM) {
            binding.imgTalkType.setImageResource(R.drawable.random_icon)
        }
    }

    /**
     * Repeated show calls do not restart a running animation; hiding pauses it rather than
     * stopping it.
     */
    fun showScrollLottie(show: Boolean) {
        if (show) {
            binding.lottieScroll.visibility = View.VISIBLE
            if (!binding.lottieScroll.isAnimating) {
                binding.lottieScroll.playAnimation()
            }
        } else {
            binding.lottieScroll.visibility = View.GONE
            binding.lottieScroll.pauseAnimation()
        }
    }

    /**
     * Plays the unit hint twice: the first end event replays it, and the second end event hides
     * the view. index lives in this call, so each call starts its own count.
     */
    fun startLottie() {
        var index = 1
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()

        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (index == 1) {
                    index++
                    binding.lottieView.playAnimation()
                } else {
                    binding.lottieView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }

    /**
     * Shows the right or wrong overlay over the talk item and plays the correct sound only for a
     * right answer. Playback begins once the Lottie composition has loaded. The step becomes
     * STEP_TWO only when the animation ends.
     */
    fun talkNextStepTwo(isCorrect: Boolean) {
        CLog.d("GHLEE", "다음단계로 넘어가기")
        CLog.d("GHLEE", "맞췄나요 ? $isCorrect")
        binding.layoutLottieTalk.visibility = View.VISIBLE


        if (isCorrect) {
            binding.lottieTalk.setAnimation(R.raw.ox1_o)
            binding.lottieBg.setBackgroundResource(R.color.talk_right)
            playRightSound()
        } else {
            binding.lottieTalk.setAnimation(R.raw.ox1_x)
            binding.lottieBg.setBackgroundResource(R.color.talk_wrong)
        }
        binding.lottieTalk.addLottieOnCompositionLoadedListener {
            binding.lottieTalk.playAnimation()
        }

        // Next and Done are blocked while the result animation runs, so the step cannot be
        // started or finished twice. They are re-enabled only when the animation ends.
        binding.containerBottom.txtBtnNext.isClickable = false
        binding.containerBottom.txtBtnDone.isClickable = false

        binding.lottieTalk.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.setStep(STEP_TWO)
                binding.layoutLottieTalk.visibility = View.GONE
                // Removing the listeners stops this end handler from firing again on a later
                // playback.
                binding.lottieTalk.removeAllAnimatorListeners()
                binding.containerBottom.txtBtnNext.isClickable = true
                binding.containerBottom.txtBtnDone.isClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled animation removes the listeners but leaves the step unchanged and
                // Next and Done unclickable.
                binding.lottieTalk.removeAllAnimatorListeners()
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Called when the user sends the activity to the background, for example with the home button;
     * it logs which category was left.
     */
    override fun onUserLeaveHint() {
        CLog.e("onUserLeaveHint")
        val model = viewModel.content.value
        model?.let {
            EventLogger.sendEventLog("delivery_leave_" + model["category_code"])
        }
    }

    /**
     * fillAfter keeps the view in the animation's final state, and startOffset delays the start by
     * the given milliseconds. The memo field is hidden at once, while the bubble root is set to
     * GONE only when the animation ends.
     */
    fun animateDisappearTodayRecord(view: View, delay: Long) {
        val mAnim =
            AnimationUtils.loadAnimation(BaseApplication2.getAppContext(), R.anim.disappear_today_record)
        mAnim.fillAfter = true
        mAnim.startOffset = delay
        view.animation = mAnim
        view.startAnimation(mAnim)
        mAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.layoutBubbleToday.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        UiUtil.invisibleAnimation(binding.layoutBubbleToday.fieldMyMemo, 0)
    }

    /**
     * Counterpart of animateDisappearTodayRecord, without an end listener, so the bubble root's
     * visibility is not changed here.
     */
    fun animateShowTodayRecord(view: View, delay: Long) {
        val mAnim =
            AnimationUtils.loadAnimation(BaseApplication2.getAppContext(), R.anim.show_today_record)
        mAnim.fillAfter = true
        mAnim.startOffset = delay
        view.animation = mAnim
        view.startAnimation(mAnim)
        UiUtil.visibleAnimation(binding.layoutBubbleToday.fieldMyMemo, 0)
    }

    /**
     * On the first launch (counter 0) the bubble always shows. After that it shows only while
     * fewer than 3 shows are recorded and more than a day has passed since the last one. For
     * example, a count of 1 and a last show 25 hours ago shows it and stores 2.
     */
    fun bubbleSetting() {
        val key = KEY_MESSAGE_TIME
        val remainCount = SharedPreferenceManager.getInt(key, 0)
        val key2 = KEY_MESSAGE_LAST_TIME
        val lastTime = SharedPreferenceManager.getLong(key2, 0)
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - lastTime
        CLog.d("GHLEE", "KEY_MESSAGE_TIME = $remainCount")
        CLog.d("GHLEE", "diff = $diffTime")

        var show = true
        if (remainCount != 0) {
            if (remainCount >= 3) {
                show = false
            }
            if (diffTime <= oneday) {
                show = false
            }
        }
        if (!show) {
            binding.messageLayout.visibility = View.GONE
        } else {
            binding.messageLayout.visibility = View.VISIBLE

            SharedPreferenceManager.setInt(key, remainCount + 1)
            SharedPreferenceManager.setLong(key2, currentTime)
            // The bubble hides after 3 seconds; leaving lifecycleScope cancels this, so it never
            // runs after destruction.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(3000)
                binding.messageLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Plays only in normal ringer mode, so silent and vibrate stay quiet. Both volumes are 1, loop
     * 0 means no repeat, and rate 1.0 is normal speed.
     */
    private fun playRightSound() {
        val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audio.ringerMode
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            sampleId?.let { soundPool?.play(it, 1f, 1f, 1, 0, 1.0f) }
        }
    }

    /**
     * Tints only the icon for the current difficulty. onCreate and the difficulty button call it
     * after any change.
     */
    private fun updateDifficultyViews() {
        // 이전 색상 제거
        binding.iconDifficultyEasy.clearColorFilter()
        binding.iconDifficultyNormal.clearColorFilter()
        binding.iconDifficultyHard.clearColorFilter()

        // 선택된 난이도 기본적으로 셋팅
        val select = QuizUtil.difficulty
        // 선택된 난이도 색상 적용

        if (select == QuizUtil.Difficulty.EASY) {
            binding.iconDifficultyEasy.setColorFilter(
                resources.getColor(
                    R.color.statistics_bar_color,
                    null
                )
            )
        } else if (select == QuizUtil.Difficulty.NORMAL) {
            binding.iconDifficultyNormal.setColorFilter(
                resources.getColor(
                    R.color.statistics_bar_color,
                    null
                )
            )
        } else if (select == QuizUtil.Difficulty.HARD) {
            binding.iconDifficultyHard.setColorFilter(
                resources.getColor(
                    R.color.statistics_bar_color,
                    null
                )
            )
        }
    }

    /**
     * binding and viewModel are created first because every later step uses them. The first
     * fragment is shown before the view model receives the items, and listeners and observers are
     * attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_delivery_others
            )
        binding.lifecycleOwner = this

        viewModel =
            ViewModelProvider(this)[DeliveryOthersViewModel::class.java]

        val audioAttributes =
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                AudioAttributes.CONTENT_TYPE_SONIFICATION
            ).build()
        soundPool =
            SoundPool.Builder().setAudioAttributes(audioAttributes).build()
        // load returns its id right away, while the sound itself loads in the background.
        val soundId = soundPool?.load(this, R.raw.sample_correct01, 1)
        if (soundId != null) {
            sampleId = soundId
        }

        // KEY_DAILY_OTHERS wins when both extras are present. An empty list shows no fragment,
        // leaves categoryModel null and still passes the empty list to the view model.
        if (intent.hasExtra(KEY_DAILY_OTHERS)) {
            val json = intent.getStringExtra(KEY_DAILY_OTHERS)
            val list =
                Gson().fromJson<List<DeliCategoryData>>(
                    json,
                    object : TypeToken<List<DeliCategoryData>>() {}.type
                )
            val firstItem = list.getOrNull(0)
            if (firstItem != null) {
                categoryModel =
                    DeliveryDataManager.getCategoryItem(firstItem.categoryCode)
                replaceFragment(firstItem)
            }
            viewModel.initOthers(list)
        } else if (intent.hasExtra(KEY_FRAGMENT)) {
            val json = intent.getStringExtra(KEY_FRAGMENT)
            val gson = Gson()
            // A single item is wrapped in a one-element list so the view model handles both launch
            // paths the same way.
            val firstItem = gson.fromJson(json, DeliCategoryData::class.java)
            categoryModel = DeliveryDataManager.getCategoryItem(firstItem.categoryCode)
            replaceFragment(firstItem)
            viewModel.initOthers(listOf(firstItem))
            if (intent.getBooleanExtra("from_noti", false)) {
                EventLogger.sendEventLog("noti_delivery_start_${firstItem.categoryCode}")
            }
        }
        updateDifficultyViews()

        initUI()
        applyTheme()
        registerFlow()
        initListener()
        observeView()

        updateBannerBottom(
            binding.fieldRoot, binding.adView.root.id,
            binding.fieldContent.id
        )
        bubbleSetting()

        // The counter goes up on every create while games are enabled. Because it is read before
        // the increment, the tooltip shows on the 4th to 6th creates (count 3, 4 and 5) for five
        // seconds. The pulse is always hidden.
        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                val key = KEY_CREATE_COUNT_FOR_COMMON_MISTAKES
                val count = SharedPreferenceManager.getInt(key, 0)
                binding.containerBottom.pulse.visibility = View.GONE
                if (count in 3..5) {
                    binding.containerBottom.tooltip.visibility = View.VISIBLE
                    try {
                        withContext(Dispatchers.Default) {
                            delay(5 * 1000)
                        }
                    } catch (e: CancellationException) {
                        // A cancelled wait still counts as a shown tooltip.
                    } finally {
                        // NonCancellable lets the tooltip be hidden even when the coroutine was
                        // cancelled during the wait.
                        withContext(NonCancellable) {
                            binding.containerBottom.tooltip.visibility = View.GONE
                        }
                    }
                    // In both branches the count goes up by one; in the tooltip branch this
                    // happens after the wait.
                    SharedPreferenceManager.setInt(key, count + 1)
                } else {
                    SharedPreferenceManager.setInt(key, count + 1)
                }
            }
        }

        SyncedCounter.incrementSync()

        checkPhoneCallPermission()

        checkTimeAttackNewSeasonBanner(
            scope = lifecycleScope,
            activity = this,
            onShow = {
                binding.gameTimeAttackNewSeasonBanner.root.visibility =
                    View.VISIBLE
            },
            onHide = {
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
            },
            setupClose = {
                binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_close")
                    // commit writes synchronously, so it runs on the IO dispatcher. The banner is
                    // hidden right away without waiting for the write.
                    lifecycleScope.launch(Dispatchers.IO) {
                        SharedPreferenceManager.get().edit()
                            .putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
                            .commit()
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility =
                        View.GONE
                }
            },
            setupBanner = {
                binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_click")

                    // Same clearing as the close button, followed by opening AlphaCrossActivity.
                    lifecycleScope.launch(Dispatchers.IO) {
                        SharedPreferenceManager.get().edit()
                            .putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
                            .commit()
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility =
                        View.GONE

                    startActivity(
                        Intent(this, AlphaCrossActivity::class.java)
                    )
                }
            }
        )
    }

    /**
     * Needs a numeric category code, a name and a numeric unit code; if any is missing, no dialog
     * opens. A dismissal that returns no position leaves the unit unchanged.
     */
    private fun showSelection() {
        EventLogger.sendEventLog("delivery_show_selection")
        val model = viewModel.content.value
        model?.let {
            val categoryData = model
            val category = categoryData["category_code"]?.toIntOrNull()
            val categoryName = categoryData["category_name"]
            val unit = categoryData["unit_code"]?.toIntOrNull()
            if (category != null && categoryName != null && unit != null) {
                val list =
                    DialogSelectList.createDialog(category, categoryName, unit)
                list.addDismissListener { pos ->
                    pos?.let {
                        viewModel.onUnitChanged(it)
                    }
                }

                list.show(supportFragmentManager, "DialogSelection")
            }
        }

    }

    /**
     * The listener is set after show, which is enough because it runs only when the settings are
     * confirmed. It then re-reads the delivery time for the current category.
     */
    fun showDeliverySettingDialog() {
        val dialog = DialogDeliverySetting()
        dialog.show(supportFragmentManager, "DialogSettingReview")
        dialog.setSettingDoneListener {
            val index = viewModel.content.value?.get("category_code")
            index?.let {
                val table = UserDBHelper.getInstance().selectCategoryInfo(index)
                binding.txtDeliveryTime.text = table["default_time"]
                CLog.d("GHLEE", "table $table ")
            }
        }
    }

    /**
     * In step one, Next, talk type and difficulty are visible and Done is hidden. Any other step
     * shows only Done.
     */
    fun dialogStepObserve() {
        viewModel.step.observe(this) { step ->
            val isStepOne = step == STEP_ONE

            with(binding) {
                containerBottom.txtBtnDone.visibility = if (isStepOne) View.GONE else View.VISIBLE
                containerBottom.txtBtnNext.visibility = if (isStepOne) View.VISIBLE else View.GONE
                btnTalkType.visibility = if (isStepOne) View.VISIBLE else View.GONE
                layoutButtonDifficulty.visibility = if (isStepOne) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Releases the SoundPool's native resources; nulling it makes later play attempts do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundPool?.release()
        soundPool = null
    }

    // Back navigation is disabled on this screen.
    @Suppress("DEPRECATION")
    override fun onBackPressed() {

    }

    /**
     * Preference keys, time spans and code tables shared with the fragments and receivers in this
     * package.
     */
    companion object {
        val KEY_DAILY_OTHERS = "DAILY_OTHERS"
        val KEY_FRAGMENT = "FRAGMENT"
        val KEY_LOTTIE_TIME = "LOTTIE_TIME"
        val KEY_MESSAGE_TIME = "MESSAGE_TIME"
        val KEY_MESSAGE_LAST_TIME = "MESSAGE_LAST_TIME"
        val KEY_SHOW_GAME_TOOLTIP_COUNT = "SHOW_GAME_TOOLTIP_COUNT"
        val KEY_CREATE_COUNT_FOR_WADDLE = "KEY_CREATE_COUNT_FOR_WADDLE"
        val KEY_CREATE_COUNT_FOR_COMMON_MISTAKES = "KEY_CREATE_COUNT_FOR_COMMON_MISTAKES"
        /**
         * 3,600,000 ms in an hour; oneday is 86,400,000 ms and still fits in an Int.
         */
        val ONE_HOUR: Long = 1000 * 60 * 60 // 1시간 밀리세컨드
        val oneday = 24 * ONE_HOUR.toInt() // 1일 밀리세컨드

        /**
         * Matched against DeliCategoryData.uiType in replaceFragment. This numbering is separate
         * from the category codes below.
         */
        val UI_TYPE_1 = 1;
        val UI_TYPE_2 = 2;
        val UI_TYPE_3 = 3;
        val UI_TYPE_4 = 4;
        val UI_TYPE_5 = 5;

        /**
         * Category codes compared with the content's category_code. Here only TODAY_TALK is
         * checked, with code 3, while the talk layout is chosen by UI_TYPE_2; the two numbers are
         * never compared.
         */
        val TODAY_FUN = 1;
        val TODAY_PATTERN = 2;
        val TODAY_TALK = 3;
        val TODAY_FOUR_WORD_KNOW = 4;
        val TODAY_FOUR_WORD_NAME = 5;
        val TODAY_IDIOM = 6;
        val TODAY_MIMETIC = 7;
        val TODAY_PROVERB = 8;
        val TODAY_LOVE = 10;
        val NEW_WORD = 12;
        /**
         * Step values held in the view model's step LiveData. STEP_TWO is 0, so the values do not
         * follow step order.
         */
        val STEP_ONE = 1;
        val STEP_TWO = 0;



    }

}
