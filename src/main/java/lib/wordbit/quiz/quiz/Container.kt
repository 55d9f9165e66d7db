/*
 * Drives the upper part of the quiz screen hosted by a QuizFragment: it binds the fragment's quiz
 * frame, themes it, wires its action buttons and swaps the option row to match the current quiz
 * type. initialize must run first, because it sets the lateinit quizFragment and binding that most
 * methods read, registers this object on the default EventBus and creates the activity-result
 * launcher; unregisterBus undoes the bus registration. setQuizBlock has to be called before the
 * answer toggle is tapped. A remotely configured icon banner is read through Firebase Remote
 * Config and Gson into fields that setupCoupang and the banner click handlers then use, while quiz
 * type, difficulty and switch mode live in QuizUtil and are mirrored into the option row by
 * updateQuizTypeLayout.
 */
package lib.wordbit.quiz.quiz

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit._deprecate.CommonData
import lib.wordbit.category.DialogCategory
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutQuizCoordinatorFrameBinding
import lib.wordbit.databinding.LayoutQuizOptionBinding
import lib.wordbit.delivery.matching.DialogMatchPicker
import lib.wordbit.delivery.matching.DogTouchBtnEvent
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.learning.contentlist.DialogContentList
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.popup.DialogExamGuide
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.popup.DialogQuizChange
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.FirebaseIconConfig
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initialize registers each instance with EventBus, and the bus keeps a reference to it until
 * unregisterBus runs, so the fragment views this object holds stay reachable until then.
 */
class Container {
    /**
     * Assigned in initialize by casting the passed Fragment; passing any other fragment type makes
     * that cast throw ClassCastException.
     */
    private lateinit var quizFragment: QuizFragment

    /**
     * Taken from quizFragment.binding.fieldQuiz in initialize; it is public so other quiz code can
     * reach the frame's views.
     */
    lateinit var binding: LayoutQuizCoordinatorFrameBinding

    /**
     * Receives answer-visibility changes from the actionbar toggle; it is set only through
     * setQuizBlock, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var quizBlock: QuizBlock

    /**
     * Null until fetchRemoteConfig runs.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Decides whether the remote icon banner appears; it becomes false when the config is missing,
     * disables the icon or cannot be read.
     */
    private var showIcon: Boolean = false
    /**
     * wantDay and maxCount come from the remote config and are written into PreferenceUtils by
     * setupCoupang; maxCount bounds when the daily count reset is checked.
     */
    private var wantDay: Int = 0
    private var maxCount: Int = 0
    /**
     * Created in registerActivityResult; launching it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Views of the option row last bound by bindOptionLayout; all stay null until a row is bound,
     * so the ?. updates on them do nothing before that.
     */
    private var quizLayout: View? = null
    private var difficultyLayout: View? = null
    private var easyIcon: ImageView? = null
    private var normalIcon: ImageView? = null
    private var hardIcon: ImageView? = null
    private var switchLayout: View? = null
    /**
     * Readable from outside, but only reassigned here, in bindOptionLayout.
     */
    var switchButton: ImageButton? = null
        private set
    private var modeButton: ImageButton? = null
    private var difficultyButton: Button? = null

    /**
     * Banner image URL, link and text copied from the remote config; with an empty linkUrl the
     * banner taps only update the icon count and open nothing.
     */
    private var imageUrl: String = ""
    private var linkUrl: String = ""
    private var bannerText: String = ""

