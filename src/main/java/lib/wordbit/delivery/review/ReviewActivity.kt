/*
 * Runs the review screen. It themes and wires the views, then collects the view model's event flow
 * and renders each event: list submissions, loop progress, headers, the empty or complete panels,
 * and ads. Most taps launch IO coroutines that write through repository.doneAllItems or call
 * action objects, then ask the view model to fetchUserData and nextPage; the view model replies
 * with more events that handleEvent renders. The adapter, itemClickIndex and selectDialog fields
 * hold shared state, and SharedPreferenceManager keys persist sound, bubble, tooltip and
 * restrict-mode choices. onCreate must assign binding and viewModel before the theme, view and
 * listener setup, because all three read them.
 */
package lib.wordbit.delivery.review

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Calendar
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
import lib.page.core.util.ToastUtil
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivityReviewBinding
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.review.viewmodel.ReviewViewModel
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.UiUtil

/**
 * Lock-screen activity that shows one review list at a time. Its UI state is driven only by
 * ReviewViewModel events received in handleEvent.
 */
class ReviewActivity : LockScreenActivity() {

    /**
     * Assigned in onCreate. Any call made before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityReviewBinding
    /**
     * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity.
     */
    lateinit var viewModel: ReviewViewModel
    /**
     * Stays null until the first ReviewItemsChangeEvent creates it; later events reuse it through
     * submitList.
     */
    var adapter: ReviewItemAdapter? = null
    /**
     * Row index the adapter callback last reported, or -1 for none. The lifecycle block in
     * onCreate uses it to mark that row, then resets it to -1.
     */
    var itemClickIndex = -1

    /**
     * Non-null only while the delivery-select dialog is open. This stops the others button from
     * stacking a second dialog, and every dismiss path sets it back to null.
     */
    var selectDialog: DialogSelectDelivery? = null

    /**
     * Only logs. It never calls setIntent, so later reads of intent extras still see the intent
     * that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CLog.e("[uit] onNewIntent")
    }

    /**
     * Picks each colour and drawable by ThemeManager.isDarkTheme. It is called once from onCreate,
     * so a theme change shows only when the activity is created again.
     */
    private fun applyTheme() {
        // The message bubble is mirrored horizontally in right-to-left layouts; initViews repeats
        // this once the view is attached and its direction is resolved.
        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.messageLayout.scaleX = -1f
        }

        // 배경
        (binding.containerMiddle.background as GradientDrawable).setColor(
            getColor(if (ThemeManager.isDarkTheme()) R.color.review_content_bg_dark_color else R.color.review_content_bg_light_color)
        )

        // SWITCH
        binding.txtSwitch.setTextColor(getColor(if (ThemeManager.isDarkTheme()) R.color.review_txt_dark_color else R.color.white))


        // ColorStateList returns the colour of the first state set that matches. Pressed is listed
        // first so it wins over selected or enabled. The colour array at the btnHint call pairs
        // with these entries by index.
        val states = arrayOf(
            intArrayOf(
                android.R.attr.state_pressed
            ), intArrayOf(
                android.R.attr.state_selected
            ), intArrayOf(
                android.R.attr.state_enabled
            )
        )

        // Tints the loading spinner with the theme's point colour.
        binding.loadingProgressBar.indeterminateTintList =
            ColorStateList.valueOf(ThemeManager.getPointColor())

