/*
 * Hosts the main study screen: one of the injected learning or quiz fragments fills
 * fragment_container, and a search drawer sits beside it. Each onResume checks the lock-screen
 * permission status and, once it is complete, nextStep either follows the routing extras left on
 * the launch intent or runs the daily delivery chain, which deliveryEnable gates. Screens opened
 * through activityResultLauncher report back into its callback, which forwards finished game ids
 * to the attached fragment and may raise the interval or next-delivery floating banners. The check
 * and show methods compare stored next-run times with the clock, and workStart schedules the
 * periodic background workers.
 */
package lib.wordbit

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.weather.WeatherActivity
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.PreferenceConstant
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivityMainBinding
import lib.wordbit.delivery.matching.DogTouchBtnEvent
import lib.wordbit.delivery.matching.MatchNudgeEvent
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.delivery.others.DeliCategoryData
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.preview.PreviewMatchingActivity
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.events.FinishEvent
import lib.wordbit.events.GuideEvent
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.ChooseGameActivity
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.learning.LearnFragment
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.lockservice.ResurrectionReceiver
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.monitoring.AlarmTimeLogic
import lib.wordbit.monitoring.NotificationUtil
import lib.wordbit.moreinfo.dao.PreferenceUtils
import lib.wordbit.overlay.OverlayUtils
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.ExampleGameActivity
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.search.SearchDrawerFragment
import lib.wordbit.setting.noti.NotiReviewSettingActivity
import lib.wordbit.userdelivery.MemoDeliveryActivity
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.MatchGameNotiWorker
import lib.wordbit.utils.PeriodWorker
import lib.wordbit.utils.RecordWorker
import lib.wordbit.utils.RoundBackgroundSpan
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.TutorialUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * onCreate must run setComponent before initView, because initView and the fragment helpers read
 * the Dagger-injected fields and the search drawer that setComponent fills.
 */
class MainActivity : LockScreenActivity(), MainActivityPresenter.View {

    /**
     * Matched against FinishEvent.activityName in onMessageEvent; a FinishEvent posted with
     * exactly this string finishes the activity, and any other name is ignored.
     */
    val ACTIVITYNAME = "MainActivity2"

    var USE_GO_NOTI_DIALOG: Boolean = false
        private set

    /**
     * Inflated in onCreate before setContentView; because it is lateinit, any access earlier in
     * the lifecycle throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Created in setComponent and attached to container_search by initSearchDrawer; showSearch and
     * onBackPressed read its isVisible to decide whether the drawer needs closing.
     */
    protected lateinit var mSearhDrawer: SearchDrawerFragment

    @Inject
    lateinit var mLearnFragment: LearnFragment

    @Inject
    lateinit var mLearningFragment: LearningFragment

    @Inject
    lateinit var mQuizFragment: QuizFragment

    @Inject
    lateinit var mCoverLearningFragment: CoverLearningFragment

    /**
     * Its start() is called on the IO dispatcher from initView, so that work runs off the main
     * thread.
     */
    @Inject
    lateinit var mPresenter: MainActivityPresenter

    @Inject
    lateinit var mActionBar: ActionBar
    /**
     * Tab name from AppManager.resolveCurrentTab, read by startFragment: "quiz" selects the quiz
     * fragment, and every other value, null included, selects the learn fragment.
     */
    private var mStudyMode: String? = null
    /**
     * Built only once by setDrawerListener; keeping the reference stops repeated showSearch calls
     * from registering duplicate listeners on the drawer.
     */
    private var mDrawerListener: DrawerLayout.DrawerListener? = null

    private var mWordbitLockDialog: BaseDialog? = null
    private var mNotiDialog: BaseDialog? = null

    /**
     * Intent whose start type onIntent logs. onNewIntent sets it, onIntent falls back to
     * getIntent() when it is null, and onIntent resets it to null after logging.
     */
    var crrIntent: Intent? = null
    /**
     * True when the launching intent carried the start_from_icon extra.
     */
    var fromIcon: Boolean = false

    /**
     * Gate for the daily popup chain. checkDailyPopup and suspendCheckDailyPopup return early when
     * it is false and delivery_queue_enable is true (its default), and each of them sets it false
     * on entry. Notification routing in nextStep and the delivery_pass extra also close it. A
     * delivery_reset extra in onNewIntent or a tap on the floating delivery button reopens it.
     */
    var deliveryEnable: Boolean = true
    /**
     * Holds the countdown of whichever nudge banner is showing. Each show call cancels the
     * previous timer before replacing it, so a new banner stops the old countdown from changing
     * the views.
     */
    var countDown: CountDownTimer? = null
    /**
     * Set true once either nudge banner has been shown. After that, checkAndShowMatchNudge no
     * longer posts the match popup event and no longer moves the next nudge time.
     */
    var isMatchFinisih: Boolean = false

    /**
     * Set when onResume shows a permission prompt. The STATUS_COMPLETE branch then logs
     * permission_complete once, on the first complete resume after a prompt, and clears it.
     */
    var permissionRequested: Boolean = false
    /**
     * Non-null while the permission bottom sheet is up; the dismiss listener clears it, which
     * keeps onResume from stacking a second sheet on each resume.
     */
    var permissionDialog: CommonPermissionBottomSheetDialog? = null
    var showNotiPermissionDialog : Boolean = false
    val REQUEST_WRITE: Int = 0x2b

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * activity reaches STARTED. nextStep launches it with the system page for full-screen-intent
     * access. The callback ignores the result code and reads the current permission state instead.
     */
    val fullscreenIntentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        // The platform call on API 34+; below it full-screen intents are always allowed, as
        // NotificationManagerCompat.canUseFullScreenIntent answers.
        val canFullScreen = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent()
        CLog.e("Result : " + canFullScreen)