    /**
     * Wires the quiz frame's buttons through onThrottleClick; it is called once from initialize,
     * after the launcher exists, and hands the banner listener setup to BannerManager.
     */
    private fun initListeners() {
        // Actionbar
        binding.containerQuizContent.buttonSimpleActionbar.onThrottleClick {
            // The flag is read once and its inverse goes both to CommonData and to quizBlock, so
            // the stored flag and the shown answer agree; e.g. shown true becomes false in both
            // places.
            val isShow = CommonData.isShowAnswer()
            setShowFlag(!isShow)
            quizBlock.setAnswerVisible(!isShow)
        }

        // 좌측 액션바
        binding.containerQuizContent.buttonFavoriteQuiz.onThrottleClick {
            toggleFavorite()
        }

        binding.containerQuizContent.btnMatchGame.onThrottleClick {
            showMatchPicker()
        }

        // 쿠팡 광고 visible
        binding.containerQuizContent.buttonCoupang.onThrottleClick {
            // The banner icon and its notice both update the icon count on tap; setupCoupang later
            // compares that count against 2 and maxCount.
            PreferenceUtils.updateIconCount()

            if (linkUrl != "") {
                AppManager.openUrl(linkUrl)
            }
        }
        binding.containerQuizContent.notiCoupang.onThrottleClick {
            PreferenceUtils.updateIconCount()

            if (linkUrl != "") {
                AppManager.openUrl(linkUrl)
            }
        }

        binding.containerQuizContent.textCategory.onThrottleClick {
            // In repeat mode the category picker opens only after the user agrees to turn repeat off.
            if (DailyFeedManager.getInstance().isRepeatMode()) {
                DailyFeedManager.showRepeatOffDialog(object : DailyFeedManager.DialogRepeatOffListener {
                    override fun onRepeatOff() {
                        openCategory()
                    }
                })
            } else {
                openCategory()
            }
        }

        // Tapping the position text opens the content list of the current category.
        binding.containerQuizContent.textCategoryPosition.onThrottleClick {
            showContentList()
        }

        // 반복 학습 설정
        binding.containerQuizContent.btnRepeat.onThrottleClick {
            showRepeatSettings()
        }

        // 오답노트
        binding.containerQuizContent.btnWrongNote.onThrottleClick {
            // Opens the edited-items list filtered to the wrong-answer level through the
            // edit_level extra.
            EventLogger.sendEventLog("action_click_wordlist")
            val bundle = Bundle().apply {
                putInt("edit_level", EditedItems.Level.wrong)
            }
            AppManager.openEditedList(bundle)
        }

        // Launched in the fragment's lifecycleScope, so this setup is cancelled if the fragment's
        // lifecycle is destroyed first.
        quizFragment.lifecycleScope.launch {
            BannerManager.initListenerAsync(quizFragment, this@Container)
        }

        // 게임
        binding.btnPlayGame.onThrottleClick {
            // Nothing opens while the fragment has no activity.
            quizFragment.activity?.let { it ->
                startChooseGameActivity(it)
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored; on RESULT_OK a saved toast appears.
     */
    private fun registerActivityResult() {
        resultLauncher =
            quizFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // There are no request codes
                    val data: Intent? = result.data
                    if (data != null) {
                        val userContent =
                            Extensions.getParcelableExtraCompat(data, "user_content", UserContent::class.java)
                    }

                    // The toast is shown only while the fragment is still attached to a context.
                    if (quizFragment.context != null) {
                        ToastUtil.messageTop(R.string.my_delivery_edit_save_toast, 0)
                    }
                }
            }
    }

    /**
     * Order matters: quizFragment and binding are set first because the later steps read them; the
     * icons are then refreshed from QuizUtil and CommonData, the banner and theme applied, and
     * only afterwards are the launcher and listeners set up, with BannerManager's fragment state
     * started last.
     */
    fun initialize(fragment: Fragment) {
        quizFragment = fragment as QuizFragment
        binding = quizFragment.binding.fieldQuiz

        // EventBus 등록
        EventBus.getDefault().register(this)

        // If no option row has been bound yet, these two calls change nothing because the icon
        // fields are still null; updateQuizTypeLayout repeats them after binding.
        updateDifficultyIcons(QuizUtil.difficulty)
        updateSwitchIcon(QuizUtil.getSwitchMode())
        setShowFlag(CommonData.isShowAnswer())

        setupCoupang()
        updateMatchButton()
        applyTheme()

        registerActivityResult()
        initListeners()

        fragment.lifecycleScope.launch {
            BannerManager.initializeFragmentState(fragment, this@Container)
        }
    }

    internal fun setFavoriteVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        binding.containerQuizContent.buttonFavoriteQuiz.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showRepeatSettings() {
        // The dialog opens only when the host activity is a BaseActivity; otherwise the tap does
        // nothing beyond logging the event.
        EventLogger.sendEventLog("action_click_repeat")
        val baseActivity = quizFragment.activity as? BaseActivity
        if (baseActivity != null) {
            DailyFeedManager.showRepeatSettingDialog(
                baseActivity,
                object : DailyFeedManager.DialogRepeatSettingListener {
                    override fun onRepeatRemoved() {
                        // Called when repeat is removed in the dialog; it clears the stored repeat
                        // item.
                        DailyFeedManager.getInstance().clearRepeatItem()
                    }

                    override fun onRefreshItem() {
                        // 현재 아이템 갱신이 필요
                        quizFragment.mItemContoller.refreshCurrentItem()
                    }

                    override fun onRepeatChanged() {
                        // While repeat mode is on, the button shows the repeat count and is
                        // selected, e.g. a count of 3 shows "3"; turning repeat off clears the
                        // text and the selection.
                        if (DailyFeedManager.getInstance().isRepeatMode()) {
                            val count =
                                DailyFeedManager.getInstance().getRepeatCount()
                            binding.containerQuizContent.btnRepeat.text =
                                count.toString()
                            binding.containerQuizContent.btnRepeat.isSelected = true
                        } else {
                            binding.containerQuizContent.btnRepeat.text = ""
                            binding.containerQuizContent.btnRepeat.isSelected = false
                        }
                    }
                })
        }
    }

    private fun checkGoogleBackupRemind() {
        // The edited count is read off the main thread, and only the dialog is shown back on Main.
        quizFragment.lifecycleScope.launch(Dispatchers.Default) {
            checkGoogleBackupRemind(this@Container)
        }
    }

    /**
     * The reminder appears only when the count is above the remind count and below 900.
     */
    suspend fun showGoogleBackupRemindIfNeeded() {
        // The count is read on whatever dispatcher the caller uses, and only the dialog switches
        // to Main; e.g. with a remind count of 50, counts 51 through 899 show it, while 50 or 900
        // do not.
        val editedSize = EditedDataManager.getEditedCount()
        if (editedSize > DataManager.getBackupRemindCount() && editedSize < 900) {
            withContext(Dispatchers.Main) {
                showBackupRemindOnMain(this@Container)
            }
        }
    }

    /**
     * The game help bubble shows while the match game was offered fewer than 15 times, at most
     * once a day; the bubble then blinks the match button.
     */
    suspend fun isGameHelpVisible(): Boolean {
        // This sets view visibility directly, so it has to be called on the main thread even
        // though it is a suspend function.
        val count = SharedPreferenceManager.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0)
        val lastTime = SharedPreferenceManager.getLong("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
        val now = System.currentTimeMillis()
        // Example: a count of 14 with the last showing more than 86,400,000 ms ago shows the
        // bubble; a count of 15, or a showing less than a day ago, hides it. A stored time of 0
        // always passes the interval test, so only the count limits the first showing.
        if (count >= 15 || now - lastTime < GAME_HELP_INTERVAL) {
            binding.containerQuizContent.bubbleGameHelp.visibility = View.GONE
            return false
        }
        binding.containerQuizContent.bubbleGameHelp.visibility = View.VISIBLE
        showGameHelpBubble(now)
        return true
    }

    /**
     * The mode changes only when the rotation ends, and the button stays disabled while it runs so
     * a second tap cannot start another rotation part way through.
     */
    private fun animateSwitchButton() {
        val anim = AnimationUtils.loadAnimation(
            BaseApplication2.getAppContext(),
            R.anim.rotate_180
        )

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                switchButton?.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation) {
                switchButton?.isEnabled = true

                // 색상 제거
                switchButton?.clearColorFilter()

                // The filter is cleared first because updateSwitchIcon only adds a tint for SWITCH
                // and never removes one, so leaving SWITCH would otherwise keep it. Modes cycle
                // NORMAL to SWITCH to RANDOM and back to NORMAL; any other mode is kept as it is.
                val quizSwitchType = QuizUtil.getSwitchMode()

                var changeViewType = quizSwitchType
                if (quizSwitchType == QuizUtil.SwitchMode.NORMAL) {
                    changeViewType = QuizUtil.SwitchMode.SWITCH
                } else if (quizSwitchType == QuizUtil.SwitchMode.SWITCH) {
                    changeViewType = QuizUtil.SwitchMode.RANDOM
                } else if (quizSwitchType == QuizUtil.SwitchMode.RANDOM) {
                    changeViewType = QuizUtil.SwitchMode.NORMAL
                }
                QuizUtil.setSwitchMode(changeViewType)
                updateSwitchIcon(changeViewType)

                // Presents the current item again so its choices follow the new switch mode.
                quizFragment.mItemContoller.presentMultipleChoice(quizFragment.currentItem)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        switchButton?.startAnimation(anim)
    }

    private fun updateSwitchIcon(quizSwitchType: QuizUtil.SwitchMode) {
        // NORMAL and SWITCH use the same image and differ only by the point-color tint that SWITCH
        // adds.
        if (quizSwitchType == QuizUtil.SwitchMode.NORMAL) {
            switchButton?.setImageResource(R.drawable.switching_icon)
        } else if (quizSwitchType == QuizUtil.SwitchMode.SWITCH) {
            switchButton?.setImageResource(R.drawable.switching_icon)
            switchButton?.setColorFilter(ThemeManager.getPointColor())
        } else if (quizSwitchType == QuizUtil.SwitchMode.RANDOM) {
            switchButton?.setImageResource(R.drawable.random_icon)
        }
    }

    private fun updateDifficultyIcons(diffi: QuizUtil.Difficulty) {
        // All three icons are reset to the default color before one is tinted, so exactly one
        // stays highlighted for EASY, NORMAL or HARD and none for any other value.
        easyIcon?.setColorFilter(ThemeManager.getDefaultIconColor())
        normalIcon?.setColorFilter(ThemeManager.getDefaultIconColor())
        hardIcon?.setColorFilter(ThemeManager.getDefaultIconColor())

        if (diffi == QuizUtil.Difficulty.EASY) {
            easyIcon?.setColorFilter(ThemeManager.getPointColor())
        } else if (diffi == QuizUtil.Difficulty.NORMAL) {
            normalIcon?.setColorFilter(ThemeManager.getPointColor())
        } else if (diffi == QuizUtil.Difficulty.HARD) {
            hardIcon?.setColorFilter(ThemeManager.getPointColor())
        }
    }

    private fun toggleFavorite() {
        // Does nothing when no item is current; the manager's return value tells whether the item
        // was added to or removed from favorites.
        quizFragment.currentItem?.let {
            val isAdd = EditedDataManager.toggleFavorite(it)
            applyFavoriteState(isAdd)
        }
    }

    /**
     * Plays a bounce, sets the selected state and shows a toast; only an addition goes on to the
     * backup reminder check.
     */
    private fun applyFavoriteState(isAdd: Boolean) {
        UiUtil.bounce(
            binding.containerQuizContent.buttonFavoriteQuiz
        )
        setFavoriteSelected(isAdd)

        val resId =
            if (isAdd) R.string.bookmark_saved
            else R.string.bookmark_delete

        ToastUtil.messageTop(resId, 0)

        if (isAdd) {
            checkGoogleBackupRemind()
        }
    }

    private fun openCategory() {
        // 가이드일 때
        if (AppManager.constants.isGuide) {
            showCategoryDialog()
        } else {
            quizFragment.launchSelectCategory()
        }
    }

    private fun showContentList() {
        // Needs a BaseActivity host; any other host opens nothing.
        val baseActivity = quizFragment.activity as? BaseActivity
        if (baseActivity != null) {
            DialogContentList(baseActivity)
                .setFragment(quizFragment)
                .show()
        }
    }

    internal fun setFavoriteSelected(isSelected: Boolean) {
        binding.containerQuizContent.buttonFavoriteQuiz.isSelected = isSelected
    }

    /**
     * The work goes to updateFavoriteIconAsync on Dispatchers.Default inside the fragment's
     * lifecycleScope, so it is cancelled with that lifecycle.
     */
    fun setFavoriteIcon(item: Item3) {
        quizFragment.lifecycleScope.launch(Dispatchers.Default) {
            updateFavoriteIconAsync(item, this@Container)
        }
    }

    private fun updateMatchButton() {
        // Sets the theme's idle match icon; playNudgeAnimation later swaps in the active one.
        binding.containerQuizContent.btnMatchGame.setImageResource(ThemeManager.getMatchGameIcon())
    }

    /**
     * Fills showIcon, imageUrl, linkUrl, bannerText, wantDay and maxCount from the JSON stored
     * under the app name plus "_icon". A missing value, a disabled icon and any exception all end
     * with the banner off and the stored icon state cleared.
     */
    fun fetchRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings: FirebaseRemoteConfigSettings =
                FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)
            remoteConfig!!.fetchAndActivate()
            // Example: an appName of "abc" reads the key "abc_icon".
            val configName = AppManager.constants.appName + "_icon"