        // Pressed shows the pressed colour; selected or enabled shows the normal colour.
        binding.btnHint.setTextColor(
            ColorStateList(
                states, intArrayOf(
                    ThemeManager.getPressedColor(),
                    ThemeManager.getNormalColor(),
                    ThemeManager.getNormalColor()
                )
            )
        )
        binding.btnHint.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_review_hint_dark else R.drawable.bg_review_hint_light)
        binding.imgOthers.imageTintList = ColorStateList.valueOf(
            getColor(if (ThemeManager.isDarkTheme()) R.color.white else R.color.review_txt_dark_color)
        )
        binding.txtOthers.setTextColor(
            if (ThemeManager.isDarkTheme()) Color.WHITE else getColor(R.color.review_txt_dark_color)
        )
        binding.btnOthers.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_review_others_dark else R.drawable.bg_review_others_light)

        // 추가학습 컨테이너
        binding.txtMoreInterval.setTextColor(
            if (!ThemeManager.isDarkTheme()) getColor(R.color.review_txt_dark_color) else Color.WHITE
        )
        binding.imgMoreInterval.imageTintList = ColorStateList.valueOf(
            getColor(if (ThemeManager.isDarkTheme()) R.color.white else R.color.review_txt_dark_color)
        )
        binding.btnMoreInterval.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_review_others_dark else R.drawable.bg_review_others_light)
        binding.containerNext.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_review_others_dark else R.drawable.bg_review_others_light)

        // 스크롤바
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // verticalScrollbarThumbDrawable exists only from API 29, so older devices keep the
            // default thumb.
            binding.recyclerView.verticalScrollbarThumbDrawable = getDrawable(
                if (ThemeManager.isDarkTheme()) R.drawable.scrollbar_dark else R.drawable.scrollbar_light
            )
        }

        binding.containerReviewCount.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_review_count_dark else R.drawable.bg_review_count_light)

        // This second txtSwitch colour call runs after the one above, so its colour is the one
        // shown.
        binding.txtSwitch.setTextColor(getColor(if (ThemeManager.isDarkTheme()) R.color.white else R.color.review_dark_theme_color))

        binding.imgSwitch.setImageResource(if (ThemeManager.isDarkTheme()) R.drawable.selector_review_switch_dark else R.drawable.selector_review_switch_light)


        // Assumes the layout gives loopProgressbar a StateListDrawable; any other drawable type
        // makes this cast throw.
        val drawable: StateListDrawable =
            (binding.loopProgressbar.progressDrawable as StateListDrawable)
        // getStateDrawable(int) needs API 29. Below that, the three children keep the colours set
        // in the resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Indices 0, 1 and 2 are the state list's children in declaration order; each gets its
            // own theme colour.
            drawable.getStateDrawable(0)
                ?.setTint(ThemeManager.getPressedColor())
            drawable.getStateDrawable(1)
                ?.setTint(ThemeManager.getNormalColor())
            // The third child is cast to LayerDrawable, and its layer 1 gets a SRC_IN filter.
            // SRC_IN keeps the layer's alpha shape and replaces its colour with the point colour.
            drawable.getStateDrawable(2)?.let {
                (it as LayerDrawable)
                    .getDrawable(1)
                    .colorFilter =
                    PorterDuffColorFilter(ThemeManager.getPointColor(), PorterDuff.Mode.SRC_IN)
            }
        }

        // The empty and complete panels share one background choice per theme.
        binding.containerEmpty.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_empty_reviews_dark else R.drawable.bg_empty_reviews_light)

        // The empty-state and completion texts all use ThemeManager.getTextColor.
        binding.emptyTitle.setTextColor(ThemeManager.getTextColor())
        binding.emptyUnknown.setTextColor(ThemeManager.getTextColor())
        binding.emptyFavorite.setTextColor(ThemeManager.getTextColor())
        binding.emptyUncertain.setTextColor(ThemeManager.getTextColor())
        binding.emptyWrong.setTextColor(ThemeManager.getTextColor())

        binding.labelCongrats.setTextColor(ThemeManager.getTextColor())
        binding.containerComplete.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_empty_reviews_dark else R.drawable.bg_empty_reviews_light)
    }

    /**
     * Attaches every click and animation listener. It also starts the game loop-progress collector
     * when the game feature is on.
     */
    private fun initListeners() {

        // Flips the review-sound preference. When the preference was never stored, the default is
        // the opposite of isMuteDefault. The icon is swapped so it always matches the value just
        // written.
        binding.btnResponseSound.setOnClickListener {
            if (SharedPreferenceManager.getBoolean(
                    USER_SETTING_REVIEW_SOUND,
                    !AppManager.constants.isMuteDefault
                )
            ) {
                SharedPreferenceManager.putBoolean(
                    USER_SETTING_REVIEW_SOUND,
                    false
                )
                binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
            } else {
                SharedPreferenceManager.putBoolean(USER_SETTING_REVIEW_SOUND, true)
                binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
            }
        }


        // Done button. It completes the review, marks the remaining items done when the list is
        // showing, and then pages on.
        binding.containerBottom.txtBtnDone.setOnClickListener {
            // 애니메이션 동작중에는 실행하지 않음
            if (binding.lottieCatch.isAnimating) return@setOnClickListener
            // Logs the done event only when the screen was opened with from_noti set.
            if (intent.getBooleanExtra("from_noti", false)) {
                EventLogger.sendEventLog("noti_review_done_${viewModel.currentType}")
            }
            val notiManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // The cancelled ID is REVIEW_START_ALARM_ID + REVIEW_NOTIFICATION_ID + currentType, so
            // each review type has its own notification to clear.
            notiManager.cancel(
                DeliveryAlarmReceiver.REVIEW_START_ALARM_ID + DeliveryAlarmReceiver.REVIEW_NOTIFICATION_ID
                        + viewModel.currentType
            )
            // Runs before any paging, so the review is marked complete even when the list is
            // hidden.
            viewModel.completeReview()
            // The list is visible only in STATE_LIST; in the empty and complete states nothing is
            // left to mark, so the last branch only refreshes and pages.
            if (binding.recyclerView.isVisible) {
                // While covers remain, doneAllItems runs while the catch animation plays. The
                // animation block joins that job before fetchUserData and nextPage, so those two
                // calls run only after the write has finished.
                if (this.viewModel.getRemainCoverCount() > 0) {
                    val job = lifecycleScope.launch(Dispatchers.IO) {
                        repository.doneAllItems(
                            this@ReviewActivity.viewModel.getListContents(),
                            viewModel.currentDataIndex
                        )
                    }
                    binding.lottieCatch.animation(isHold = true, speed = 2f) {
                        UiUtil.hide(binding.containerReviewCount)
                        lifecycleScope.launch(Dispatchers.IO) {
                            job.join()
                            viewModel.fetchUserData()
                            viewModel.nextPage()
                        }
                    }
                } else {
                    // No covers remain, so there is no animation: the write, the refresh and the
                    // paging run in order in one coroutine.
                    lifecycleScope.launch(Dispatchers.IO) {
                        repository.doneAllItems(
                            this@ReviewActivity.viewModel.getListContents(),
                            this@ReviewActivity.viewModel.currentDataIndex
                        )
                        viewModel.fetchUserData()
                        this@ReviewActivity.viewModel.nextPage()
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.fetchUserData()
                    viewModel.nextPage()
                }
            }
        }

        // Tapping the progress area does something only while the list is visible and the catch
        // animation is idle.
        binding.containerProgress.setOnClickListener {
            if (binding.recyclerView.isVisible) {
                // 애니메이션 동작중에는 쓰레드 실행하지 않음
                if (binding.lottieCatch.isAnimating) return@setOnClickListener
                // Same write-then-join pattern as the done button, but it only refreshes user
                // data. Paging is left to a later tap on this area.
                if (this.viewModel.getRemainCoverCount() > 0) {
                    val job = lifecycleScope.launch(Dispatchers.IO) {
                        repository.doneAllItems(
                            this@ReviewActivity.viewModel.getListContents(),
                            this@ReviewActivity.viewModel.currentDataIndex
                        )
                    }
                    binding.lottieCatch.animation(isHold = true, speed = 2f) {
                        UiUtil.hide(binding.containerReviewCount)
                        lifecycleScope.launch(Dispatchers.IO) {
                            job.join()
                            viewModel.fetchUserData()
                        }
                    }
                } else {
                    // 이미 애니메이션 재생된거 다건너 뛰고 끝났을때 다음으로 넘어가기 용도로 사용
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The action object is built and invoked through its invoke operator on
                        // the IO dispatcher.
                        MoveToNextDefaultAction(this@ReviewActivity)()
                    }
                }
            }
        }

        // The hint clears the covers only while the list is visible, some covers remain and no
        // catch animation is running.
        binding.btnHint.setOnClickListener {
            // 애니메이션 동작중에는 실행하지 않음
            if (binding.lottieCatch.isAnimating) return@setOnClickListener
            if (binding.recyclerView.isVisible && this.viewModel.getRemainCoverCount() > 0) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // ClearCoversOnly runs on IO while the UI disables the hint and plays the
                    // catch animation on the main thread.
                    ClearCoversOnly(this@ReviewActivity)()
                }
                // setHintEnable(false) also re-anchors the hint button above hide_view;
                // ReviewItemsChangeEvent and the switch button restore it.
                setHintEnable(false)
                binding.lottieCatch.animation(isHold = true, speed = 2f) {
                    UiUtil.hide(binding.containerReviewCount)
                }
            }
        }

        binding.btnOthers.setOnClickListener {
            // Opens a new dialog only when none is tracked; the dismiss listener clears the field
            // so the next tap can open another.
            if (selectDialog == null) {
                selectDialog = DialogSelectDelivery()
                // Not cancelable, so it can only close by a selection that reaches the dismiss
                // listener.
                selectDialog?.isCancelable = false
                // The listener gets the chosen item and an index. A null item skips the when block
                // but still clears selectDialog.
                selectDialog?.addDismissListener { item, index ->
                    item?.let { dateItem ->
                        when (dateItem) {
                            DateReview.OTHERS_DIALOG_SETTING -> {
                                DialogDeliverySetting().show(
                                    supportFragmentManager,
                                    "DialogSettingReview"
                                )
                            }

                            // INTERVAL items load the interval list through LoadIntervalListAction
                            // on IO.
                            DateReview.INTERVAL -> {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    LoadIntervalListAction(this@ReviewActivity)()
                                }
                            }

                            else -> {
                                // STUDY 외의 항목은 0개일때 선택 막기
                                if (dateItem != DateReview.STUDY && index == 0) {
                                    // For any type except STUDY, index 0 shows the empty-review
                                    // toast and loads nothing.
                                    ToastUtil.message(
                                        this@ReviewActivity.getString(R.string.review_empty_message),
                                        Toast.LENGTH_SHORT
                                    )
                                    // Cleared here because the early return skips the reset at the
                                    // end of the listener.
                                    selectDialog = null
                                    return@addDismissListener
                                }

                                lifecycleScope.launch(Dispatchers.IO) {
                                    // Loads the list for the selected type on IO; the view model
                                    // then emits events that handleEvent renders.
                                    LoadTypeListAction(this@ReviewActivity, dateItem)()
                                }
                            }
                        }
                    }
                    // Reset after every handled selection so the others button can open the dialog
                    // again.
                    selectDialog = null
                }

                selectDialog?.show(
                    supportFragmentManager,
                    "selectDialog"
                )
            }
        }

        // Runs on lifecycleScope's default main dispatcher and is cancelled with the activity.
        binding.btnMoreInterval?.setOnClickListener {
            lifecycleScope.launch {
                viewModel.loadMoreIntervalList()
            }
        }

        // Chains the two congratulation animations: when the first ends, the second is shown and
        // the first is hidden and rewound for the next playComplete.
        binding.lottieCongrat01.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Posted through runOnUiThread so the visibility and progress changes run on the
                // main thread.
                runOnUiThread {
                    binding.lottieCongrat02.visibility = View.VISIBLE
                    binding.lottieCongrat01.visibility = View.INVISIBLE
                    binding.lottieCongrat01.progress = 0f
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // A cancelled first animation is rewound to the start, so the next playComplete
                // begins at frame 0.
                binding.lottieCongrat01.progress = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // SWITCH
        binding.btnSwitch.setOnClickListener {
            // The label is read from PreferenceUtils.isWordFirst after the switch: word first
            // shows hide_meaning, otherwise hide_vocabulary.
            viewModel.switchWordMean()
            binding.txtSwitch.text = getString(
                if (PreferenceUtils.isWordFirst()) R.string.hide_meaning else R.string.hide_vocabulary
            )
            // Re-enables the hint and returns it to its place above container_middle.
            setHintEnable(true)
        }

        binding.layoutSetting.setOnClickListener {
            DialogDeliverySetting().show(
                supportFragmentManager,
                "DialogSettingReview"
            )
        }

        // onThrottleClick limits repeated taps on the game button.
        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGameActivity(this)
            EventLogger.sendEventLog("start_game_from_review")
        }

        // The slider thumb logs its event and runs PostponeAction on IO.
        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("review_bottom_close")

            lifecycleScope.launch(Dispatchers.IO) {
                PostponeAction(this@ReviewActivity)()
            }

        }

        // The game button and the loop-progress collector below both depend on the same
        // isGameFeatureEnabled check.
        binding.containerBottom.btnPlayGame.isVisible =
            isGameFeatureEnabled(AppManager.constants.appName)

        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
                // collectLatest drops a stale value when a newer one arrives.
                lottieAnimationFlow().flowWithLifecycle(this@ReviewActivity.lifecycle)
                    .collectLatest { value ->
                        binding.containerBottom.loop.progress = value
                    }
            }
        }
    }

    /**
     * Rewinds the first animation to progress 0 and frame 0, then shows it and hides the second.
     * The listener in initListeners reveals the second one when the first ends.
     */
    private fun playComplete() {
        binding.lottieCongrat01.progress = 0f
        binding.lottieCongrat01.frame = 0
        lifecycleScope.launch {
            binding.lottieCongrat01.playAnimation()
        }
        binding.lottieCongrat01.visibility = View.VISIBLE
        binding.lottieCongrat02.visibility = View.GONE
    }

    /**
     * Returns early when the launch intent has a type extra, so it logs only for screens opened
     * without one; type changes made inside the screen are logged that way too.
     */
    private fun loggingDailyReview(type: Int){
        if (intent.hasExtra("type")) {
            return
        }
        when (type) {
            DateReview.TODAY -> {
                EventLogger.sendEventLog("daily_review_today")
            }
            DateReview.YESTERDAY -> {
                EventLogger.sendEventLog("daily_review_yesterday")
            }
            DateReview.WEEKS -> {
                EventLogger.sendEventLog("daily_review_week")
            }
            DateReview.MONTH -> {
                EventLogger.sendEventLog("daily_review_month")
            }
            DateReview.STUDY -> {
                EventLogger.sendEventLog("daily_review_study")
            }
            else -> {}
        }
    }

    /**
     * Restores the full button height after showProgressDone shrank the progress area.
     */
    private fun setOriginProgressHeight() {
        binding.containerProgress.layoutParams.height = resources.getDimensionPixelOffset(
            R.dimen.review_bottom_btn_size
        )
    }

    /**
     * Passes the current review type to SettingDataManager.setStudyOn on every type change.
     */
    private fun setDeliveryOnOffByType(type: Int) {
        SettingDataManager.setStudyOn(type)
    }

    /**
     * Fills the delivery time, type label and date header for the given review item.
     */
    private fun setTextViewsByType(dateItem: DateReview.Item) {
        binding.txtDeliveryTime.text =
            SettingDataManager.getDeliveryDate(
                this@ReviewActivity,
                dateItem.type
            )

        // Any type not listed, including -1, falls back to the today label.
        binding.txtType.text = when (dateItem.type) {
            DateReview.TODAY -> getString(R.string.review_today_history)
            DateReview.YESTERDAY -> getString(R.string.review_yesterday_history)
            DateReview.WEEKS -> getString(R.string.review_week_history)
            DateReview.MONTH -> getString(R.string.review_month_history)
            DateReview.STUDY -> getString(R.string.review_study_history)
            DateReview.INTERVAL -> getString(R.string.review_interval)
            else -> getString(R.string.review_today_history)
        }

        // item.date is parsed with the yyyyMMdd pattern and shown as (MM.dd). If parsing throws,
        // the raw string is shown as it is.
        try {
            val calender = Calendar.getInstance()
            calender.time = dateFormat.parse(
                dateItem.date
            )
            binding.txtDate.text =
                shortDateFormat.format(calender.time)
        } catch (e: Exception) {
            binding.txtDate.text = dateItem.date
        }
    }


    /**
     * Enables or disables the hint and moves its bottom edge. Enabled anchors it above
     * container_middle; disabled anchors it above hide_view.
     */
    private fun setHintEnable(isEnable: Boolean) {
        binding.btnHint.isEnabled = isEnable
        if (isEnable) {
            // hint button 위치 원복
            ConstraintSet().apply {
                // clone copies the current constraints of fieldRoot, so only the hint's bottom
                // connection changes when the set is applied.
                clone(binding.fieldRoot)
                connect(R.id.btn_hint, ConstraintSet.BOTTOM, R.id.container_middle, ConstraintSet.TOP)
                applyTo(binding.fieldRoot)
            }
        } else {
            ConstraintSet().apply {
                clone(binding.fieldRoot)
                connect(R.id.btn_hint, ConstraintSet.BOTTOM, R.id.hide_view, ConstraintSet.TOP)
                applyTo(binding.fieldRoot)
            }
        }
    }

    /**
     * The short form uses the device locale. Parsing uses Locale.ENGLISH so the digits of yyyyMMdd
     * parse the same on every locale.
     */
    val shortDateFormat = SimpleDateFormat("(MM.dd)")
    val dateFormat =
        SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)


    /**
     * One-time view setup, called from onCreate after applyTheme.
     */
    private fun initViews() {
        // With no item animator, a new list replaces rows without change animations.
        binding.recyclerView.itemAnimator = null
        // An 8 dp and a 22 dp gap, converted to pixels, are passed to RecyclerMarginDecoration.
        val normalGap = UiUtil.dpToPx(8)
        val extraGap = UiUtil.dpToPx(22)
        binding.recyclerView.addItemDecoration(
            RecyclerMarginDecoration(
                normalGap,
                extraGap
            )
        )

        // Sets the starting sound icon from the same key and default the toggle uses, so the two
        // always agree.
        if (SharedPreferenceManager.getBoolean(
                USER_SETTING_REVIEW_SOUND,
                !AppManager.constants.isMuteDefault
            )
        ) {
            binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
        } else {
            binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
        }

        binding.messageLayout.apply {
            // Layout direction is reliable only once the view is attached. An unattached bubble
            // waits for onViewAttachedToWindow, and that listener removes itself so it runs once.
            if (isAttachedToWindow) {
                if (binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    scaleX = -1f
                }
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        if (binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            scaleX = -1f
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }
        }

        // 배너 크기에 따라 하단 레이아웃 위치 조정
        updateBannerBottom(
            binding.fieldRoot,
            binding.adView.root.id,
            binding.fieldContent.id
        )
    }

    /**
     * Reads the type extra, which is -1 when missing, and waits 100 ms in that case. INTERVAL
     * loads the interval list using the interval_auto flag; any other value, -1 included, goes to
     * loadTypeList.
     */
    internal suspend fun loadData() {
        withContext(Dispatchers.IO) {
            var date = intent.getIntExtra("type", -1)

            if (date == -1) delay(100)

            if (date == DateReview.INTERVAL) {
                viewModel.loadIntervalList(intent.getBooleanExtra("interval_auto", false))
            } else {
                viewModel.loadTypeList(date)
            }
        }
    }

    /**
     * Shows the message bubble for 3000 ms at most three times. A count of 0 always shows it. A
     * count of 1 or 2 shows it only when more than DeliveryOthersActivity.oneday has passed since
     * KEY_MESSAGE_LAST_TIME. A count of 3 or more hides it for good. Each showing stores count + 1
     * and the current time.
     */
    fun bubbleSetting() {
        // bubble message setting
        val count: Int =
            SharedPreferenceManager.getInt(DeliveryOthersActivity.KEY_MESSAGE_TIME, 0)
        val millisecond = SharedPreferenceManager.getLong(
            DeliveryOthersActivity.KEY_MESSAGE_LAST_TIME, 0
        )
        val time = System.currentTimeMillis()
        val diff = time - millisecond
        CLog.d(
            "GHLEE",
            "KEY_MESSAGE_TIME = $count"
        )
        CLog.d("GHLEE", "diff = $diff")
        if (count != 0) {
            // Example: count 1 and last shown within oneday gives diff <= oneday, so the bubble
            // stays hidden and the count stays 1; after oneday passes it shows and the count
            // becomes 2.
            if (count >= 3 || diff <= DeliveryOthersActivity.oneday) {
                binding.messageLayout.visibility = View.GONE
            } else {
                binding.messageLayout.visibility = View.VISIBLE
                SharedPreferenceManager.putInt(
                    DeliveryOthersActivity.KEY_MESSAGE_TIME,
                    count + 1
                )
                SharedPreferenceManager.putLong(DeliveryOthersActivity.KEY_MESSAGE_LAST_TIME, time)
                // Hides the bubble 3000 ms later on the main thread. lifecycleScope cancels this
                // if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(3000)
                    binding.messageLayout.visibility = View.GONE
                }
            }
        } else {
            binding.messageLayout.visibility = View.VISIBLE
            SharedPreferenceManager.putInt(DeliveryOthersActivity.KEY_MESSAGE_TIME, count + 1)
            SharedPreferenceManager.putLong(DeliveryOthersActivity.KEY_MESSAGE_LAST_TIME, time)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(3000)
                binding.messageLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.w("[uit] onCreate ReviewActivity ")
        // Assigns binding first; applyTheme, initViews, initListeners and bubbleSetting all read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review)
        binding.lifecycleOwner = this
        // The view model is scoped to this activity and is kept across configuration changes.
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)

        // Theme, views and listeners run before the event collector starts, so the first event
        // finds the views styled and the listeners attached.
        applyTheme()
        initViews()
        initListeners()
        bubbleSetting()

        // Records once that the review screen has been visited.
        if (!SharedPreferenceManager.getBoolean(
                PreferenceUtils.KEY_REVIEW_VISITED,
                false
            )
        ) {
            SharedPreferenceManager.putBoolean(PreferenceUtils.KEY_REVIEW_VISITED, true)
        }

        // Each time this block runs with a stored index, that row is replaced by a copy with
        // isMarked = true and the list is resubmitted. The index is then reset to -1.
        Extensions.launchOnLifecycle(this) {
            if (itemClickIndex != -1) {
                adapter?.let {
                    // The change goes into a mutable copy, so submitList receives a new list
                    // rather than the current one.
                    it.currentList?.toMutableList()?.let { list ->
                        val item = it.currentList?.getOrNull(itemClickIndex)
                        val copied = item?.copy(isMarked = true)
                        if (copied != null) {
                            list[itemClickIndex] = copied
                        }
                        adapter?.submitList(list)
                        itemClickIndex = -1
                    }
                }
            }

            // The data load runs as a child coroutine, so the collect call below starts at once
            // instead of waiting for it.
            launch {
                reviewDataLoader()
            }

            CLog.w("[uit] start Collect")
            // Suspends here and sends each view model event to ReviewEventCollector for the rest
            // of this block's life.
            viewModel.flowEvent.collect(ReviewEventCollector(this@ReviewActivity))
        }

        // Maps the launch type to a log name. INTERVAL instead hides the date header, clears the
        // interval-ready flag and logs nothing; unknown types log nothing.
        val viewTypeName = when(intent.getIntExtra("type", -1)) {
            DateReview.TODAY -> {
                "today"
            }
            DateReview.YESTERDAY -> {
                "yesterday"
            }
            DateReview.WEEKS -> {
                "week"
            }
            DateReview.MONTH -> {
                "month"
            }
            DateReview.STUDY -> {
                "mylist"
            }
            DateReview.INTERVAL -> {
                binding.txtDate.visibility = View.GONE
                PreferenceUtils.setIntervalReviewReady(false)
                null
            }
            else -> null
        }
        viewTypeName?.apply {
            EventLogger.sendEventLog("final_review_${this}_by_user")
        }

        // Logs the review start with the raw type number when the screen came from a notification.
        if (intent.getBooleanExtra("from_noti", false)) {
            EventLogger.sendEventLog("noti_review_start_${intent.getIntExtra("type", -1)}")
        }

        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                // The tooltip shows only while the stored count is 3, 4 or 5, that is on the
                // fourth to sixth creation of this screen. The count grows by one on every
                // creation.
                val count = SharedPreferenceManager.getInt(DeliveryOthersActivity.KEY_SHOW_GAME_TOOLTIP_COUNT, 0)
                binding.containerBottom.pulse.visibility = View.GONE
                if (count in 3..5) {
                    binding.containerBottom.tooltip.visibility = View.VISIBLE
                    try {
                        withContext(Dispatchers.Default) {
                            // Cancellation is caught, and the finally block switches to
                            // NonCancellable, so tooltipHider still runs when the scope is
                            // cancelled during the delay.
                            tooltipDelay()
                        }
                    } catch (e: CancellationException) {
                        // 취소되어도 툴팁은 아래에서 숨김
                    } finally {
                        withContext(NonCancellable) {
                            tooltipHider()
                        }
                    }
                }
                SharedPreferenceManager.putInt(DeliveryOthersActivity.KEY_SHOW_GAME_TOOLTIP_COUNT, count + 1)
            }
        }

        // Calls SyncedCounter.incrementSync once per creation.
        SyncedCounter.incrementSync()
        checkPhoneCallPermission()
        // The season banner's show, hide, close and click handlers are passed in as lambdas. Close
        // and click each log, run their own suspend call on IO and hide the banner; click also
        // opens AlphaCrossActivity.
        checkTimeAttackNewSeasonBanner(
            scope = lifecycleScope,
            activity = this,
            onShow = { binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE },
            onHide = { binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE },
            setupClose = {
                binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_close")
                    lifecycleScope.launch(Dispatchers.IO) { closeSeasonBanner() }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                }
            },
            setupBanner = {
                binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_click")
                    lifecycleScope.launch(Dispatchers.IO) { clickSeasonBanner() }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                    startActivity(Intent(this@ReviewActivity, AlphaCrossActivity::class.java))
                }
            }
        )
    }

    /**
     * Sets RESULT_OK with delivery_done = true before super.finish, so the caller receives that
     * result.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("delivery_done", true)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        // When launched with is_noti, also starts the lock main screen after this activity
        // finishes.
        if (getIntent().getBooleanExtra("is_noti", false)) {
            AppManager.startLockMainWithPass(this)
        }
    }

    override fun onPause() {
        super.onPause()
        CLog.w("[uit] onPause ReviewActivity ")
    }

    override fun onResume() {
        super.onResume()
        // Shows the restrict-mode panel when hasOverlay is false and hides it when it is true.
        Utils.run {
            if (!hasOverlay(this@ReviewActivity)) {
                // ONETIME_FREE_PASS skips the panel for exactly one resume and is cleared as it is
                // used. The close button sets it before starting the permission request, so
                // returning from that request does not show the panel again.
                if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
                } else {
                    EventLogger.sendEventLog("show_restrict")
                    binding.fieldRestrictMode.root.visibility = View.VISIBLE
                    // A remaining-permission count of 1 picks the single-permission text; any
                    // other count picks the two-permission text.
                    val key =
                        if (remainPermissionCount(this@ReviewActivity) == 1) R.string.txt_limit_mode_desc else R.string.txt_limit_mode_two_desc
                    binding.fieldRestrictMode.textDesc.setText(
                        getString(
                            key
                        )
                    )
                    binding.fieldRestrictMode.root.onThrottleClick {
                        EventLogger.sendEventLog("click_restrict")
                        startPermissionRequest(
                            ReviewActivity::class.java.name
                        )
                    }
                    binding.fieldRestrictMode.btnClose.onThrottleClick {
                        SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                        EventLogger.sendEventLog("click_restrict_close")
                        binding.fieldRestrictMode.root.visibility = View.GONE
                        startPermissionRequest(
                            ReviewActivity::class.java.name
                        )
                    }
                }
            } else {
                binding.fieldRestrictMode.root.visibility = View.GONE
            }
        }


    }

    override fun onUserLeaveHint() {
        // Logs leaving the screen with the current type's name.
        EventLogger.sendEventLog("delivery_review_leave_${viewModel.getTypeString(viewModel.currentType)}")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

    }

    // EventListener
    internal fun handleEvent(event: ReviewViewModel.Event) {
        // Receives every view model event and updates the views to match, dispatching on the
        // event's class.
        CLog.w("[uit] handleEvent : $event")

        // Ad events end any loading overlay. Both branches log the same done event; a successful
        // result uses the congratulation animation and completion title. finish runs only when
        // isFinish is set.
        if (event is ReviewViewModel.Event.AdEvent) {
            binding.loadingProgressBar.hide()
            binding.containerDim.visibility = View.GONE
            when {
                event.isSuccess -> {
                    EventLogger.sendEventLog("final_review_done_" + viewModel.getTypeString(event.type))
                    showNativeAd(
                        "daily_review_" + viewModel.getTypeString(event.type),
                        nativeRawId = R.raw.congratulation_box2,
                        title = getString(R.string.txt_review_complete)
                    ) {
                        if (event.isFinish) finish()
                    }
                }

                else -> {
                    EventLogger.sendEventLog("final_review_done_" + viewModel.getTypeString(event.type))
                    showNativeAd(
                        "daily_review_" + viewModel.getTypeString(event.type)
                    ) {
                        if (event.isFinish) finish()
                    }
                }
            }
        } else if (event is ReviewViewModel.Event.ScreenCountEvent) {
            // Shows the count formatted by UiUtil.formatNumber.
            binding.txtScreenReviewCount.text = UiUtil.formatNumber(event.count)
        } else if (event is ReviewViewModel.Event.LoopCountEvent) {
            // The return inside this let leaves handleEvent entirely, so an empty adapter changes
            // nothing.
            adapter?.let { safeAdapter ->

                if (safeAdapter.itemCount <= 0) return

                // 현재 설정된 Progress Value
                binding.loopProgressbar.max = safeAdapter.itemCount * 100

                // Each row is worth 100 units. With 5 rows, max is 500. All 5 still covered gives
                // progress 10 as a small visible start; 2 covered gives (5 - 2) * 100 = 300.
                val remainCount = this.viewModel.getRemainCoverCount()

                if (remainCount == safeAdapter.itemCount) {
                    binding.loopProgressbar.progress = 10
                } else {
                    binding.loopProgressbar.progress =
                        (safeAdapter.itemCount - remainCount) * 100
                }

                // The text uses the event's current and total values, not the adapter's row count.
                binding.txtReviewCount.text =
                    "${event.current}/${event.total}"
            }


        } else if (event is ReviewViewModel.Event.TypeChangeEvent) {
            // Preloads the completion ad under the same daily_review_ key that the AdEvent branch
            // later shows.
            preloadAd(
                "daily_review_${viewModel.getTypeString(event.dateItem.type)}",
                R.raw.congratulation_box2,
                getString(R.string.txt_review_complete)
            )
            loggingDailyReview(event.dateItem.type)

            setTextViewsByType(
                dateItem = event.dateItem
            )

            // setDeliveryOnOffByType receives the new type each time a type change arrives.
            setDeliveryOnOffByType(event.dateItem.type)

            // The session number is wrapped in parentheses.
            binding.txtSessionCount.text =
                "(" + getString(
                    R.string.review_session,
                    event.dateItem.session
                ) + ")"

            // Interval reviews have no session number or others icon.
            if (event.dateItem.type == DateReview.INTERVAL) {
                binding.txtSessionCount.visibility = View.GONE
                binding.imgOthers.visibility = View.GONE
            } else {
                binding.txtSessionCount.visibility = View.VISIBLE
                binding.imgOthers.visibility = View.VISIBLE
            }



            // Builds the completion message from a per-type label; any unlisted type uses the
            // yesterday label.
            binding.textComplete.setText(
                getString(
                    R.string.review_complete_msg,
                    when (event.dateItem.type) {
                        DateReview.TODAY -> {
                            getString(R.string.txt_today)
                        }
                        DateReview.YESTERDAY -> {
                            getString(R.string.txt_yesterday)
                        }
                        DateReview.WEEKS -> {
                            getString(R.string.txt_week_ago)
                        }
                        DateReview.MONTH -> {
                            getString(R.string.txt_month_ago)
                        }
                        DateReview.STUDY -> {
                            getString(R.string.txt_study)
                        }
                        else -> {
                            getString(R.string.txt_yesterday)
                        }
                    },
                    event.count
                )
            )

            // Interval reviews replace the message above with their own text, which takes only the
            // count.
            if (event.dateItem.type == DateReview.INTERVAL) {
                binding.textComplete.setText(
                    getString(
                        R.string.review_complete_interval_msg,
                        event.count
                    )
                )
            }

        } else if (event is ReviewViewModel.Event.ReviewItemsChangeEvent) {
            // A new item list resets the screen to its start: hint restored, progress tap
            // disabled, continue hint hidden and its blink stopped.
            CLog.e("ReviewItemsChangeEvent : ${event.items.size}")
            setHintEnable(true)
            binding.containerProgress.isEnabled = false
            binding.containerContinue.visibility = View.INVISIBLE
            binding.containerContinue.clearAnimation()
            adapter?.let {
                // Scrolls to the top once the new list is applied; any error from the scroll is
                // ignored.
                it.submitList(event.items) {
                    try {
                        binding.recyclerView.scrollToPosition(0)
                    } catch (ignored: Throwable) {
                    }
                }
            } ?: run {
                // The first list creates the adapter. Its callback stores the tapped index for the
                // onCreate block and, when the row is marked, hides the catch animation and count
                // badge and adds one study count for that row.
                adapter = ReviewItemAdapter { isMarked, index ->
                    itemClickIndex = index
                    if (isMarked) {
                        binding.lottieCatch.hide {
                            UiUtil.hide(binding.containerReviewCount)
                        }
                        viewModel.addSingleStudyCount(index)
                    }
                }

                adapter?.submitList(event.items)
                binding.recyclerView.adapter = adapter
            }
        } else if (event is ReviewViewModel.Event.UIStateChangeEvent) {
            CLog.e("[uit] handleEvent: ${event.state}")

            val state = event.state
            when (state) {
                // List state: the list, hint, switch and progress area are shown; the empty,
                // complete and next panels are hidden; progress height is restored.
                ReviewViewModel.UIState.STATE_LIST -> {
                    binding.containerBottom.txtBtnDone.setSelected(false)
                    binding.containerProgress.isEnabled = false
                    binding.containerProgress.setSelected(false)
                    binding.containerContinue.visibility = View.INVISIBLE
                    binding.containerEmpty.visibility = View.GONE
                    binding.btnHint.visibility = View.VISIBLE
                    binding.containerComplete.visibility = View.GONE
                    binding.containerNext.visibility = View.GONE
                    binding.containerProgress.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.btnSwitch.visibility = View.VISIBLE

                    binding.loadingProgressBar.hide()
                    binding.containerDim.visibility = View.GONE
                    setOriginProgressHeight()
                }

                // Empty state: the empty panel and next button are shown; the progress area is
                // enabled but hidden, and done is selected.
                ReviewViewModel.UIState.STATE_EMPTY -> {
                    binding.containerProgress.isEnabled = true
                    binding.containerProgress.setSelected(false)
                    binding.containerEmpty.visibility = View.VISIBLE
                    binding.btnHint.visibility = View.GONE
                    binding.containerComplete.visibility = View.GONE
                    binding.containerNext.visibility = View.VISIBLE
                    binding.containerProgress.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.btnSwitch.visibility = View.GONE
                    binding.loadingProgressBar.hide()
                    binding.containerDim.visibility = View.GONE
                    binding.containerBottom.txtBtnDone.setSelected(true)
                    setOriginProgressHeight()
                }

                // No more interval items: a toast is shown and the screen closes.
                ReviewViewModel.UIState.STATE_INTERVAL_EMPTY -> {

                    ToastUtil.message(
                        getString(
                            R.string.review_interval_more_empty_msg
                        )
                    )
                    binding.loadingProgressBar.hide()
                    binding.containerDim.visibility = View.GONE
                    finish()
                }

                // Complete state: the completion panel and congratulation animation are shown.
                ReviewViewModel.UIState.STATE_COMPLETE -> {
                    binding.containerProgress.isEnabled = true
                    binding.containerProgress.setSelected(false)
                    binding.containerEmpty.visibility = View.GONE
                    binding.btnHint.visibility = View.GONE
                    binding.containerComplete.visibility = View.VISIBLE
                    binding.containerNext.visibility = View.VISIBLE
                    binding.containerProgress.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.btnSwitch.visibility = View.GONE
                    binding.loadingProgressBar.hide()
                    binding.containerDim.visibility = View.GONE

                    // The more-interval button appears only for interval reviews.
                    if (viewModel.currentType == DateReview.INTERVAL) {
                        binding.btnMoreInterval.visibility = View.VISIBLE
                    } else {
                        binding.btnMoreInterval.visibility = View.GONE
                    }

                    playComplete()
                    setOriginProgressHeight()
                }

                ReviewViewModel.UIState.STATE_PROGRESS_SHOW -> {
                    binding.loadingProgressBar.show()
                    binding.containerDim.visibility = View.VISIBLE
                }

                ReviewViewModel.UIState.STATE_PROGRESS_HIDE -> {
                    binding.loadingProgressBar.hide()
                    binding.containerDim.visibility = View.GONE
                }

                ReviewViewModel.UIState.STATE_LIST_REFRESH -> {
                    // Rebinds every row without submitting a new list.
                    adapter?.notifyDataSetChanged()
                }

                // Every cover is cleared. The hint is disabled and moved down, and the progress
                // area is enabled with a blinking continue label.
                ReviewViewModel.UIState.STATE_NEXT -> {
                    setHintEnable(false)
                    binding.containerProgress.isEnabled = true
                    binding.containerProgress.setSelected(false)
                    binding.containerContinue.visibility = View.VISIBLE
                    UiUtil.startBlinkAnimation(binding.containerContinue)
                }

                // Done is selected and blinks, the continue blink stops, and the progress area
                // shrinks.
                ReviewViewModel.UIState.STATE_DONE -> {
                    binding.containerBottom.txtBtnDone.setSelected(true)
                    binding.containerContinue.visibility = View.INVISIBLE
                    binding.containerContinue.clearAnimation()
                    UiUtil.startBlinkAnimation(binding.containerBottom.txtBtnDone)
                    showProgressDone()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Animates the progress area's height from its measured height to review_bottom_btn_low_size
     * over 500 ms. It is then disabled and selected, so its drawable shows the selected state;
     * setOriginProgressHeight restores the full size.
     */
    private fun showProgressDone() {
        val animator = ValueAnimator.ofInt(
            binding.containerProgress.measuredHeight,
            resources.getDimensionPixelOffset(R.dimen.review_bottom_btn_low_size)
        )
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = binding.containerProgress.layoutParams
            layoutParams.height = animatedValue
            binding.containerProgress.layoutParams = layoutParams
        }
        animator.duration = 500
        animator.start()
        binding.containerProgress.isEnabled = false
        binding.containerProgress.isSelected = true
    }

    /**
     * Logs completion and shows the native ad for the current type, then sets RESULT_OK and
     * finishes when the ad's callback runs.
     */
    internal fun finishWithAds() {
        EventLogger.sendEventLog("final_review_done_" + viewModel.getTypeString(viewModel.currentType))
        showNativeAd(
            "daily_review_" + viewModel.getTypeString(viewModel.currentType)
        ) {
            this@ReviewActivity.setResult(Activity.RESULT_OK)
            this@ReviewActivity.finish()
        }
    }

    companion object {
        /**
         * Public code with the value 100, not a const.
         */
        val REVIEW_SLIDE_CODE = 100
        /**
         * Preference key for the review-sound toggle; other classes reach it through
         * getUserSettingReviewSound.
         */
        private const val USER_SETTING_REVIEW_SOUND = "USER_SETTING_REVIEW_SOUND"
        fun getUserSettingReviewSound(): String {
            return USER_SETTING_REVIEW_SOUND
        }
    }
}