        // Only the current state is checked, so this logs a grant whenever the permission is
        // allowed on return, even if the user left the setting unchanged.
        if (canFullScreen) {
            EventLogger.sendEventLog(  "fsi_permission_noti_click_grant")
        }

    }

    private fun checkShowGuide() : Boolean {

        val status = DataManager.isGuideShown()

        if(!status){
            EventLogger.sendEventLog("click_tutorial_guide")
            AppManager.openTutorial()
        }

        return status
    }

    /**
     * Locks the drawer closed so the edge swipe cannot open it. DrawerLayout's lock mode affects
     * only user gestures, so openDrawer in showSearch still works. commitAllowingStateLoss avoids
     * the IllegalStateException a plain commit throws after state is saved; the cost is that the
     * transaction may be lost if that state is later restored.
     */
    private fun initSearchDrawer() {
        binding.layoutDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        supportFragmentManager.beginTransaction().add(R.id.container_search, mSearhDrawer)
            .commitAllowingStateLoss()
    }

    private fun removeCoverLearningFragment() {
        if (mCoverLearningFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(mCoverLearningFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun removeLearnFragment() {
        if (mLearnFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(mLearnFragment).commitAllowingStateLoss()
        }
    }


    private fun removeLearningFragment() {
        if (mLearningFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(mLearningFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Removes every study fragment that is attached, so the add that follows leaves exactly one
     * fragment in fragment_container. Each remove is its own transaction, and each is skipped when
     * its fragment is not added.
     */
    private fun removePreFragment() {
        removeLearnFragment()
        removeLearningFragment()
        removeCoverLearningFragment()
        removeQuizFragment()
    }


    private fun removeQuizFragment() {
        if (mQuizFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(mQuizFragment).commitAllowingStateLoss()
        }
    }

    private fun setComponent() {
        mSearhDrawer = SearchDrawerFragment()
        DaggerMainComponent.builder().mainModule(MainModule(this)).build().inject(this)
    }

    /**
     * Opening the drawer preloads an ad for the close_search_field placement and pauses the ad
     * controller. Closing shows that native ad, whose callback hides the search keyboard and
     * resumes the controller. The controller is also resumed right after showNativeAd is called,
     * so it restarts without waiting for the callback.
     */
    private fun setDrawerListener() {
        if (mDrawerListener == null) {
            mDrawerListener = object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(view: View, v: Float) {}
                override fun onDrawerOpened(view: View) {
                    CLog.d("JHCHOI", "SEARCH OPEN!!")
                    preloadAd("close_search_field")
                    adController?.pause()
                }

                override fun onDrawerClosed(view: View) {
                    CLog.d("JHCHOI", "SEARCH CLOSE!!")
                    showNativeAd("close_search_field") {
                        mSearhDrawer.hideKeyboard()
                        adController?.resume(this@MainActivity)
                    }
                    adController?.resume(this@MainActivity)
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            }
            binding.layoutDrawerLayout.addDrawerListener(mDrawerListener!!)
        }
    }

    private fun showCoverLearningFragment() {
        if (!mCoverLearningFragment.isAdded) {
            removePreFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mCoverLearningFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * When the list has entries, launches the daily-others screen with the whole list serialised
     * to JSON by Gson and returns true. An empty list launches nothing and returns false, so a
     * caller can try its next candidate. With SINGLE_TOP plus CLEAR_TOP, if that screen is already
     * in the task, the screens above it are cleared and it receives the intent instead of a second
     * copy being created.
     */
    fun showDailyDelivery():Boolean {
        val items = DataManager.getDailyDeliveryList()

        if(items.isNotEmpty()){
            var intent = Intent(this, DeliveryOthersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(DeliveryOthersActivity.KEY_DAILY_OTHERS, Gson().toJson(items))
            activityResultLauncher.launch(intent)
            return true
        }
        return false
    }

    /**
     * When the learn fragment is already attached, only its cover is refreshed. Otherwise the
     * other study fragments are removed first and this one is added.
     */
    private fun showLearnFragment() {
        if (!mLearnFragment.isAdded) {
            removePreFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, mLearnFragment)
                .commitAllowingStateLoss()
        } else {
            mLearnFragment.setCover()
        }
    }

    @Deprecated("")
    private fun showLearningFragment() {
        if (!mLearningFragment.isAdded) {
            removePreFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, mLearningFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Last result code seen by onActivityResult, zeroed in onPause. onResume skips closing the
     * search drawer while it equals 1020, so that value only affects the resume right after the
     * result.
     */
    private var mActivityResultCode = 0

    /**
     * Shared launcher for the delivery, review, statistics, weather, memo and matching screens;
     * its callback ignores every result except RESULT_OK.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        CLog.i("ActivityResult 111")

        if (result.resultCode == Activity.RESULT_OK) {

            CLog.i("ActivityResult 222")

            result.data?.let { data ->
                val inId = data.getIntExtra("end_game_id", 0)
                CLog.i("ActivityResult 333 $inId")
                // A missing end_game_id reads as 0 and is ignored. A positive id goes only to the
                // first attached fragment in the order learning, learn, quiz, cover, so at most
                // one item controller hears onGameEnd.
                if (inId > 0) {
                    if (mLearningFragment.isAdded) {
                        mLearningFragment.mItemContoller.onGameEnd(inId)
                    } else if (mLearnFragment.isAdded) {
                        mLearnFragment.mItemController.onGameEnd(inId)
                    } else if (mQuizFragment.isAdded) {
                        mQuizFragment.mItemContoller.onGameEnd(inId)
                    } else if (mCoverLearningFragment.isAdded) {
                        mCoverLearningFragment.mItemContoller.onGameEnd(inId)
                    }
                }
            }

            // The follow-up prompts below run only when Utils.isRequirePermissionOK returns true.
            val isBlock = !Utils.isRequirePermissionOK(this)

            // A delivery screen that returned delivery_done closes the delivery gate, then may
            // raise the interval banner and the floating next-delivery banner.
            result.data?.let { data ->

                if (data.getBooleanExtra("delivery_done", false)) {

                    deliveryEnable = false

                    // The interval banner appears once the interval count reaches the review size.
                    // For example, with a size of 10, counts of 10 and 11 both qualify.
                    // showIntervalReview resets the count to 0 before the ready flag is set here.
                    if (PreferenceUtils.getIntervalCount() >= PreferenceUtils.getIntervalReviewSize()) {
                        if (!isBlock) {
                            showIntervalReview()
                            PreferenceUtils.setIntervalReviewReady(true)
                        }
                    }

                    // The floating next-delivery banner appears only while deliveries are not
                    // disabled in preferences.
                    if(!PreferenceUtils.isDeliveryDisabled()){
                        if (!isBlock) {
                            startFloatingNextDelivery()
                        }
                    }

                }
            }
        }
    }

    fun showMyMemoDelivery():Boolean {

        CLog.i("JDI_0830", "666" )

        if(checkMyDeliveryGoal()) return true

        if(checkMyDeliveryTodo()) return true

        if(checkMyDeliveryWish()) return true

        if(checkMyDeliveryNote()) return true

        return false
    }

    private fun showQuizFragment() {
        if (!mQuizFragment.isAdded) {
            removePreFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, mQuizFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Re-reads the current tab and swaps fragments to match; initView and each ModeChangeEvent
     * call it.
     */
    fun applyStudyMode() {
        mStudyMode = AppManager.resolveCurrentTab()
        startFragment()
    }

    /**
     * The ad strip matches the main background only when the configured locale equals
     * Locale.KOREAN, the language-only locale. A locale that also carries a country fails this
     * equality and gets the sub-background colour.
     */
    fun applyTheme() {
        binding.fieldRoot.setBackgroundColor(
            ThemeManager.getBackgroundColor()
        )

        if(AppManager.constants.locale == Locale.KOREAN){
            binding.adView.root.setBackgroundColor(
                ThemeManager.getBackgroundColor()
            )
        }else{
            binding.adView.root.setBackgroundColor(
                ThemeManager.getSubBackgroundColor()
            )
        }
    }

    fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Starts the lock-screen service five seconds later on the main thread: the no-argument
     * Handler binds to the calling thread's looper, and onResume runs on the main one. Each resume
     * posts another delayed start, and none of them is cancelled here.
     */
    fun callLockScreenService() {
        Handler().postDelayed({ AppManager.startLockScreenService("main") }, 5000)
    }

    /**
     * Returns true only when the alarm is on and the current time falls inside the stored range,
     * bounds included. The range string must be exactly 11 characters: the first five are the
     * start, the sixth is skipped as a separator, and the last five are the end, so "09:00-21:30"
     * splits into "09:00" and "21:30". Any other length gives false, and so does a start that
     * parses later than the end, since that range is empty.
     */
    fun checkAlarmTime(): Boolean {
        val checked = SettingDataManager.isAlarmEnabled()
        var checkAT = false
        var timeGab = SettingDataManager.getAlarmTimeRange()

        if(timeGab.length == 11){
            val startT = timeGab.substring(0,5)
            val endT = timeGab.substring(6,11)

            val currentTime = AlarmTimeLogic.getCurrentTime()
            val sTime = AlarmTimeLogic.parseTime(startT, true)
            val endTime = AlarmTimeLogic.parseTime(endT, false)

            if (checked && (currentTime in sTime..endTime)) {
                checkAT = true
            }
        }

        return checkAT
    }

    /// 게임 팝업 노출
    fun checkAndShowMatchNudge() {

        mStudyMode?.let {
            CLog.d("GHLEE", "mStudyMode -> $it")
        }

        // Nudges start only once SHOW_GAME_DIALOG_POPUP_COUNT has reached 15; below that the
        // method does nothing. The coroutine checks the next-nudge time and runs
        // matchNudgeStateCheck on the IO dispatcher, giving up silently if it throws. It then
        // posts the popup event unless a nudge banner was already shown.
        if (SharedPreferenceManager.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0) >= 15) {
            Extensions.launchOnLifecycle(this) {

                // Not yet time for the next nudge
                if (System.currentTimeMillis() < PreferenceUtils.getNudgeGameTime()) {
                    return@launchOnLifecycle
                }

                try {
                    withContext(Dispatchers.IO){
                        matchNudgeStateCheck()
                    }
                } catch (e: Exception) {
                    return@launchOnLifecycle
                }

                try {
                    if (!isMatchFinisih) {

                        // popup 노출
                        EventBus.getDefault().post(DogTouchBtnEvent("match"))

                        // Schedule the next nudge
                        var settingCurrent = System.currentTimeMillis()
                        val bringTime = PreferenceUtils.getNudgeDefalutGameTime()
                        // A nudge posted at time T with a default interval of 3,600,000 ms allows
                        // the next one from T + 3,600,000.
                        PreferenceUtils.setNudgeGameTime(settingCurrent + bringTime)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns early without acting when the gate is closed and delivery_queue_enable is true.
     * Otherwise it closes the gate itself, so a second call finds it closed until something
     * reopens it. A ready interval review with the setting on takes priority over every other
     * popup, and the rest of the chain is skipped when deliveries are disabled.
     */
    fun checkDailyPopup() : Boolean {

        var isShowPopup:Boolean = false

        if (!deliveryEnable && SharedPreferenceManager.get("delivery_queue_enable", true)) {
            return isShowPopup
        }

        deliveryEnable = false

        if (SettingDataManager.isIntervalReviewOn() && PreferenceUtils.isIntervalReviewReady()) {
            var oldItemIdx = DataManager.getLastIntervalItemIdx()
            var intent = Intent(this, ReviewActivity::class.java)
            intent.putExtra("type", DateReview.INTERVAL)
            var item = WordBitItemManger.getCurrentItem()
            // interval_auto is added when the current item differs from the one last used for an
            // interval review. A null current item also counts, since its null idx compares
            // unequal to any non-null stored index. With a current idx of 42 and a last of 40 the
            // flag is set; with both at 42 it is not.
            if(item?.idx != oldItemIdx){
                intent.putExtra("interval_auto", true)
            }
            activityResultLauncher.launch(intent)
            return true
        }

        if(PreferenceUtils.isDeliveryDisabled()){
            return isShowPopup
        }

        // The gate is already cleared above, so the chain runs here and not through
        // suspendCheckDailyPopup, whose own gate would stop it.
        lifecycleScope.launch {
            val shown = Ref.BooleanRef()
            CheckDailyPopupTask(this@MainActivity, shown).invoke()
            isShowPopup = shown.element
        }

        return isShowPopup
    }

    /**
     * Same gate and interval-review branch as checkDailyPopup, but the popup chain runs in the
     * caller's coroutine, so the returned value tells whether any step opened a screen.
     */
    suspend fun suspendCheckDailyPopup(): Boolean {

        if (!deliveryEnable && SharedPreferenceManager.get("delivery_queue_enable", true)) {
            return false
        }

        deliveryEnable = false

        if (SettingDataManager.isIntervalReviewOn() && PreferenceUtils.isIntervalReviewReady()) {
            var oldItemIdx = DataManager.getLastIntervalItemIdx()
            var intent = Intent(this, ReviewActivity::class.java)
            intent.putExtra("type", DateReview.INTERVAL)
            var item = WordBitItemManger.getCurrentItem()
            if(item?.idx != oldItemIdx){
                intent.putExtra("interval_auto", true)
            }
            activityResultLauncher.launch(intent)
            return true
        }
        if(PreferenceUtils.isDeliveryDisabled()){
            return false
        }

        // The popup order comes from a comma-separated preference; CheckDailyPopupTask tries each
        // name in turn and the first step that opens a screen ends the chain.
        val shown = Ref.BooleanRef()
        CheckDailyPopupTask(this, shown).invoke()
        return shown.element
    }

    fun checkMyDeliveryTodo() : Boolean {
        var checkTime = 0L

        if (SharedPreferenceManager.get(MyMemoDeliverySettingActivity.todoKey, MyMemoDeliverySettingActivity.todoValue)) {
            checkTime = SharedPreferenceManager.get(MyMemoDeliverySettingActivity.getKeyTodoNextDeliveryTime(), 0L)


            if (checkTime == 0L) {
                // dayformat yields today's date, and format parses it with the fixed clock time
                // into epoch milliseconds in the device's default time zone.
                checkTime = format.parse(dayformat.format(Date()) + " " + "09:00").time
                SharedPreferenceManager.put(MyMemoDeliverySettingActivity.getKeyTodoNextDeliveryTime(), checkTime)
            }


            if (checkTime < System.currentTimeMillis()) {


                EventLogger.sendEventLog("my_delivery_todo_auto")

                val intent = Intent(this, MemoDeliveryActivity::class.java);
                intent.putExtra("type", "todo")
                intent.putExtra("isDelivery", true)
                activityResultLauncher.launch(intent)
                return true
            }
        }
        return false
    }

    fun checkMyDeliveryWish() : Boolean {
        var checkTime = 0L

        if (SharedPreferenceManager.get(MyMemoDeliverySettingActivity.wishKey, MyMemoDeliverySettingActivity.wishValue)) {
            checkTime = SharedPreferenceManager.get(MyMemoDeliverySettingActivity.getKeyWishNextDeliveryTime(), 0L)
            if (checkTime == 0L) {

                EventLogger.sendEventLog("my_delivery_wish_auto")

                checkTime = format.parse(dayformat.format(Date()) + " " + "19:30").time
                SharedPreferenceManager.put(MyMemoDeliverySettingActivity.getKeyWishNextDeliveryTime(), checkTime)
            }

            if (checkTime < System.currentTimeMillis()) {
                val intent = Intent(this, MemoDeliveryActivity::class.java)
                intent.putExtra("type", "wish")
                intent.putExtra("isDelivery", true)
                activityResultLauncher.launch(intent)
                return true
            }
        }

        return false
    }

    fun checkMyDeliveryNote() : Boolean {
        var checkTime = 0L

        if (SharedPreferenceManager.get(MyMemoDeliverySettingActivity.noteKey, MyMemoDeliverySettingActivity.noteValue)) {
            checkTime = SharedPreferenceManager.get(MyMemoDeliverySettingActivity.getKeyNoteNextDeliveryTime(), 0L)
            if (checkTime == 0L) {
                checkTime = format.parse(dayformat.format(Date()) + " " + "14:00").time
                SharedPreferenceManager.put(MyMemoDeliverySettingActivity.getKeyNoteNextDeliveryTime(), checkTime)
            }

            if (checkTime < System.currentTimeMillis()) {
                EventLogger.sendEventLog("my_delivery_note_auto")
                val intent = Intent(this, MemoDeliveryActivity::class.java)
                intent.putExtra("type", "note")
                intent.putExtra("isDelivery", true)
                activityResultLauncher.launch(intent);
                return true
            }
        }

        return false
    }

    /**
     * Same scheme with a 21:30 default, keyed by getKeyNextDeliveryTime. With all four times
     * unset, a check at 22:00 finds goal due, and since showMyMemoDelivery tries goal first, the
     * goal screen opens.
     */
    fun checkMyDeliveryGoal() : Boolean {

        CLog.i("JDI_0830", "777")

        var checkTime = 0L

        if (SharedPreferenceManager.get(MyMemoDeliverySettingActivity.goalKey, MyMemoDeliverySettingActivity.goalValue)) {

            checkTime = SharedPreferenceManager.get(MyMemoDeliverySettingActivity.getKeyNextDeliveryTime(), 0L)

            if (checkTime == 0L) {
                checkTime = format.parse(dayformat.format(Date()) + " " + "21:30").time
                SharedPreferenceManager.put(MyMemoDeliverySettingActivity.getKeyNextDeliveryTime(), checkTime)
            }

            CLog.i("JDI_0830", "888 : $checkTime, ${System.currentTimeMillis()}")
            CLog.d("GHLEE", "delifery time $checkTime")

            if (checkTime < System.currentTimeMillis()) {

                EventLogger.sendEventLog("my_delivery_goal_auto")

                CLog.i("JDI_0830", "999")

                var intent = Intent(this, MemoDeliveryActivity::class.java);
                intent.putExtra("type", "goal")
                intent.putExtra("isDelivery", true)

                activityResultLauncher.launch(intent)

                return true
            }
        }

        return false
    }

    /**
     * INVISIBLE hides both floating banners while keeping their layout space, unlike the GONE used
     * when a banner is tapped.
     */
    fun clearFloatButtons() {
        this.findViewById<RelativeLayout>(R.id.interval_field)!!.visibility = View.INVISIBLE
        this.findViewById<RelativeLayout>(R.id.floating_delivery)!!.visibility = View.INVISIBLE
    }

    /**
     * Opens the example game only when the event asks to show it and a current item exists;
     * otherwise the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coverEvent(event: ExampleQuizEvent) {
        if(event.isShow && WordBitItemManger.getCurrentItem() != null){
            val intent = Intent(this, ExampleGameActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Shared formatters using Locale.US, so digits and separators stay ASCII whatever the device
     * locale; times use the default time zone. SimpleDateFormat holds mutable state, so these
     * shared instances are not suited to use from several threads at once.
     */
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    val dayformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Returns local midnight of yesterday and of today as epoch milliseconds. The zeros and colons
     * in the pattern are literal text, so formatting drops the clock part and parsing reads the
     * date back at 00:00:00.
     */
    @Throws(ParseException::class)
    fun getDate(): Pair<Long, Long> {
        val c = Calendar.getInstance()
        c.time = Date()
        c.add(Calendar.DATE, -1)
        var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH)
        var beforeDateStr = dateFormat.format(c.time)
        var beforeDate = dateFormat.parse(beforeDateStr)
        var nowDateStr = dateFormat.format(Calendar.getInstance().time)
        var nowDate = dateFormat.parse(nowDateStr)
        return Pair(beforeDate.time, nowDate.time)
    }

    /**
     * Opens the statistics screen one day after the given time: a time of 22:00 on day D is passed
     * as day D+1 at 22:00 in PASS_THROUGH_NAIN_DATE. btntime is passed through unchanged, and
     * from_noti is added only for notification launches.
     */
    fun goStatistic(time: Date, btntime: Int, fromNoti: Boolean = false) {

        if (fromNoti) {
            EventLogger.sendEventLog("daily_report_by_noti")
        } else {
            EventLogger.sendEventLog("daily_report_by_auto")
        }

        EventLogger.sendAddEventLog("daily_report", true)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

        var statetime = Calendar.getInstance()
        statetime.setTime(time)
        statetime.add(Calendar.DATE, 1)

        val intent = Intent(this, LearnStatisticsActivity::class.java)

        SharedPreferenceManager.get("KEY_STATISTICS_LEARNED", "")

        intent.putExtra("PASS_THROUGH_NAIN", true)
        intent.putExtra("PASS_THROUGH_NAIN_DATE", format.format(statetime.getTime()))
        intent.putExtra("btntime",btntime)
        if (fromNoti) {
            intent.putExtra("from_noti", true)
        }
        activityResultLauncher.launch(intent)
    }

    /**
     * Presenter start runs on the IO dispatcher while the rest continues on the main thread.
     * Preferences are initialised, and upgraded when their version is below 2, before the banner,
     * theme, fragment and worker setup that follows.
     */
    override fun initView() {

        lifecycleScope.launch(Dispatchers.IO){
            mPresenter.start()
        }

        initSearchDrawer()

        PreferenceUtils.initialize()

        if (PreferenceUtils.getPreferenceVersion() < 2) {
            PreferenceUtils.upgradePreferences()
        }

        // Acts only while the tutorial banner is visible: it records the click, swaps the banner
        // for the ad view and opens the tutorial.
        binding.tutorialAdView.root.setOnClickListener {

            if (binding.tutorialAdView.root.visibility == View.VISIBLE) {

                SharedPreferenceManager.put(TutorialUtils.tutorialAdClickedKey,true)

                binding.tutorialAdView.root.visibility = View.GONE
                binding.adView.root.visibility = View.VISIBLE
                binding.adView.adContainer.visibility = View.VISIBLE

                EventLogger.sendEventLog("click_tutorial_button")
                SharedPreferenceManager.put(TutorialUtils.tutorialAdClickedKey,true)

                AppManager.openTutorial()
            }
        }

        // After this block exactly one of the tutorial banner and the ad view is visible.
        if(TutorialUtils.shouldShowTutorialAd(packageManager, packageName)){
            binding.tutorialAdView.root.visibility = View.VISIBLE
            binding.adView.root.visibility = View.GONE
            binding.adView.adContainer.visibility = View.GONE
        }else{
            binding.tutorialAdView.root.visibility = View.GONE
            binding.adView.root.visibility = View.VISIBLE
            binding.adView.adContainer.visibility = View.VISIBLE
        }

        applyTheme()
        applyStudyMode()
        workStart()
    }

    /**
     * True when match delivery is on and its stored time has been reached.
     */
    fun isMatchDeliveryEnable(): Boolean {
        return PreferenceUtils.isMatchDeliveryOn() && System.currentTimeMillis() >= PreferenceUtils.getMatchDeliveryTime()
    }

    /**
     * Eligible only when preview-match delivery is on and due, the current item is a WORD or
     * ELEMENTRY item, and the study order is not "random". The same item test guards
     * onPreviewMatch and showPreviewMatchGame.
     */
    fun isPreviewMatchDeliveryEnable():Boolean{
        if(PreferenceUtils.isPreviewMatchDeliveryOn() && System.currentTimeMillis() >= PreferenceUtils.getPreviewMatchDeliveryTime()){
            var item = WordBitItemManger.getCurrentItem()

            if(item != null){

                if(item.type == Item3.TYPE.WORD || item.type == Item3.TYPE.ELEMENTRY){
                    if(SettingDataManager.getStudyOrder() != "random"){
                        return true
                    }
                }

            }
        }
        return false
    }

    /**
     * Decides whether the daily report is due without opening it; showDailyReport repeats this
     * computation and then launches. An empty stored time is treated as 22:00 today and saved
     * under both keys, but only when the dummy key is also empty. The result needs a non-empty
     * value read at entry, so the call that seeds the time returns false even after 22:00.
     */
    @Throws(ParseException::class)
    fun isReportEnable(): Boolean {
        var time = SharedPreferenceManager.get("KEY_STATISTICS_LEARNED", "")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var tttime = SharedPreferenceManager.get("KEY_STATISTICS_LEARNED_DUMMY", "")

        var date: Date
        CLog.d("GHLEE", "StatisticsTime - > $time")

        if (time == null || time?.length == 0) {
            date = format.parse(simpleDateFormat.format(Date()) + " " + "22:00")
            if (tttime == null || tttime?.length == 0) {
                SharedPreferenceManager.put("KEY_STATISTICS_LEARNED", format.format(date))
                SharedPreferenceManager.put("KEY_STATISTICS_LEARNED_DUMMY", format.format(date))
            }
        } else {
            date = format.parse(time)
        }

        var simpleDateFormat2 = SimpleDateFormat("HH:mm", Locale.US)
        var time2 = simpleDateFormat2.format(date)

        var curtime = System.currentTimeMillis()
        var curStatetime = simpleDateFormat.format(curtime)
        // Today's date joined with the stored clock time: a stored 21:00 from any day, checked at
        // 23:10, gives 21:00 today. Here the value is only logged.
        var pasetime = format.parse(curStatetime + " " + time2)

        CLog.d("GHLEE", "tie - > $date")
        CLog.d("GHLEE", "dummy - > $tttime")
        CLog.d("GHLEE", "pasetime - > $pasetime")

        return date.time <= curtime && time != ""
    }

    /**
     * Entry routing once permissions are complete. On API 34+, a full-screen-notification launch
     * opens the full-screen-intent settings page and returns. Otherwise the restrict banner is
     * updated and the launch extras are checked in the order noti_setting, type, from_match. The
     * delivery chain runs only when none of them applies.
     */
    fun nextStep() {

        // Local copy of the launch intent. Inside the block below, a second local named intent
        // holds the settings intent, which is why getIntent() is used there to strip the start
        // type.
        var intent: Intent? = intent

        if(intent != null){
            var type = intent!!.getIntExtra(ScreenService.keyStartType, -1)

            if (type == ScreenService.typeFullScreenNoti && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){

                EventLogger.sendEventLog( "fsi_permission_noti_click_${SharedPreferenceManager.get(ResurrectionReceiver.keyFsiNotiState,false)}")
                SharedPreferenceManager.put(ResurrectionReceiver.keyFsiNotiClicked,true)

                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                    Uri.parse("package:$packageName")
                )
                // A failure to open the settings page is swallowed, and the start type is still
                // removed below.
                try {
                    fullscreenIntentResultLauncher.launch(intent)
                } catch (t: Throwable) {
                }

                // Removing the start type stops the next resume from opening the settings page
                // again.
                getIntent()?.removeExtra(ScreenService.keyStartType)
                return
            }
        }

        EventBus.getDefault().post(GuideEvent("category_show"))

        val isOverlay = Utils.hasOverlay(this)

        CLog.e("nextStep : ${!isOverlay}, oneTimePass : ${SharedPreferenceManager.get("ONETIME_FREE_PASS", false)}")

        // Without overlay permission, a one-time pass suppresses the restrict banner. The pass is
        // consumed only once isRunningReqPermission returns false, so it lasts while a permission
        // request is still running.
        if(!isOverlay){

            var oneTimePass = SharedPreferenceManager.get("ONETIME_FREE_PASS", false)

            if(oneTimePass){
                val permission = isRunningReqPermission()
                if(!permission){
                    SharedPreferenceManager.put("ONETIME_FREE_PASS", false)
                }
            }else{

                EventLogger.sendEventLog("show_restrict")

                binding.fieldRestrictMode.root.visibility = View.VISIBLE

                // One remaining permission selects the single-permission text; any other count
                // selects the two-permission text.
                var permissionCount = Utils.remainPermissionCount(this)

                binding.fieldRestrictMode.textDesc.text = getString(if(permissionCount == 1) R.string.txt_limit_mode_desc else R.string.txt_limit_mode_two_desc)

                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(MainActivity::class.java.name)
                }

                // Closing grants the one-time pass, which keeps the banner away on the next
                // nextStep, and still starts the permission request.
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.put("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")

                    binding.fieldRestrictMode.root.visibility = View.GONE
                    startPermissionRequest(MainActivity::class.java.name)
                }
            }

        }else{
            binding.fieldRestrictMode.root.visibility = View.GONE
        }

        if (mLearnFragment.isAdded) {
            mLearnFragment.showFlipTutorial()
        }

        // onResume reads SHOW_CATEGORY_REQUEST when building the permission sheet, and only this
        // line removes it.
        if (intent?.getBooleanExtra("SHOW_CATEGORY_REQUEST", false) == true) {
            intent?.removeExtra("SHOW_CATEGORY_REQUEST")
        }

        CLog.e("noti_setting : ${intent?.getBooleanExtra("noti_setting", false)}")

        // Each routed branch closes the delivery gate and removes its extras. Without that,
        // getIntent() would keep them across resumes, and each complete resume runs nextStep
        // again.
        if(intent?.getBooleanExtra("noti_setting", false)!!){
            deliveryEnable = false
            startActivity(Intent(this, NotiReviewSettingActivity::class.java))
            intent?.removeExtra("noti_setting")
        }else if(intent?.getStringExtra("type") != null && intent?.getStringExtra("type")?.length!! > 0){
            // The type arrives as a string extra and is parsed to an int. The same number goes to
            // ReviewActivity or, together with category_code, into DeliCategoryData.
            val type = intent?.getStringExtra("type")?.toInt()

            if(type != null){

                deliveryEnable = false

                CLog.d("111 type : $type")

                // is_review and is_statistic must equal "1" exactly. When neither does, a
                // category_code opens that category's delivery screen, and without one nothing
                // opens.
                if(intent?.getStringExtra("is_review") == "1"){
                    CLog.d("222 review")

                    var intent = Intent(this, ReviewActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("from_noti", true)
                    startActivity(intent)

                }else if(intent?.getStringExtra("is_statistic") == "1"){
                    var cal = Calendar.getInstance()
                    cal.time = Date()
                    // A notification-triggered report uses the current moment, so goStatistic
                    // passes tomorrow at this clock time.
                    goStatistic(cal.time, 0, true)
                }else{
                    CLog.d("333 else")
                    val category = intent?.getStringExtra("category_code")?.toInt()

                    if(category != null){

                        CLog.d("333 else ${category}")

                        var intent = Intent(this, DeliveryOthersActivity::class.java)
                        val m = DeliCategoryData(category, type)
                        intent.putExtra(DeliveryOthersActivity.KEY_FRAGMENT, Gson().toJson(m))
                        intent.putExtra("from_noti", true)
                        startActivity(intent)
                    }
                }

                intent?.removeExtra("type")
                intent?.removeExtra("is_review")
                intent?.removeExtra("is_statistic")
                intent?.removeExtra("category_code")
            }

        }else{
            // A match notification with non-empty data opens the matching game, strips its extras
            // and returns before the delivery chain.
            if(intent?.getBooleanExtra("from_match", false)!!){
                val data = intent?.getStringExtra("data")

                if(data != null && data.length > 0){
                    deliveryEnable = false

                    var intent = Intent(this, MatchingGameActivity::class.java)
                    intent.putExtra("from_noti", true)
                    // data is read from getIntent() because the local intent here is the new
                    // matching intent.
                    intent.putExtra("data", getIntent().getStringExtra("data"))
                    startActivity(intent)
                    getIntent().removeExtra("from_match")
                    getIntent().removeExtra("data")
                    return
                }
            }

            // The chain runs on the Default dispatcher with an empty exception handler, so a
            // failure in any step ends the chain without crashing. When deliveryExists reports
            // true nothing else runs. Otherwise the three steps run one after another on the main
            // thread, with the counter incremented between the first and second.
            lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
                val status = withContext(Dispatchers.IO) {
                    deliveryExists(this@MainActivity)
                }

                if(status){
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    nextStepFirst(this@MainActivity)
                }

                SyncedCounter.incrementSync()

                withContext(Dispatchers.Main) {
                    nextStepSecond(this@MainActivity)
                }

                withContext(Dispatchers.Main) {
                    nextStepThird(this@MainActivity)
                }

            }
        }
    }

    /**
     * Stores the result code of a returning activity for onResume, which runs after this callback;
     * onPause resets it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mActivityResultCode = resultCode
    }

    /**
     * Back only closes the search drawer when it is visible; super is not called, so this override
     * does not finish the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mSearhDrawer.isVisible) {
            showSearch(false)

        }
    }

    /**
     * The binding must exist before any view access. The launch extras for delivery_pass and the
     * open counter are handled before setComponent injects the fields that initView then reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication2.setMainActivity(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.getBooleanExtra("start_from_icon", false)) {
            fromIcon = true
        }

        if (intent.getBooleanExtra("lockscreen_noti", false) == true) {
            EventLogger.sendEventLog("main_from_lockscreen_noti")
        }


        CLog.e("onCreate : ${intent.getBooleanExtra("delivery_pass", false)}")

        // A delivery_pass launch closes the delivery gate and skips the open counter; removing the
        // extra makes it apply only once.
        if (intent.getBooleanExtra("delivery_pass", false)) {
            deliveryEnable = false
            getIntent().removeExtra("delivery_pass")
        }else{
            // Counts opens per day. An empty stored date starts the count at 1, and the same day
            // increments it. A new day moves the count to the yesterday key and restarts at 1, so
            // 3 opens on day D followed by the first open on day D+1 store yesterday 3 and today
            // 1.
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

            val yyyymmdd = SharedPreferenceManager.get(RecordWorker.KEY_YYYYMMDD, "")!!

            if (yyyymmdd.isEmpty()) {
                SharedPreferenceManager.put(RecordWorker.KEY_YYYYMMDD, today)
                SharedPreferenceManager.put(RecordWorker.KEY_COUNT, 1)
            } else {
                if (today != yyyymmdd) {
                    SharedPreferenceManager.put(RecordWorker.KEY_YESTERDAY_COUNT,SharedPreferenceManager.get(RecordWorker.KEY_COUNT, 0))
                    SharedPreferenceManager.put(RecordWorker.KEY_COUNT, 1)
                    SharedPreferenceManager.put(RecordWorker.KEY_YYYYMMDD, today)
                } else {
                    val cntAgo = SharedPreferenceManager.get(RecordWorker.KEY_COUNT, 0)
                    SharedPreferenceManager.put(RecordWorker.KEY_COUNT, cntAgo + 1)
                }
            }

            CLog.w("TODAY YYYYMMDD : ${SharedPreferenceManager.get(RecordWorker.KEY_YYYYMMDD, "")}")
            CLog.e("TODAY COUNT : ${SharedPreferenceManager.get(RecordWorker.KEY_COUNT, 0)}")
            CLog.e("YESTERDAY COUNT : ${SharedPreferenceManager.get(RecordWorker.KEY_YESTERDAY_COUNT, 0)}")
        }

        // Clears any dialog Popup still holds, then injects the fields before initView reads them.
        Popup.setDialog(null)
        setComponent()
        callUMPGDPR()
        EventLogger.checkInstallLog(this)
        initView()
        showCongratulation(intent)

        var bottomBanner = binding.fieldBanner
        var bottomContent = binding.fieldContent

        updateBannerBottom(binding.fieldRoot, bottomBanner.id, bottomContent.id)

        // The four lambdas show the season banner, hide it, wire its close button and wire a tap
        // on the banner. Close records the dismissal on the IO dispatcher and hides the banner. A
        // tap records the click on the IO dispatcher, hides the banner and opens
        // AlphaCrossActivity.
        checkTimeAttackNewSeasonBanner(
            lifecycleScope, this,
            {binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE},
            {binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE},
            {binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
            EventLogger.sendEventLog("time_attack_new_season_banner_close")
            lifecycleScope.launch(Dispatchers.IO) {
                saveSeasonBannerClosed()
            }

            binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
        }},
            {
                binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                EventLogger.sendEventLog("time_attack_new_season_banner_click")
                lifecycleScope.launch(Dispatchers.IO) {
                    saveSeasonBannerClicked()
                }

                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                startActivity(Intent(this, AlphaCrossActivity::class.java))
            }
        })
    }

    /**
     * After super.onDestroy, resets the application-wide mode and status and removes any overlay.
     */
    override fun onDestroy() {
        super.onDestroy()
        CLog.d("onDestroy!!")
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        BaseApplication2.appStatus = BaseApplication2.AppStatus.DESTROY
        OverlayUtils.removeOverlay()
    }

    /**
     * Logs where the screen was started from. A missing start type counts as an icon start, and
     * both notification types log as noty. Any unrecognised type logs as uppercase ICON, a
     * different name from the icon case.
     */
    fun onIntent() {

        if(crrIntent == null){
            crrIntent = getIntent()
        }

        val type = crrIntent!!.getIntExtra(ScreenService.keyStartType, ScreenService.typeIcon)
        var eventLog = when (type) {
            ScreenService.typeNoti, ScreenService.typeFullScreenNoti -> {
                "noty"
            }

            ScreenService.typeService -> {
                "service"
            }

            ScreenService.typeIcon -> {
               "icon"
            }
            else -> "ICON"

        }

        EventLogger.sendEventLog("view_from_$eventLog")
        CLog.d("JHCHOI", "1. START FROM $eventLog")

        // Clearing makes the next onStart fall back to getIntent(), which may still carry the same
        // start type and so log the same source again.
        crrIntent = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishEvent) {
        if (event.activityName == ACTIVITYNAME) {
            finish()
        }
    }

    /**
     * Each new intent counts as another open. Its extras are merged into the existing intent
     * rather than replacing it, so older extras stay until overwritten or removed. A
     * delivery_reset extra reopens the delivery gate, and crrIntent then points at the merged
     * intent for the next onStart.
     */
    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        CLog.d("JDI_0417", "onNewIntent : $this")

        SharedPreferenceManager.put(RecordWorker.KEY_COUNT, SharedPreferenceManager.get(RecordWorker.KEY_COUNT, 0) + 1)

        val bundle = newIntent.extras
        if (bundle != null) {
            getIntent().putExtras(bundle)

            if (newIntent.getBooleanExtra("delivery_reset", false)) {
                CLog.e("onNewIntent")
                deliveryEnable = true
            }
        }

        crrIntent = getIntent()
    }

    /**
     * Resetting here limits the stored result code to the resume that immediately follows the
     * result.
     */
    override fun onPause() {
        super.onPause()
        mActivityResultCode = 0
    }

    /**
     * Opens preview matching for an eligible current item, passing its index and the event's
     * fromIcon flag. An ineligible item gets a toast, and with no current item nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreviewMatch(event: PreviewMatchEvent) {
        var intent = Intent(this, PreviewMatchingActivity::class.java)
        var item = WordBitItemManger.getCurrentItem()

        if (item != null) {
            if (item.type == Item3.TYPE.WORD || item.type == Item3.TYPE.ELEMENTRY) {
                if (SettingDataManager.getStudyOrder() != "random") {
                    intent.putExtra("cur_idx", item.idx)
                    intent.putExtra("from_icon", event.fromIcon)
                    activityResultLauncher.launch(intent)
                    return
                }
            }

            ToastUtil.message(getString(R.string.desc_preview_match_not_allow))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reads the banner's bottom constraint from a cloned ConstraintSet. A value of 0 is
        // ConstraintSet.PARENT_ID, meaning the banner is pinned to the parent's bottom, and that
        // case selects the ad background colour.
        val cs = ConstraintSet()
        cs.clone(binding.fieldRoot)
        if(cs.getConstraint(binding.fieldBanner.id).layout.bottomToBottom == 0){
            adController?.setBackgroundColor(ThemeManager.getAdBackgroundColor())
        }else{
            adController?.setBackgroundColor(ThemeManager.getBackgroundColor())
        }

        BaseApplication2.appStatus = BaseApplication2.AppStatus.RESUME
        AppManager.onActivityResumed(this)

        // Each resume closes the search drawer unless the last result code was 1020.
        if (mActivityResultCode != 1020) {
            showSearch(false)
        }

        callLockScreenService()

        val status = Utils.getLockScreenStatus(this)
        // Only STATUS_COMPLETE, or a tap on a vendor popup, reaches nextStep. The tutorial status
        // opens the tutorial and finishes this screen, and any other status does nothing further.
        when (status) {

            Utils.LockPermissionStatus.STATUS_TUTORIAL -> {
                AppManager.openTutorial()
                finish()
            }

            Utils.LockPermissionStatus.STATUS_PERMISSION -> {

                permissionRequested = true

                if (permissionDialog == null) {

                    // PERMISSION_AUTO_START is consumed so the sheet auto-starts only once;
                    // SHOW_CATEGORY_REQUEST is left for nextStep to remove.
                    val autoStart = intent.getBooleanExtra("PERMISSION_AUTO_START", false)
                    val categoryReq = intent.getBooleanExtra("SHOW_CATEGORY_REQUEST", false)

                    CLog.e("CommonPermissionBottomSheetDialog Start in AutoStart: $autoStart, categoryReq: $categoryReq")

                    if(autoStart) intent.removeExtra("PERMISSION_AUTO_START")

                    permissionDialog = CommonPermissionBottomSheetDialog.newInstance(MainActivity::class.java.name, autoStart, true, categoryReq)
                    permissionDialog!!.addDismissListener { permissionDialog = null }
                    permissionDialog!!.show(supportFragmentManager, "PermissionDialog")

                }
            }

            Utils.LockPermissionStatus.STATUS_XIAOMI_OS -> {
                permissionRequested = true
                // The vendor popup's button records CONST_CHINA_LOCKSCREEN_PERMISSION, starts the
                // notification and continues with nextStep; the Huawei branch below does the same.
                Popup.showPermissionPopup(supportFragmentManager, Utils.LockPermissionStatus.STATUS_XIAOMI_OS, object : Popup.Listener1Button {
                    override fun onClick() {
                        SharedPreferenceManager.put(Utils.CONST_CHINA_LOCKSCREEN_PERMISSION, true)
                        NotificationUtil.startNotification(this@MainActivity)
                        nextStep()
                    }
                })
            }

            Utils.LockPermissionStatus.STATUS_HUAWEI_OS -> {
                permissionRequested = true
                Popup.showPermissionPopup(supportFragmentManager, Utils.LockPermissionStatus.STATUS_HUAWEI_OS, object : Popup.Listener1Button {
                    override fun onClick() {
                        SharedPreferenceManager.put(Utils.CONST_CHINA_LOCKSCREEN_PERMISSION, true)
                        NotificationUtil.startNotification(this@MainActivity)
                        nextStep()
                    }
                })
            }

            Utils.LockPermissionStatus.STATUS_COMPLETE -> /* 권한 획득 완료 */ {

                if(permissionRequested){
                    permissionRequested = false
                    EventLogger.sendEventLog("permission_complete")
                }
                nextStep()
            }
            else -> {
            }
        }

        (application as BaseApplication2).setCurrentActivity(this)

        // The interval banner is hidden on resume while no interval review is ready.
        if (!PreferenceUtils.isIntervalReviewReady()) {
            var v = this.findViewById<RelativeLayout>(R.id.interval_field)!!
            v.visibility = View.INVISIBLE
        }

        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The notification with id 33 is cancelled on every start and every resume.
        nm.cancel(33)

    }

    /**
     * onIntent logs the start source on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        onIntent()
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(33)
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Runs when the user leaves for another task, such as by pressing home; it marks the app as
     * background and removes the overlay.
     */
    override fun onUserLeaveHint() {
        CLog.d("onUserLeaveHint")
        BaseApplication2.appStatus = BaseApplication2.AppStatus.BACKGROUND
        OverlayUtils.removeOverlay()
    }

    /**
     * Resubscribes the quiz fragment to the current item only while it is attached.
     */
    fun resetQuizMode() {
        if (mQuizFragment.isAdded) {
            mQuizFragment.subscribeCurrent()
        }
    }

    /**
     * The congratulation extra is removed before the dialog, so it shows once per launch; without
     * the extra, tryCongratulation decides.
     */
    fun showCongratulation(intent: Intent) {
        if (intent.getBooleanExtra("congratulation", false)) {
            intent.removeExtra("congratulation")
            showDialogCongratulation(true)
        } else {
            tryCongratulation()
        }
    }

    /**
     * Same due test as isReportEnable, followed by the launch. Returns true after opening
     * statistics and false when the report is not due.
     */
    fun showDailyReport():Boolean {

        var time = SharedPreferenceManager.get("KEY_STATISTICS_LEARNED", "")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var tttime = SharedPreferenceManager.get("KEY_STATISTICS_LEARNED_DUMMY", "")

        var date: Date
        CLog.d("GHLEE", "StatisticsTime - > $time")

        if (time == null || time?.length == 0) {
            date = format.parse(simpleDateFormat.format(Date()) + " " + "22:00")
            if (tttime == null || tttime?.length == 0) {
                SharedPreferenceManager.put("KEY_STATISTICS_LEARNED", format.format(date))
                SharedPreferenceManager.put("KEY_STATISTICS_LEARNED_DUMMY", format.format(date))
            }
        } else {
            date = format.parse(time)
        }

        var simpleDateFormat2 = SimpleDateFormat("HH:mm", Locale.US)
        var time2 = simpleDateFormat2.format(date)

        var curtime = System.currentTimeMillis()
        var curStatetime = simpleDateFormat.format(curtime)
        var pasetime = format.parse(curStatetime + " " + time2)

        CLog.d("GHLEE", "tie - > $date")
        CLog.d("GHLEE", "dummy - > $tttime")
        CLog.d("GHLEE", "pasetime - > $pasetime")


        if(date.time <= curtime && time != ""){

            var statetime: Calendar = Calendar.getInstance()
            statetime.setTime(pasetime)
            statetime.add(Calendar.DATE, -1)
            // Counts whole days between now and one day before today's report time. Stored 22:00
            // today, checked at 23:00: yesterday 22:00 is 25 hours back, so a is 1 and btntime is
            // 0. Stored 22:00 on the previous day, checked at 10:00: yesterday 22:00 is 12 hours
            // back, so a is 0 and btntime is -1.
            var a = (curtime - statetime.time.time) / (1000 * 60 * 60 * 24)
            CLog.d("GHLEE", "alramtime -> $a")
            if (a >= 1) {
                goStatistic(pasetime, 0)
            } else {
                goStatistic(pasetime, -1)
            }

            return true
        }

        return false
    }

    /**
     * Loads the review list on the IO dispatcher by invoking a new ReviewListLoader. A non-empty
     * list opens ReviewActivity without a type extra, and SINGLE_TOP with CLEAR_TOP reuses an
     * instance already in the task.
     */
    suspend fun showDailyReview() : Boolean {

        var items = withContext(Dispatchers.IO){
            ReviewListLoader()()
        }

        if(items.isNotEmpty()){
            var intent = Intent(this, ReviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activityResultLauncher.launch(intent)
            return true
        }

        return false
    }

    /**
     * Weather delivery is on by default. An unset arrival time is seeded on today's date from
     * DEFAULT_WEATHER_TIME, which is itself 09:00 by default. Once that moment has passed, the
     * weather screen opens with this app's theme values and the class to use for choosing a game.
     * The stored time is not moved forward here.
     */
    fun showDeliveryWeather(): Boolean{

        var status = SharedPreferenceManager.get("WEATHER_DELIVERY_ENABLED", true)

        if (status) {

            var l = SharedPreferenceManager.get("WEATHER_DELIVERY_ARRIVE_TIME", 0L)

            if (l == 0L) {

                var alarmTime = SharedPreferenceManager.get("DEFAULT_WEATHER_TIME", "09:00")
                l = format.parse(dayformat.format(Date()) + " " + alarmTime).time

                SharedPreferenceManager.put("WEATHER_DELIVERY_ARRIVE_TIME", l)
            }

            if (l < System.currentTimeMillis()) {

                val date = Date()
                date.time = l
                CLog.d("GHLEEWE", "date $date")

                var intent = Intent(this, WeatherActivity::class.java);
                intent.putExtra("isDelivery", true)
                intent.putExtra("bg_color", Color.parseColor("#1d2125"))
                intent.putExtra("btn_bg_res", ThemeManager.getButtonBackgroundRes())
                intent.putExtra("theme_color", ThemeManager.getThemeColor())
                intent.putExtra("checkbox_res", ThemeManager.getCheckboxRes())
                intent.putExtra("chooseGameClass", ChooseGameActivity::class.java.name)
                activityResultLauncher.launch(intent)
                return true

            }
        }

        return false
    }

    /**
     * Resets the interval count, builds the banner text with its highlighted count and animates
     * the banner in.
     */
    fun showIntervalReview() {
        PreferenceUtils.setIntervalCount(0)
        if (!SettingDataManager.isIntervalReviewOn()) {
            PreferenceUtils.setIntervalReviewReady(false)
        }

        var bField = this.findViewById<RelativeLayout>(R.id.interval_field)!!
        bField.visibility = View.VISIBLE
        var vBgField = this.findViewById<View>(R.id.bg_field)!!
        var lText = this.findViewById<LinearLayout>(R.id.text_field)!!
        var tvFlagComment = this.findViewById<TextView>(R.id.txt_flag_comment)!!

        val text1 = getString(R.string.interval_comment_review) + " "
        val text2 = getString(R.string.txt_count, PreferenceUtils.getIntervalReviewSize().toString())
        val text3 = " " + getString(R.string.interval_cards)

        // The highlight span covers exactly text2. If text1 is 7 characters and text2 is 2, the
        // span runs from 7 to 9 and leaves the surrounding text unstyled.
        val start = text1.length
        val count = text2.length
        val end = start + count

        val ssb = SpannableStringBuilder()
        ssb.append(text1 + text2 + text3)

        val bgYellow1 = RoundBackgroundSpan(Color.parseColor("#b3d2042d"), 16f)
        ssb.setSpan(bgYellow1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvFlagComment.text = ssb

        var iBtn = this.findViewById<ImageButton>(R.id.btn_main_interval)!!

        // The button and count stay hidden while the banner animates in. anim1's end listener
        // shows the background, text, button and count.
        iBtn.visibility = View.GONE
        val txtIntervalCount = this.findViewById<TextView>(R.id.txt_interval_count)!!
        txtIntervalCount.visibility = View.GONE
        txtIntervalCount.text = PreferenceUtils.getIntervalReviewSize().toString()

        val anim1 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
        val anim3 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)

        // Opened with startActivity, so the review's result does not reach activityResultLauncher;
        // the banner is removed at once.
        iBtn.setOnClickListener {
            var intent = Intent(this, ReviewActivity::class.java)
            intent.putExtra("type", DateReview.INTERVAL)
            startActivity(intent)
            bField.visibility = View.GONE
        }

        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                vBgField.visibility = View.VISIBLE
                lText.visibility = View.VISIBLE
                iBtn.visibility = View.VISIBLE
                txtIntervalCount.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        vBgField.startAnimation(anim1)
        lText.startAnimation(anim2)
        iBtn.startAnimation(anim3)
    }

    /**
     * Starts with a one-time adjustment: when PreferenceUtils asks for it, the update is marked
     * done, and a stored value of exactly 14400000 is replaced by DEFAULT_MATCH_DELIVERY_TIME
     * while other values stay. The game then opens only when match delivery is on, due, and the
     * matching history is non-empty. It opens via startActivity, so no result returns.
     */
    fun showMatchGame() : Boolean{

        if (PreferenceUtils.isMatchTimeUpdateNeeded()) {
            PreferenceUtils.setMatchTimeUpdated()

            var time = PreferenceUtils.getMatchDeliveryTime()

            if (time != null && time == 14400000L) {
                PreferenceUtils.setMatchDeliveryTime(PreferenceUtils.DEFAULT_MATCH_DELIVERY_TIME)
            }
        }

        if (PreferenceUtils.isMatchDeliveryOn() && System.currentTimeMillis() >= PreferenceUtils.getMatchDeliveryTime()) {
            var items = DataManager.getMatchingHistory()
            if (items != null && items.isNotEmpty()) {
                var intent = Intent(this, MatchingGameActivity::class.java);
                intent.putExtra("from_delivery", true)
                startActivity(intent)
                return true
            }
        }

        return false
    }

    /**
     * Nudge banners appear only when permissions pass. The type selects the match or preview-match
     * banner, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNudgeFloating(event: MatchNudgeEvent) {
        CLog.d("GHLEE", "받음")
        if(Utils.isRequirePermissionOK(this)){
            if(event.type == "match"){
                showMatchNudgeFloating()
            }else if(event.type == "prev_match"){
                showPrevMatchNudgeFloating()
            }

        }
    }

    /**
     * Cancels the dog popup and shows the match nudge banner; a tap opens the matching game.
     * isMatchFinisih is set, so no further popup nudges are posted. The banner hides itself when
     * anim1 ends, independent of the countdown.
     */
    fun showMatchNudgeFloating() {

        val bField = this.findViewById<RelativeLayout>(R.id.match_field)!!
        bField.visibility = View.VISIBLE

        val vBgField = this.findViewById<View>(R.id.bg_match_field)!!
        val lText = this.findViewById<LinearLayout>(R.id.text_match_field)!!
        val tvFlagComment = this.findViewById<TextView>(R.id.txt_time_comment)!!
        val dog = this.findViewById<ImageView>(R.id.img_dog)!!
        val float_img_match = this.findViewById<ImageView>(R.id.img_match)!!

        tvFlagComment.text = "3"

        val anim1 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide_match)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha_match)
        val anim3 = AnimationUtils.loadAnimation(this, R.anim.ani_img_alpha_match)

        // popup cancel
        EventBus.getDefault().post(DogTouchBtnEvent("cancel"))

        bField.setOnClickListener {

            EventLogger.sendEventLog("user_click_match_floating")

            var intent = Intent(this, MatchingGameActivity::class.java);
            startActivity(intent)
            bField.visibility = View.GONE
        }

        isMatchFinisih = true

        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

                bField.visibility = View.GONE

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Starts above any value the countdown can produce, so the first tick that yields 3
        // updates the label, and each later number is applied once.
        var tempTime = 4

        countDown?.cancel()

        countDown = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Remaining seconds rounded up: about 2,999 ms gives 3, 1,999 gives 2 and 999
                // gives 1. A tick landing exactly on 3,000 gives 4 and is skipped by the check
                // below.
                var time = (millisUntilFinished / 1000).toInt() + 1

                if (time < tempTime) {
                    tempTime = time
                    tvFlagComment.text = "${time}"

                    // The image changes only for 2 and 1; at 3 it keeps whatever image the layout
                    // shows.
                    if (time == 2) {
                        float_img_match.setImageResource(R.drawable.img_time_2)
                    } else if (time == 1) {
                        float_img_match.setImageResource(R.drawable.img_time_1)
                    }

                }
            }

            override fun onFinish() {
            }
        }.start()

        vBgField.startAnimation(anim1)
        lText.startAnimation(anim2)
        dog.startAnimation(anim3)
    }

    /**
     * Same banner and countdown as the match nudge, using the preview-match views. A tap opens
     * preview matching only for an eligible current item, but hides the banner in every case.
     */
    fun showPrevMatchNudgeFloating() {

        val bField = this.findViewById<RelativeLayout>(R.id.prev_match_field)!!
        bField.visibility = View.VISIBLE

        val vBgField = this.findViewById<View>(R.id.bg_prev_match_field)!!
        val lText = this.findViewById<LinearLayout>(R.id.text_prev_match_field)!!
        val tvFlagComment = this.findViewById<TextView>(R.id.txt_prev_time_comment)!!
        val dog = this.findViewById<ImageView>(R.id.img_prev_dog)!!
        val float_img_match = this.findViewById<ImageView>(R.id.prev_img_match)!!

        tvFlagComment.text = "3"

        val anim1 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide_match)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha_match)
        val anim3 = AnimationUtils.loadAnimation(this, R.anim.ani_img_alpha_match)

        // popup cancel
        EventBus.getDefault().post(DogTouchBtnEvent("cancel"))

        bField.setOnClickListener {

            EventLogger.sendEventLog("user_click_prev_match_floating")

            var intent = Intent(this, PreviewMatchingActivity::class.java)
            var item = WordBitItemManger.getCurrentItem()

            if (item != null) {
                if (item.type == Item3.TYPE.WORD || item.type == Item3.TYPE.ELEMENTRY) {
                    if (SettingDataManager.getStudyOrder() != "random") {
                        intent.putExtra("from_delivery", true)
                        intent.putExtra("cur_idx", item.idx)
                        activityResultLauncher.launch(intent)
                    }
                }
            }

            bField.visibility = View.GONE
        }

        isMatchFinisih = true

        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

                bField.visibility = View.GONE

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        var tempTime = 4

        countDown?.cancel()

        countDown = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                var time = (millisUntilFinished / 1000).toInt() + 1

                if (time < tempTime) {
                    tempTime = time
                    tvFlagComment.text = "${time}"

                    if (time == 2) {
                        float_img_match.setImageResource(R.drawable.img_time_2)
                    } else if (time == 1) {
                        float_img_match.setImageResource(R.drawable.img_time_1)
                    }

                }
            }

            override fun onFinish() {
            }
        }.start()

        vBgField.startAnimation(anim1)
        lText.startAnimation(anim2)
        dog.startAnimation(anim3)
    }

    /**
     * Opens preview matching from the delivery chain under the same eligibility as
     * isPreviewMatchDeliveryEnable. Exceptions are reported to Crashlytics, and the method then
     * returns false.
     */
    fun showPreviewMatchGame() : Boolean {
        if(PreferenceUtils.isPreviewMatchDeliveryOn() && System.currentTimeMillis() >= PreferenceUtils.getPreviewMatchDeliveryTime()){

            try {
                var item = WordBitItemManger.getCurrentItem()
                var intent = Intent(this, PreviewMatchingActivity::class.java)

                if(item != null){

                    if(item.type == Item3.TYPE.WORD || item.type == Item3.TYPE.ELEMENTRY){
                        if(SettingDataManager.getStudyOrder() != "random"){
                            intent.putExtra("from_delivery", true)
                            intent.putExtra("cur_idx", item.idx)
                            activityResultLauncher.launch(intent)
                            return true
                        }
                    }
                }

            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        return false
    }

    /**
     * Makes sure the drawer listener exists before any open or close. Showing refreshes the drawer
     * content first; hiding closes the drawers only when the search fragment is visible.
     */
    fun showSearch(show: Boolean) {
        setDrawerListener()
        if (show) {
            mSearhDrawer.initSearchDrawer()
            binding.layoutDrawerLayout.setDrawerShadow(R.drawable.nav_shadow, Gravity.START)
            binding.layoutDrawerLayout.openDrawer(binding.drawerInset)
        } else if (mSearhDrawer.isVisible) {
            binding.layoutDrawerLayout.closeDrawers()
        }
    }

    /**
     * Shows the next-delivery banner with the count and name from DataManager's info; empty info
     * shows nothing. Views are found inside floating_delivery, so bg_field and text_field resolve
     * to this banner's copies and not the interval banner's.
     */
    fun startFloatingNextDelivery(){

        CLog.d("1111111")

        val map = DataManager.getNextDeliveryInfo(this)
        val value = map.getInt("count", 0)

        if(map.isEmpty){
            return
        }

        CLog.d("2222222")

        val fField = this.findViewById<RelativeLayout>(R.id.floating_delivery)!!
        fField.visibility = View.VISIBLE

        val vBgField = fField.findViewById<View>(R.id.bg_field)!!
        val tField = fField.findViewById<RelativeLayout>(R.id.text_field)!!
        val flagComment = fField.findViewById<TextView>(R.id.flag_comment)!!
        val flagSubComment = fField.findViewById<TextView>(R.id.flag_sub_comment)!!
        val flagCount = fField.findViewById<TextView>(R.id.text_delivery_count)!!
        val flagCount2 = fField.findViewById<TextView>(R.id.text_delivery_count2)!!

        flagCount.visibility = View.VISIBLE

        flagCount.text = value.toString()
        flagCount2.text = value.toString()

        flagComment.text = getString(R.string.txt_show_delivery)
        flagSubComment.visibility = View.VISIBLE
        flagSubComment.text = "(" + map["name"] + ")"

        val cField = fField.findViewById<ConstraintLayout>(R.id.quiz_flag_btn)!!

        val anim1 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
        val anim2 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
        val anim3 = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)

        CLog.d("333333333 : $value, ${flagCount.text}, visibility : ${flagCount2.visibility}")

        // Tapping reopens the delivery gate and reruns checkDailyPopup, so the chain can open the
        // next delivery straight away.
        cField.setOnClickListener{
            deliveryEnable = true
            checkDailyPopup()
            fField.visibility = View.GONE
        }

        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }
            override fun onAnimationEnd(animation: Animation) {
                vBgField.visibility = View.VISIBLE
                tField.visibility = View.VISIBLE
                flagCount.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        CLog.d("444444444")

        vBgField.startAnimation(anim1)
        tField.startAnimation(anim2)
        cField.startAnimation(anim3)

        CLog.d("5555555555")
    }

    /**
     * "cover" leads to the learn fragment, the same as the default branch; only "quiz" selects the
     * quiz fragment.
     */
    internal fun startFragment() {
        when (mStudyMode) {
            "quiz" -> {
                showQuizFragment()
            }

            "cover" -> {
                showLearnFragment()
            }

            else -> showLearnFragment()

        }
    }

    /**
     * Only the first attached fragment in the order learning, quiz, cover, learn receives the
     * move; with none attached nothing happens.
     */
    fun subscribeCategory(move: BaseItemController.Move) {
        if (mLearningFragment.isAdded) {
            mLearningFragment.subscribeCategory(move)
        } else if (mQuizFragment.isAdded) {
            mQuizFragment.subscribeCategory(move)
        } else if (mCoverLearningFragment.isAdded) {
            mCoverLearningFragment.subscribeCategory(move)
        } else if (mLearnFragment.isAdded) {
            mLearnFragment.subscribeCategory(move)
        }
    }

    /**
     * EventBus delivers ModeChangeEvent on the main thread, where the fragment swap in
     * applyStudyMode has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ModeChangeEvent) {
        applyStudyMode()
    }

    /**
     * Forwards the item to the first attached fragment in the order learning, cover, quiz, learn.
     * The learn fragment takes it directly, and the others take it through their item controllers.
     */
    fun updateContent(item: Item3?) {
        if (mLearningFragment.isAdded) {
            mLearningFragment.mItemContoller.updateItem(item)
        } else if (mCoverLearningFragment.isAdded) {
            mCoverLearningFragment.mItemContoller.updateItem(item)
        } else if (mQuizFragment.isAdded) {
            mQuizFragment.mItemContoller.updateItem(item)
        } else if (mLearnFragment.isAdded) {
            mLearnFragment.updateContent(item)
        }
    }

    /**
     * Enqueues up to three unique periodic jobs. KEEP leaves an already scheduled job untouched,
     * so calling this from each initView does not restart their timers. The record job runs every
     * 10 hours when a network is connected, and the job named by the package name alone runs every
     * 6 hours after a 6-hour delay. The match-game notification job is added only when its
     * preference is true, and is not cancelled here when it is false.
     */
    fun workStart() {

        try{
            val myWork = PeriodicWorkRequest
                .Builder(RecordWorker::class.java, 10, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()

            WorkManager.getInstance(this).enqueueUniquePeriodicWork(this.getPackageName() + "_dailyRecord", ExistingPeriodicWorkPolicy.KEEP, myWork)

            val periodicWorkRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(PeriodWorker::class.java, 6, TimeUnit.HOURS)
                .setInitialDelay(6, TimeUnit.HOURS)
                .build()

            WorkManager.getInstance(this).enqueueUniquePeriodicWork(this.getPackageName(), ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)

            var arrive = SharedPreferenceManager.get(PreferenceConstant.matchGameNotiKey, false)

            if(arrive) {

                val periodicWorkRequest = PeriodicWorkRequest.Builder(MatchGameNotiWorker::class.java, 6, TimeUnit.HOURS)
                    .setInitialDelay(6, TimeUnit.HOURS)
                    .build()

                WorkManager.getInstance(this).enqueueUniquePeriodicWork(this.getPackageName() + "_matchGameNoti", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
            }

        }catch (e: Exception){
            // A scheduling exception is reported to Crashlytics, and any enqueue after the failing
            // one is skipped.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    private fun loadPreloadAds() {}

    companion object {
        private val COVER_SLIDE_ACTION: String = "cover_slide_down"
        private val QUIZ_SUBMIT_ACTION: String = "quiz_submit_result"

        /**
         * Public read-only access to the guide preference key names, which stay private constants
         * below.
         */
        val categoryGuideCount: String
            get() = CATEGORY_GUIDE_COUNT

        val mainGuideRenewer: String
            get() = MAIN_GUIDE_RENEWER

        val mainGuideRenewerComplete: String
            get() = MAIN_GUIDE_RENEWER_COMPLETE

        private val CATEGORY_GUIDE_COUNT = "CATEGORY_GUIDE_COUNT"
        private val MAIN_GUIDE_RENEWER = "main_guide_renewer"
        private val MAIN_GUIDE_RENEWER_COMPLETE = "main_guide_renewer_complete"
    }
}