            //주소 불러옴.
            var adConfig: FirebaseIconConfig? = null
            val config = remoteConfig!!.getString(configName)
            CLog.d("hanbit", "quiz bannerConfigure    $config")
            CLog.d("hanbit", "quizconfigName   ::   [$configName]   내용 ::  $config")

            // 값 처리
            adConfig = Gson().fromJson(config, FirebaseIconConfig::class.java)
            // A null parse result is handled the same as no remote value.
            if (adConfig != null) {
                CLog.d(
                    "hanbit",
                    "quiz adConfig.is_show_icon   " + adConfig.isShowIcon +
                            "\nadConfig.icon_img   " + adConfig.iconImg +
                            "\nadConfig.icon_url   " + adConfig.iconUrl +
                            "\nadConfig.icon_txt     " + adConfig.iconTxt +
                            "\nadConfig.txt_want_day     " + adConfig.txtWantDay +
                            "\nadConfig.txt_max_count    " + adConfig.txtMaxCount
                )

                // The three text fields use !!, so a parsed config that lacks one of them throws,
                // and the catch below then turns the banner off.
                showIcon = adConfig.isShowIcon
                imageUrl = adConfig.iconImg!!
                linkUrl = adConfig.iconUrl!!
                bannerText = adConfig.iconTxt!!
                wantDay = adConfig.txtWantDay
                maxCount = adConfig.txtMaxCount

                // 비활성화가 될때
                if (!showIcon) {
                    PreferenceUtils.clearIconState()
                }
            } else {
                // remote에 값이 없을때
                showIcon = false
                PreferenceUtils.clearIconState()
            }
        } catch (e: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   $e")
            showIcon = false
            PreferenceUtils.clearIconState()
        }
    }


    /**
     * fetchRemoteConfig runs first because every branch below reads the fields it fills. The
     * banner field shows whenever showIcon is true, but the icon inside it needs a stored count of
     * at least 2, and its notice also needs PreferenceUtils.showAdCoupang().
     */
    private fun setupCoupang() {
        fetchRemoteConfig()

        // A count below 2 is passed through updateIconCount once on each setup, in addition to the
        // updates made by banner taps.
        if (PreferenceUtils.getIconCount() < 2) {
            PreferenceUtils.updateIconCount()
        }

        CLog.d("hanbit", "isShowicon   $showIcon")
        if (!showIcon) {
            binding.containerQuizContent.buttonCoupang.visibility = View.GONE
            binding.containerQuizContent.notiCoupang.visibility = View.GONE
            binding.containerQuizContent.coupangField.visibility = View.GONE
        } else {
            binding.containerQuizContent.coupangField.visibility = View.VISIBLE

            // Loading, error and null-URL states all show the transparent drawable, so nothing
            // visible appears until the image arrives.
            Glide.with(quizFragment)
                .load(imageUrl)
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .fallback(R.drawable.transparent)
                .into(binding.containerQuizContent.buttonCoupang)

            // 텍스트 처리
            binding.containerQuizContent.notiCoupang.text = "$bannerText "
            // A stored want-day of 0 counts as unset and is seeded from the config; a different
            // stored value is overwritten below, so after these lines it always matches the
            // config's wantDay.
            if (PreferenceUtils.getWantDay() == 0) {
                PreferenceUtils.setWantDay(wantDay)
            }
            PreferenceUtils.setConfigWantDay(wantDay)
            PreferenceUtils.setMaxCount(maxCount)

            if (PreferenceUtils.getWantDay() != wantDay) {
                PreferenceUtils.setWantDay(wantDay)
            }
            // else 표시한 후에 리밋을 체크함.
            if (PreferenceUtils.getIconCount() < maxCount) {
                val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
                val date: Date = Date()
                val strToday: String = dateFormat.format(date)
                val lastDay = PreferenceUtils.getLastDay().toInt()
                //도달을 하고 자정이면 기존 것을 초기화해줌.
                if (strToday.toInt() > lastDay) {
                    PreferenceUtils.resetIconCount(maxCount)
                }
            }

            // Below 2, the icon and notice stay hidden even though their field is visible.
            if (PreferenceUtils.getIconCount() < 2) {
                binding.containerQuizContent.buttonCoupang.visibility = View.GONE
                binding.containerQuizContent.notiCoupang.visibility = View.GONE
            } else {
                binding.containerQuizContent.buttonCoupang.visibility = View.VISIBLE

                CLog.d("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
                if (PreferenceUtils.showAdCoupang()) {
                    CLog.d("binding.containerQuizContent.notiCoupang.visibility = View.VISIBLE")
                    binding.containerQuizContent.notiCoupang.visibility = View.VISIBLE
                    // The notice hides itself after 7,000 ms; the no-argument Handler posts back
                    // to the thread it was created on.
                    Handler().postDelayed({
                        hideCoupangNotice(this)
                    }, 1000 * 7)
                } else {
                    binding.containerQuizContent.notiCoupang.visibility = View.GONE
                }
            }
        }
    }

    fun setQuizBlock(quizSub: QuizBlock) {
        // Must be called before the actionbar toggle is used, since that handler reads quizBlock.
        quizBlock = quizSub
    }

    fun setShowFlag(isShow: Boolean) {
        // Only stores the flag; the actionbar handler passes the same value to quizBlock on its
        // own.
        CommonData.setShowAnswer(isShow)
    }

    /**
     * Acts on the type chosen when the picker is dismissed: a preview match is announced over
     * EventBus, and a review match opens MatchingGameActivity only when match history exists.
     */
    private fun showMatchPicker() {
        val dialog = DialogMatchPicker()
        dialog.setOnDismissIndex { type ->
            when (type) {
                DialogMatchPicker.TYPE.TYPE_PREV_MATCH -> {
                    EventLogger.sendEventLog("prev_match_from_user")
                    EventBus.getDefault().post(PreviewMatchEvent(true))
                }

                DialogMatchPicker.TYPE.TYPE_REVIEW_MATCH -> {
                    // Writing 15 reaches the limit that isGameHelpVisible checks, so the game help
                    // bubble is not offered again after a review match is picked.
                    SharedPreferenceManager.putInt(
                        "SHOW_GAME_DIALOG_POPUP_COUNT",
                        15
                    )

                    // 리뷰 매칭 데이터 유무 확인
                    val matchHistory = DataManager.getMatchingHistory()
                    // Null and empty histories both count as no data, which shows a toast in place
                    // of the game.
                    val dataExists = !matchHistory.isNullOrEmpty()
                    if (dataExists) {
                        try {
                            EventLogger.sendEventLog("match_from_user")
                            // The intent is built from the dialog's activity and started by the
                            // dialog; any exception is printed and recorded in Crashlytics instead
                            // of propagating.
                            val intent = Intent(dialog.activity, MatchingGameActivity::class.java)
                            intent.putExtra("from_icon", true)
                            dialog.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else {
                        EventLogger.sendEventLog("match_empty_msg_from_main")
                        ToastUtil.message(R.string.matching_game_history_empty_msg, 1)
                    }
                }
            }
        }
        // Shown with the fragment's child fragment manager, so the picker belongs to the quiz
        // fragment.
        dialog.show(quizFragment.childFragmentManager, "MatchPicker")
    }

    /**
     * Nothing is shown without an attached activity, because dialog then stays null. examSelected
     * is shared by the category listener, which sets it, and the dismiss callback, which reads it.
     */
    fun showCategoryDialog() {
        var dialog: DialogCategory? = null
        quizFragment.activity?.let { activity ->
            var examSelected = false
            dialog = DialogCategory()
            dialog.setLearnLevelListener(object : DialogCategory.OkButtonLearnlevelListener {
                override fun action(seleteced: String) {
                    // Choosing a learn level turns repeat mode off and reloads the current
                    // position under the new level.
                    DataManager.setLearnLevel(seleteced)
                    DailyFeedManager.getInstance().setRepeatMode(false)
                    quizFragment.subscribeLearnLevel(BaseItemController.Move.CURRENT)
                }
            })
            dialog.setCategoryListener(object : DialogCategory.OkButtonCategoryListener {
                // A change is reported only when a current item exists; with none, the categories
                // are saved but nothing is reloaded and the result is false.
                override fun onCategoriesConfirmed(list: List<Int>): Boolean {
                    DataManager.setSelectedCategories(list)
                    val item = WordBitItemManger.getCurrentItem()
                    var isChanged = false
                    if (item != null) {
                        isChanged = true
                        WordBitItemManger.setCurrentItem(item)
                        DailyFeedManager.setRepeatMode(false)
                        quizFragment.subscribeCategory(BaseItemController.Move.CURRENT)
                        // On entering an exam item, the current study mode is saved under
                        // BFR_STUDY_MODE before switching to quiz, unless an earlier exam item
                        // already did. The else branch restores it.
                        if (item.getType() == Item3.TYPE.EXAM) {
                            // Example: in some mode M other than quiz, picking an exam saves M and
                            // switches to quiz; picking another exam keeps M saved because the
                            // mode is already quiz.
                            if (SettingDataManager.getStudyMode() != "quiz") SharedPreferenceManager.putString(
                                "BFR_STUDY_MODE",
                                SettingDataManager.getStudyMode()
                            )
                            SettingDataManager.setStudyMode("quiz")
                            examSelected = true
                            EventBus.getDefault().post(ModeChangeEvent())
                        } else {
                            // With nothing saved, the current mode is the fallback, so the mode
                            // stays as it is. The saved value is not removed, so each later
                            // non-exam pick restores it again.
                            val lastMode = SharedPreferenceManager.get(
                                "BFR_STUDY_MODE",
                                SettingDataManager.getStudyMode()
                            )
                            SettingDataManager.setStudyMode(lastMode)
                            EventBus.getDefault().post(ModeChangeEvent())
                        }
                    }
                    return isChanged
                }
            })
            dialog?.onDismiss = { isChanged ->
                // 어떠한 카테고리를 수정했다면
                if (examSelected && isChanged) {
                    if (!SharedPreferenceManager.getBoolean("IS_FIRST_POPUP_DIALOG_EXAM_GUIDE", false)) {
                        DialogExamGuide(activity).show()
                        SharedPreferenceManager.putBoolean(
                            "IS_FIRST_POPUP_DIALOG_EXAM_GUIDE",
                            true
                        )
                    }
                }
            }
        }
        dialog?.show(quizFragment.childFragmentManager, "CategoryDialog")
    }

    fun showGoogleBackupRemind() {
        // Shown directly, without the count check done in showGoogleBackupRemindIfNeeded.
        val dialog = DialogGoogleBackupRemind()
        dialog.show()
    }

    fun updateOrderingLayout() {
        // The difficulty row shows for the four spelling and ordering types and hides for every
        // other type, ORDERING_EXAM included.
        val quizType = QuizUtil.getQuizType()
        if (quizType == QuizUtil.TYPE.SPELLING) {
            difficultyLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.ORDERING_WORD_SPELLING) {
            difficultyLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.ORDERING_SENTENCE) {
            difficultyLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.ORDERING_PATTERN) {
            difficultyLayout?.visibility = View.VISIBLE
        } else {
            difficultyLayout?.visibility = View.GONE
        }
    }

    fun updateX1ChoiceLayout() {
        // The switch row shows only for the two x1CHOICE types.
        val quizType = QuizUtil.getQuizType()
        if (quizType == QuizUtil.TYPE.x1CHOICE) {
            switchLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.x1CHOICE_SWITCH) {
            switchLayout?.visibility = View.VISIBLE
        } else {
            switchLayout?.visibility = View.GONE
        }
    }

    /**
     * Listeners are removed first because each call adds new ones, and without the removal the
     * callbacks from earlier calls would fire again. The start animation ends by swapping in the
     * active match icon and chaining the end animation, which hides itself when it finishes.
     */
    private fun playNudgeAnimation() {
        binding.containerQuizContent.lottiPrevNudgeStart.removeAllAnimatorListeners()
        binding.containerQuizContent.lottiPrevNudgeEnd.removeAllAnimatorListeners()

        // 처음 애니메이션
        binding.containerQuizContent.lottiPrevNudgeStart.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // 1. 이미지뷰의 사진을 변경한다.
                binding.containerQuizContent.btnMatchGame.setImageResource(ThemeManager.getMatchGameActiveIcon())
                // 2. 스타트 애니메이션 Gone
                binding.containerQuizContent.lottiPrevNudgeStart.visibility = View.GONE
                // 3. 두번째 애니메이션 실행
                binding.containerQuizContent.lottiPrevNudgeEnd.progress = 0.0F
                // Progress was rewound to 0 just above, so the end animation plays from its first
                // frame even if an earlier run stopped part way.
                binding.containerQuizContent.lottiPrevNudgeEnd.visibility = View.VISIBLE
                binding.containerQuizContent.lottiPrevNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })

        // 두번째 애니메이션
        binding.containerQuizContent.lottiPrevNudgeEnd.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // 애니메이션이 끝나면
            override fun onAnimationEnd(animator: Animator) {
                // 1. end 애니메이션 gone
                binding.containerQuizContent.lottiPrevNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })

        // 첫 애니메이션 실행
        binding.containerQuizContent.lottiPrevNudgeStart.progress = 0.0F
        // Rewound and made visible before playing, so each nudge starts from the first frame.
        binding.containerQuizContent.lottiPrevNudgeStart.visibility = View.VISIBLE
        binding.containerQuizContent.lottiPrevNudgeStart.playAnimation()
    }

    private fun hideCoupangNotice(container: Container) {
        // Called from the 7-second delayed post in setupCoupang.
        container.binding.containerQuizContent.notiCoupang.visibility = View.GONE
    }

    /*
    ====================
    event bus
    ====================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DogTouchBtnEvent) {
        CLog.d("JSPARK", "good! bus 받음")

        // The guard skips events until initialize has assigned quizFragment.
        if (::quizFragment.isInitialized) {
            // "cancel" stops both nudge animations and rewinds them to frame 0; "match" and
            // "prev_match" both play the nudge; other types are ignored.
            if (event.type == "cancel") {
                // 취소
                binding.containerQuizContent.lottiPrevNudgeStart.cancelAnimation()
                binding.containerQuizContent.lottiPrevNudgeEnd.cancelAnimation()
                binding.containerQuizContent.lottiPrevNudgeEnd.progress = 0.0F
                binding.containerQuizContent.lottiPrevNudgeStart.progress = 0.0F
            } else if (event.type == "match") {
                quizFragment.activity?.let {
                    // Launched in the activity's lifecycleScope, so the nudge is dropped if the
                    // activity is destroyed before it runs.
                    it.lifecycleScope.launch(Dispatchers.Main) {
                        playNudgeAnimation()
                    }
                }
            } else if (event.type == "prev_match") {
                quizFragment.activity?.let {
                    it.lifecycleScope.launch(Dispatchers.Main) {
                        playNudgeAnimation()
                    }
                }
            }
        }
    }

    /*
    ====================
    Init
    ====================
     */
    fun bindOptionLayout(fieldQuizOption: LayoutQuizOptionBinding) {
        //객관식 재생
        quizLayout = fieldQuizOption.layoutButtonQuiz
        // 빈칸 채우기
        difficultyLayout = fieldQuizOption.layoutButtonDifficulty
        // Each call replaces the cached option views and attaches new click handlers to them, so
        // the fields always refer to the row last bound by updateQuizTypeLayout4x1.
        easyIcon = fieldQuizOption.iconDifficultyEasy
        normalIcon = fieldQuizOption.iconDifficultyNormal
        hardIcon = fieldQuizOption.iconDifficultyHard
        switchLayout = fieldQuizOption.layoutButtonSwitch
        switchButton = fieldQuizOption.buttonSwitch
        modeButton = fieldQuizOption.buttonQuizMode

        difficultyButton = fieldQuizOption.buttonDifficulty
        // All three option sections share one background chosen by the dark theme.
        val drawId = if (ThemeManager.isDarkTheme()) {
            R.drawable.bg_quiz_option_dark
        } else {
            R.drawable.bg_quiz_option
        }
        quizLayout?.setBackgroundResource(drawId)
        difficultyLayout?.setBackgroundResource(drawId)
        switchLayout?.setBackgroundResource(drawId)

        difficultyButton?.onThrottleClick {
            // Cycles EASY to NORMAL to HARD and back to EASY; any other value is kept. The current
            // item is then presented again so it reflects the new difficulty.
            val currType = QuizUtil.difficulty

            val changeViewType = when (currType) {
                QuizUtil.Difficulty.EASY -> QuizUtil.Difficulty.NORMAL
                QuizUtil.Difficulty.NORMAL -> QuizUtil.Difficulty.HARD
                QuizUtil.Difficulty.HARD -> QuizUtil.Difficulty.EASY
                else -> currType
            }

            QuizUtil.setDifficulty(changeViewType)
            updateDifficultyIcons(changeViewType)
            quizFragment.mItemContoller.presentItem(quizFragment.currentItem, true)
        }
        switchButton?.onThrottleClick {
            animateSwitchButton()
        }
        modeButton?.onThrottleClick {
            EventLogger.sendEventLog("action_click_mode_change")
            // The cast requires the host to be a BaseActivity; any other host throws
            // ClassCastException.
            val activity = quizFragment.activity as BaseActivity
            DialogQuizChange(activity).show()
        }
    }

    /*
    ====================
    Model 관련
    ====================
     */
    private fun updateQuizTypeLayout4x1() {
        // For a known type, exactly one of the seven quiz layouts becomes visible and its option
        // row becomes the one this class controls; for any other type all seven stay hidden and
        // the previous option views remain bound.
        val quizType = QuizUtil.getQuizType()
        // 전부 gone 처리를 해줘야 함.
        binding.containerQuizContent.layoutQuizType4x1.root.visibility = View.GONE
        // Every layout is hidden first, so switching types never leaves two of them visible at
        // once.
        binding.containerQuizContent.layoutQuizType4x1Switch.root.visibility = View.GONE
        binding.containerQuizContent.layoutQuizTypeSpelling.root.visibility = View.GONE
        binding.containerQuizContent.layoutQuizTypeOrderingSentence.root.visibility = View.GONE
        binding.containerQuizContent.layoutQuizTypeOrderingWordSpelling.root.visibility = View.GONE
        binding.containerQuizContent.layoutQuizTypeOrderingPattern.root.visibility = View.GONE
        binding.containerQuizContent.layoutQuizType5x1ExamSwitch.root.visibility = View.GONE

        if (quizType == QuizUtil.TYPE.x1CHOICE) {
            binding.containerQuizContent.layoutQuizType4x1.root.visibility = View.VISIBLE
            val fieldQuizOption = binding.containerQuizContent.layoutQuizType4x1.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            // quizLayout is read after bindOptionLayout, so it belongs to the new row; the choice
            // and spelling types show it, while the sentence, pattern and exam types hide it.
            quizLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.x1CHOICE_SWITCH) {
            binding.containerQuizContent.layoutQuizType4x1Switch.root.visibility = View.VISIBLE
            val fieldQuizOption =
                binding.containerQuizContent.layoutQuizType4x1Switch.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.SPELLING) {
            binding.containerQuizContent.layoutQuizTypeSpelling.root.visibility = View.VISIBLE
            val fieldQuizOption = binding.containerQuizContent.layoutQuizTypeSpelling.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.ORDERING_WORD_SPELLING) {
            binding.containerQuizContent.layoutQuizTypeOrderingWordSpelling.root.visibility =
                View.VISIBLE
            val fieldQuizOption =
                binding.containerQuizContent.layoutQuizTypeOrderingWordSpelling.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.VISIBLE
        } else if (quizType == QuizUtil.TYPE.ORDERING_SENTENCE) {
            // 문장 영작
            binding.containerQuizContent.layoutQuizTypeOrderingSentence.root.visibility =
                View.VISIBLE
            val fieldQuizOption =
                binding.containerQuizContent.layoutQuizTypeOrderingSentence.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.GONE
        } else if (quizType == QuizUtil.TYPE.ORDERING_PATTERN) {
            // 문장 영작
            binding.containerQuizContent.layoutQuizTypeOrderingPattern.root.visibility =
                View.VISIBLE
            val fieldQuizOption =
                binding.containerQuizContent.layoutQuizTypeOrderingPattern.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.GONE
        } else if (quizType == QuizUtil.TYPE.ORDERING_EXAM) {
            // 5지선다
            binding.containerQuizContent.layoutQuizType5x1ExamSwitch.root.visibility =
                View.VISIBLE
            val fieldQuizOption =
                binding.containerQuizContent.layoutQuizType5x1ExamSwitch.fieldQuizOption
            bindOptionLayout(fieldQuizOption)
            quizLayout?.visibility = View.GONE
        }
        // These run after binding so the visibility, difficulty and switch state land on the new
        // row's views.
        updateOrderingLayout()
        updateX1ChoiceLayout()
        updateDifficultyIcons(QuizUtil.difficulty)
        updateSwitchIcon(QuizUtil.getSwitchMode())
    }

    private fun updateQuizTypeLayoutChange() {
        // Does nothing when no item is current.
        val item: Item3? = quizFragment.currentItem
        if (item != null) {
            // The item's position in its category feeds the position text below.
            val position: Int = WordBitItemManger.getPositionInCategory(
                item.getCategoryId(),
                item.getId()
            )
            binding.containerQuizContent.textCategory.text = item.getCategory().getName()
            // Locale.US keeps the digits ASCII; e.g. position 3 in a category of 120 items reads
            // "3/120".
            binding.containerQuizContent.textCategoryPosition.text =
                String.format(
                    Locale.US,
                    "%d/%d",
                    position,
                    item.getCategory().getItemCount()
                )
            binding.containerQuizContent.textCategory.compoundDrawablePadding =
                UiUtil.dpToPx(5)
            // Category selection shows the category's own icon, while any other selection type
            // shows the icon for the current learn level.
            if (DataManager.getSelectType()
                        == EditedItems.Type.CATEGORY
            ) {
                val thumbnailResName: String? = item.getCategory().getIconName()
                if (thumbnailResName != null) {
                    // The icon is looked up by its resource name in the app's drawable resources.
                    val iconResId: Int = binding.root.resources
                        .getIdentifier(
                            thumbnailResName,
                            "drawable",
                            binding.root.context
                                .getPackageName()
                        )
                    val drawable: Drawable? =
                        ResourcesCompat.getDrawable(
                            binding.root.getResources(),
                            iconResId,
                            binding.root.getContext().getTheme()
                        )
                    if (drawable != null) {
                        // setCompoundDrawablesRelative draws with the drawable's own bounds, so a
                        // 22 dp square is set first.
                        drawable.setBounds(
                            0, 0, UiUtil.dpToPx(22),
                            UiUtil.dpToPx(22)
                        )
                    }
                    binding.containerQuizContent.textCategory
                        .setCompoundDrawablesRelative(drawable, null, null, null)
                }
            } else {
                // Levels 1, 2 and 3 map to unknown, uncertain and learned; 4 and any unmatched
                // value get the combined unknown-uncertain icon; the favorite and wrong levels get
                // their own icons.
                val levelIdx: Int =
                    DataManager.getLearnLevel()
                        .toInt()
                val learnLevelIconRes: Int = if (levelIdx == 4) {
                    R.drawable.ic_learn_level_unknown_uncertain
                } else if (levelIdx == 1) {
                    R.drawable.ic_learn_level_unknown
                } else if (levelIdx == 2) {
                    R.drawable.ic_learn_level_uncertain
                } else if (levelIdx == 3) {
                    R.drawable.ic_learn_level_learned
                } else if (levelIdx == EditedItems.Level.favorite) {
                    R.drawable.ic_learn_level_favorite
                } else if (levelIdx == EditedItems.Level.wrong) {
                    R.drawable.ic_learn_level_wrong
                } else {
                    R.drawable.ic_learn_level_unknown_uncertain
                }
                val drawable: Drawable? =
                    ResourcesCompat.getDrawable(
                        binding.root.resources,
                        learnLevelIconRes,
                        binding.root.context?.theme
                    )
                if (drawable != null) {
                    drawable.setBounds(
                        0, 0, UiUtil.dpToPx(22),
                        UiUtil.dpToPx(22)
                    )
                }
                binding.containerQuizContent.textCategory
                    .setCompoundDrawablesRelative(drawable, null, null, null)
            }
        }
    }

    /**
     * Colors and icons come from ThemeManager, and the category text colors depend on the dark
     * theme.
     */
    private fun applyTheme() {
        binding.containerQuizContent.buttonFavoriteQuiz.setImageDrawable(ThemeManager.getFavoriteDrawable())
        binding.containerQuizContent.buttonSimpleActionbar.setImageResource(ThemeManager.getActionbarToggleIcon())
        binding.bgQuiz.setBackground(ThemeManager.getQuizBackground())
        binding.containerQuizContent.btnRepeat.setBackgroundResource(ThemeManager.getRepeatBackgroundRes())

        val colorRes =
            if (ThemeManager.isDarkTheme()) R.color.category_index_title_dark
            else R.color.category_index_title_light
        val color = quizFragment.resources.getColor(colorRes, null)
        binding.containerQuizContent.textCategory.setTextColor(color)
        binding.containerQuizContent.textCategoryPosition.setTextColor(color)
        binding.containerQuizContent.btnRepeat.setTextColor(color)
        binding.containerQuizContent.btnWrongNote.setImageResource(
            if (ThemeManager.isDarkTheme()) R.drawable.icon_wronglist_dark
            else R.drawable.icon_wronglist_light
        )

        binding.containerQuizContent.imgCategory.setImageResource(ThemeManager.getCategoryIconRes())
        binding.containerQuizContent.imgCategoryPosition.setImageResource(ThemeManager.getCategoryIconRes())

        val root = binding.root
        // 방향이 적용되는 것을 확실히 하기 위함.
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        binding.containerQuizContent.btnRepeat.scaleX = -1f
                        binding.containerQuizContent.btnWrongNote.scaleX = -1f
                    }
                }
            })
        } else {
            // Already laid out, so the direction can be applied at once.
            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.containerQuizContent.btnRepeat.scaleX = -1f
                binding.containerQuizContent.btnWrongNote.scaleX = -1f
            }
        }
    }

    /**
     * Rebuilds the option row first, then the category title, icon and position text.
     */
    fun updateQuizTypeLayout() {
        updateQuizTypeLayout4x1()
        updateQuizTypeLayoutChange()
    }

    /**
     * Pairs with the register call in initialize; after this, onMessageEvent no longer receives
     * events.
     */
    fun unregisterBus() {
        EventBus.getDefault().unregister(this)


    }

    /**
     * The interval is 24 × 60 × 60 × 1000 = 86,400,000 ms and is measured against the stored last
     * showing time in isGameHelpVisible.
     */
    companion object {
        /** A day between two showings of the game help bubble. */
        private const val GAME_HELP_INTERVAL = 24 * 60 * 60 * 1000L
    }
}
