/*
 * Shows the current learning item inside a child fragment chosen by the item's type, and surrounds
 * it with a draggable cover sheet, a navigator, category or learn-level labels, favorite and
 * repeat buttons, game shortcuts and one-off tutorial animations. Items arrive through the
 * updateContent override, which goes through updateInnerFragment, applyFragment and
 * replaceFragment, and each commit then recomputes the cover's peek height in setCover. The view
 * binding and the bottom sheet behavior are created in onCreateView and are shared by every
 * method. _binding is only cleared in onDestroy, so late callbacks check it before touching views.
 * The fromPopup flag, set by setPopupMode, turns off cover, repeat and tooltip work. onViewCreated
 * clears stale child fragments before it asks the item controller for the current item, and
 * onDestroy undoes the EventBus registration made in onCreateView.
 */
package lib.wordbit.learning

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.ui.slidetounlock.ISimpleSlideListener
import lib.page.core.user.UserBindingAdapter
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.ItemFragment
import lib.wordbit.LearnLevelButtons
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.category.DialogCategory
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemData3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnBinding
import lib.wordbit.delivery.matching.DialogMatchPicker
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.events.GuideEvent
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.learning.contentlist.DialogContentList
import lib.wordbit.learning.inner.BaseInnerFragment
import lib.wordbit.learning.inner.ExamFragment
import lib.wordbit.learning.inner.HanjaFragment
import lib.wordbit.learning.inner.HanjaImageFragment
import lib.wordbit.learning.inner.PatternFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.Word2Fragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.learning.inner.WordImageFragment
import lib.wordbit.lockservice.CongratulationReceiver
import lib.wordbit.popup.DialogExamGuide
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearnFragment : ItemFragment(), ISimpleSlideListener {

    /**
     * Non-null from onCreateView until onDestroy. Delayed callbacks such as Lottie listeners and
     * posted runnables test it directly, because the binding getter would throw.
     */
    var _binding: FragmentLearnBinding? = null
    /**
     * The !! throws NullPointerException when no view exists, so call this only while _binding is
     * set.
     */
    val binding: FragmentLearnBinding get() = _binding!!

    /**
     * Registered in onCreate, before the fragment starts, as registerForActivityResult requires.
     * An OK result is parsed into a SelectCategoryResult and handed to applySelectedCategory on
     * the IO dispatcher.
     */
    internal lateinit var selectCategoryActivityContract: ActivityResultLauncher<Intent>
    /**
     * Assigned by initResultLauncher from onViewCreated. On RESULT_OK it shows the delivery-edit
     * save toast.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Built and bound to the learn-level button row in onCreateView. updateContent hands each
     * non-null item to it.
     */
    var learnLevelButtons: LearnLevelButtons? = null
    /**
     * Behavior of the cover layout. setCover sets its peek height and state, and
     * bottomSheetCallback keeps it collapsed.
     */
    var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Preference key of a counter that grows by one on each completed slide unlock and is shown as
     * "+ N" in the today-count bubble.
     */
    val learnedUntill: String = "KEY_LEAREND_UNTILL"

    /**
     * True once the stored guide count reaches 5. It is also set by the first category_show event,
     * so one fragment instance shows the guide at most once.
     */
    var categoryGuideShow = SharedPreferenceManager.getInt(MainActivity.categoryGuideCount, 0) >= 5
    /**
     * Set only by setPopupMode. When true, replaceFragment skips setCover, updateRepeat returns at
     * once and the game tooltip coroutine exits early.
     */
    var fromPopup = false
    /**
     * Records that a slide start hid the activity's restrict-mode view, so the slide finish can
     * show it again.
     */
    var wasRestrict = false
    /**
     * Non-null while a permission sheet opened by categoryDialogShow is on screen, which keeps a
     * second one from being created. The sheet's dismiss listener clears it.
     */
    var permissionDialog: CommonPermissionBottomSheetDialog? = null

    /**
     * Reuses the child fragment in place only when it has exactly the requested class and is
     * added, pushing the new item through updateContent. Any other case builds a fresh fragment,
     * so changing item type always replaces the child.
     */
    private fun applyFragment(mClass: Class<*>, mItem: Item3?) {
        val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)

        if (fragment != null && fragment.javaClass == mClass && fragment.isAdded) {
            (fragment as? BaseInnerFragment)?.updateContent(mItem)
        } else {
            createNewFragment(mClass, mItem)
        }
    }

    /**
     * Branches are tested in order with isAssignableFrom, so the first listed class that mClass is
     * or extends wins. A class matching no branch leaves the old child fragment in place.
     */
    private fun createNewFragment(mClass: Class<*>, mItem: Item3?) {
        when {
            WordFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(WordFragment.newInstance(mItem))
            }
            WordImageFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(WordImageFragment.newInstance(mItem))
            }
            SentenceFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(SentenceFragment.newInstance(mItem))
            }
            ExamFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(ExamFragment.newInstance(mItem))
            }
            PatternFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(PatternFragment.newInstance(mItem))
            }
            HanjaFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(HanjaFragment.newInstance(mItem))
            }
            HanjaImageFragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(HanjaImageFragment.newInstance(mItem))
            }
            Word2Fragment::class.java.isAssignableFrom(mClass) -> {
                replaceFragment(Word2Fragment.newInstance(mItem))
            }
        }
    }

    /**
     * Called from onCreateView after mBottomSheetBehavior is set, which is what lets the cover
     * callback be attached here.
     */
    private fun initListener() {
        binding.btnPlayGame.onThrottleClick { view ->
            EventLogger.sendEventLog("click_to_games")
            binding.tooltip.visibility = View.GONE
            startChooseGameActivity(view.context)
        }
        // Opens the match picker; which action runs is decided by the type the picker reports when
        // it is dismissed.
        binding.btnMatchGame.onThrottleClick {
            val mPicker = DialogMatchPicker()

            mPicker.setOnDismissIndex { type ->
                when (type) {
                    DialogMatchPicker.TYPE.TYPE_PREV_MATCH -> {
                        // Preview match only posts a PreviewMatchEvent(true) on the default
                        // EventBus for its subscribers to handle.
                        EventLogger.sendEventLog("prev_match_from_user")
                        val event = PreviewMatchEvent(true)
                        EventBus.getDefault().post(event)
                    }
                    DialogMatchPicker.TYPE.TYPE_REVIEW_MATCH -> {
                        // The popup count is written before the history check, so it is set
                        // whether or not the game opens.
                        SharedPreferenceManager.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", 15)
                        val list = DataManager.getMatchingHistory()
                        // A null or empty matching history shows a toast instead of starting the
                        // game.
                        if (list.isNullOrEmpty()) {
                            EventLogger.sendEventLog("match_empty_msg_from_main")
                            ToastUtil.message(R.string.matching_game_history_empty_msg, 1)
                        } else {
                            // The intent uses the picker's activity and is started from the picker
                            // itself. If the picker is no longer attached, the failure is printed
                            // and sent to Crashlytics instead of crashing.
                            try {
                                EventLogger.sendEventLog("match_from_user")
                                val intent = Intent(mPicker.activity, MatchingGameActivity::class.java)
                                intent.putExtra("from_icon", true)
                                mPicker.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }

                        }
                    }
                }
            }
            mPicker.show(this.childFragmentManager, "MatchPicker")
        }

        binding.popupFavorite.onThrottleClick {
            actionFavorite()
        }

        binding.buttonFavorite.onThrottleClick {
            actionFavorite()
        }

        mBottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        // Both the category label and its icon act alike. In repeat mode the user is first asked
        // to turn repeat off through RepeatOffListener; otherwise the category dialog opens.
        listOf(binding.textCategory, binding.imgCategory).forEach { view ->
            view.onThrottleClick {
                if (DailyFeedManager.getInstance().isRepeatMode()) {
                    DailyFeedManager.showRepeatOffDialog(RepeatOffListener(this))
                } else {
                    categoryDialogShow()
                }
            }
        }
        // The position label and icon open the content list dialog, but only when the host is a
        // BaseActivity.
        listOf(binding.textCategoryPosition, binding.imgCategoryPosition).forEach { view ->
            view.onThrottleClick {
                (activity as? BaseActivity)?.let {
                    DialogContentList(it).setFragment(this).show()
                }
            }
        }

        binding.btnRepeat.onThrottleClick {
            // 클릭 시 설정 바텀 시트 노출
            onRepeatClick()
        }
    }

    /**
     * Does nothing without a current item. toggleFavorite returns the new state, which both
     * favorite buttons mirror so the normal and popup layouts agree.
     */
    private fun actionFavorite() {
        val item = mItem ?: return
        val isSelect = EditedDataManager.toggleFavorite(item)
        UiUtil.bounce(binding.buttonFavorite)
        binding.buttonFavorite.isSelected = isSelect
        binding.popupFavorite.isSelected = isSelect
        if (isSelect) {
            ToastUtil.messageTop(R.string.bookmark_saved, 0)
            // Counts are read on IO and the dialog is shown on main. checkGoogleBackupRemind decides
            // whether the favorite count calls for a reminder.
            lifecycleScope.launch(Dispatchers.IO) {
                val favoriteCount = EditedDataManager.getFavoriteCount()
                val backupRemindCount = DataManager.getBackupRemindCount()
                withContext(Dispatchers.Main) {
                    checkGoogleBackupRemind(favoriteCount, backupRemindCount)
                }
            }
        } else {
            ToastUtil.messageTop(R.string.bookmark_delete, 0)
        }
    }

    /**
     * Called from onViewCreated, so every new view registers a fresh launcher that replaces the
     * previous one.
     */
    fun initResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val mUserContent = Extensions.getParcelableExtraCompat(data, "user_content", UserContent::class.java)
                }
                // The save toast is shown only while the fragment is still attached to an
                // activity.
                if (activity != null) {
                    ToastUtil.messageTop(R.string.my_delivery_edit_save_toast, 0)
                }
            }
        }
    }

    /**
     * Works only when the host is a BaseActivity. The dialog listener clears the repeat item on
     * removal and advances the controller on refresh. On change it redraws the repeat button with
     * the same rule as updateRepeat: the count text and selected state in repeat mode, blank and
     * unselected otherwise.
     */
    private fun onRepeatClick() {
        // 클릭 시 설정 바텀 시트 노출
        EventLogger.sendEventLog("action_click_repeat")
        (activity as? BaseActivity)?.let {
            DailyFeedManager.showRepeatSettingDialog(it, object : DailyFeedManager.DialogRepeatSettingListener {
                override fun onRepeatRemoved() {
                    DailyFeedManager.getInstance().clearRepeatItem()
                }

                override fun onRefreshItem() {
                    // 다음 단계로 업데이트
                    mItemController.next()
                }

                override fun onRepeatChanged() {
                    // 다시보기 UI 업데이트
                    if (DailyFeedManager.getInstance().isRepeatMode()) {
                        val count = DailyFeedManager.getInstance().getRepeatCount()
                        binding.btnRepeat.text = "$count"
                        binding.btnRepeat.isSelected = true
                    } else {
                        binding.btnRepeat.text = ""
                        binding.btnRepeat.isSelected = false
                    }
                }

            })
        }

    }

    /**
     * commitAllowingStateLoss lets an item change commit even after the activity has saved its
     * state, without throwing. runOnCommit waits until the new child is in place, so setCover
     * measures the new fragment's mainBottom rather than the old one's.
     */
    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .runOnCommit {
                    if (!fromPopup) {
                        setCover()
                    }
                }
                .commitAllowingStateLoss()
    }

    /**
     * The BooleanRef is shared between HanjaCategoryListener and the dismiss handler. After a
     * changed selection with that flag set, the exam guide dialog shows once and a preference
     * records that it was shown. Without an activity, null is passed on to
     * showCategoryDialogInHanjaWhenResumed.
     */
    internal fun showCategoryDialogInHanja() {
        viewLifecycleOwner.lifecycleScope.launch {
            val nullableActivity = activity

            val dialog: DialogCategory? = if (nullableActivity != null) {
                val examSelected = Ref.BooleanRef()
                DialogCategory().apply {
                    setLearnLevelListener(HanjaLearnLevelListener(this@LearnFragment))
                    setCategoryListener(HanjaCategoryListener(this@LearnFragment, examSelected))
                    onDismiss = { isChanged ->
                        if (examSelected.element && isChanged) {
                            if (!SharedPreferenceManager.getBoolean("IS_FIRST_POPUP_DIALOG_EXAM_GUIDE", false)) {
                                DialogExamGuide(nullableActivity).show()
                                SharedPreferenceManager.putBoolean("IS_FIRST_POPUP_DIALOG_EXAM_GUIDE", true)
                            }
                        }
                    }
                }
            } else null

            viewLifecycleOwner.lifecycleScope.launch {
                showCategoryDialogInHanjaWhenResumed(this, dialog)
            }
        }
    }

    /**
     * Puts the slide background just under the category label: margin = inner mainBottom + label
     * height, e.g. 600 + 48 = 648 px. It runs only while COMPLETE_SLIDE_TUTORIAL (default 5) is
     * above zero and the guide is hidden. Heights are read directly, so callers go through
     * showFlipTutorial, which waits for layout.
     */
    private fun startFlipAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            val currentFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
            val mainBottom = (currentFragment as? BaseInnerFragment)?.mainBottom ?: 0
            CLog.v("mainBottom : $mainBottom, ${binding.textCategory.height}")
            val mainBottom2 = mainBottom + binding.textCategory.height
            CLog.v("mainBottom2 : $mainBottom2")

            if (SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 5) > 0
                    && binding.animFlipGuide.visibility == View.GONE
            ) {
                val layoutParams = binding.animSlideBg.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.setMargins(0, mainBottom2, 0, 0)
                // The composition loads asynchronously, so the listener re-checks _binding. It
                // bolds the first occurrence of the up/down phrase inside the tutorial text. Any
                // failure in this block, such as the phrase being absent and giving a start of -1,
                // is caught and dropped.
                LottieCompositionFactory.fromRawRes(this@LearnFragment.activity, R.raw.hand_guide).addListener {
                    try {
                        if (_binding != null) {
                            binding.animFlipGuide.setComposition(it)
                            binding.animFlipGuide.visibility = View.VISIBLE
                            binding.animFlipGuide.playAnimation()
                            binding.animSlideBg.visibility = View.VISIBLE
                            binding.textFlipGuide.visibility = View.VISIBLE

                            val text = getString(R.string.txt_slide_tutorial)
                            val subText = getString(R.string.txt_up_down)
                            val spannableString = SpannableString(text)
                            val start = text.indexOf(subText, 0)
                            val end = start + subText.length

                            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            binding.textFlipGuide.text = spannableString
                        }
                    } catch (e: Throwable) {
                    }
                }
                // The guide auto-stops after 3 s if still visible. The delay is cancelled with the
                // view lifecycle scope, so a destroyed view never reaches stopFlipAnim from here.
                delay(3000)
                if (binding.animFlipGuide.visibility == View.VISIBLE) {
                    stopFlipAnim()
                }
            }
        }
    }

    /**
     * Expanded and collapsed both force the sheet back to collapsed, so the cover only rests at
     * its peek height or hidden. Settling and resting enable the navigator's prev/next and its nav
     * theme, while hidden switches the nav theme off.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val visible = binding.layoutCover.root.visibility == View.VISIBLE
            CLog.w("onStateChange: Visible :: $visible")
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {}
                BottomSheetBehavior.STATE_SETTLING -> {
                    CLog.w("newState : STATE_SETTILING")
                    binding.learnNavigator.setNavTheme(true)
                    binding.learnNavigator.setPrevNextEnable(true)

                }
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    CLog.e("newState : STATE_EXPANDED")
                    binding.learnNavigator.setPrevNextEnable(true)
                    binding.learnNavigator.setNavTheme(true)

                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    CLog.e("newState : STATE_HIDDEN")
                    binding.learnNavigator.setNavTheme(false)
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> CLog.e("newState : STATE_HALF_EXPANDED")
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            CLog.e("newState : onSlide  $slideOffset, bottomShit : ${bottomSheet.isEnabled}, dragable : $${mBottomSheetBehavior?.isDraggable}")
        }
    }

    /**
     * On category_show the guide bobs from -20 px to 0 over 500 ms, reversing, with repeatCount
     * 10, i.e. 11 runs of about 5.5 s, then hides. It shows only while the stored count is below 5
     * and stores count + 1, e.g. 2 becomes 3. category_clicked cancels any running animation and
     * hides the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionGuideEvent(event: GuideEvent) { //카테고리 가이드를 노출/비노출
        CLog.e("Event : ${event.type}")
        if (event.type == "category_show") {
            if (!categoryGuideShow) {
                categoryGuideShow = true
                val count = SharedPreferenceManager.getInt(MainActivity.categoryGuideCount, 0)
                if (count < 5) {
                    binding.fieldCategoryGuide.visibility = View.VISIBLE
                    EventLogger.sendEventLog("show_category_guide")
                    val animation = TranslateAnimation(0f, 0f, -20f, 0f)
                    animation.duration = 500
                    animation.repeatMode = Animation.REVERSE
                    animation.repeatCount = 10
                    binding.fieldCategoryGuide.startAnimation(animation)
                    SharedPreferenceManager.putInt(MainActivity.categoryGuideCount, count + 1)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(anim: Animation?) {
                        }

                        override fun onAnimationEnd(anim: Animation?) {
                            binding.fieldCategoryGuide.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(anim: Animation?) {
                        }

                    })
                }
            } else {
                // A category_show arriving after the guide was already shown once, or after the
                // stored count reached 5, only keeps it hidden.
                binding.fieldCategoryGuide.visibility = View.GONE
            }

        } else if (event.type == "category_clicked") {
            CLog.e("DLG Clicked")
            try {
                if (binding.fieldCategoryGuide.animation != null) {
                    binding.fieldCategoryGuide.animation.cancel()
                }
            } catch (e: Exception) {
            }
            binding.fieldCategoryGuide.visibility = View.GONE
        }
    }

    /**
     * RTL mirroring needs a resolved layout direction, so before layout it waits for the first
     * layout change and removes its listener after one call. The themed resources are then applied
     * right away in both cases.
     */
    fun applyTheme() {
        if (!(binding.root.isLaidOut && !binding.root.isLayoutRequested)) {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        binding.btnRepeat.scaleX = -1f
                        binding.fieldCategoryGuide.scaleX = -1f
                    }
                }
            })
        } else {
            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.btnRepeat.scaleX = -1f
                binding.fieldCategoryGuide.scaleX = -1f
            }
        }

        ThemeManager.loadTheme()
        binding.bgLearning.background = ThemeManager.getLearningBackground()

        binding.layoutCover.root.setBackgroundResource(ThemeManager.getCoverBackgroundRes())
        binding.bubbleTodayCount.textBubbleTodayCount.setTextColor(ThemeManager.getTodayCountTextColor())
        binding.buttonFavorite.setImageDrawable(ThemeManager.getFavoriteDrawable())
        binding.popupFavorite.setImageDrawable(ThemeManager.getFavoriteDrawable())
        binding.imgCategory.setImageResource(ThemeManager.getCategoryIconRes())
        binding.imgCategoryPosition.setImageResource(ThemeManager.getCategoryIconRes())
        binding.btnRepeat.setBackgroundResource(ThemeManager.getRepeatBackgroundRes())
        val categoryColor = resources.getColor(if (ThemeManager.isDarkTheme()) R.color.category_index_title_dark else R.color.category_index_title_light, null)

        binding.textCategory.setTextColor(categoryColor)
        binding.textCategoryPosition.setTextColor(categoryColor)
        binding.btnRepeat.setTextColor(categoryColor)
    }

    /**
     * @param ignorePermission 권한 체크 Flag
     * 카테고리 선택 다이얼로그
     */
    fun categoryDialogShow(ignorePermission: Boolean = false) {
        // Posting category_clicked hides any guide, and writing 5 stops the guide from ever
        // showing again. With permissions missing and the one-time flag unset, a permission sheet
        // is shown instead. Dismissing it with "category" re-enters here with ignorePermission
        // true and sets the flag, so the sheet is shown only once that way; any other dismissal
        // just clears the reference.
        EventLogger.sendEventLog("action_click_category")

        EventBus.getDefault().post(GuideEvent("category_clicked"))
        SharedPreferenceManager.putInt(MainActivity.categoryGuideCount, 5)
        val currentActivity = activity
        if (!ignorePermission && currentActivity != null && !Utils.isRequirePermissionOK(currentActivity) && !SharedPreferenceManager.getBoolean("ONETIME_CATEGORY_GUIDE_REQ", false)) {
            if (permissionDialog == null) {
                val dialog = CommonPermissionBottomSheetDialog.newInstance(MainActivity::class.java.name, false, true, true)
                permissionDialog = dialog
                dialog.addDismissListener { row ->
                    permissionDialog = null
                    when (row) {
                        "category" -> {
                            CLog.e("DLG111 : $dialog")
                            categoryDialogShow(true)
                            SharedPreferenceManager.putBoolean("ONETIME_CATEGORY_GUIDE_REQ", true)
                        }
                        else -> {
                            CLog.i("DLG Dismiss Null : $dialog")
                        }
                    }
                }
                dialog.show(currentActivity.supportFragmentManager, "permissionDialog")
            }
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog action runs only once the view lifecycle is resumed, so taps during a
            // transition wait instead of showing a dialog over a paused screen.
            viewLifecycleOwner.lifecycle.withResumed(CategoryDialogShowAction(this, this@LearnFragment))
        }
    }

    /**
     * startFlipAnimation reads view heights, which are 0 before layout, so it waits for one layout
     * pass and removes the listener on the first call.
     */
    fun showFlipTutorial() {
        CLog.v("showFlipTutorial")
        if (binding.root.isLaidOut) {
            startFlipAnimation()
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    binding.root.removeOnLayoutChangeListener(this)
                    startFlipAnimation()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectCategoryActivityContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // From TIRAMISU on, the typed getParcelableExtra overload is used; older versions
                // fall back to the untyped generic call. A missing extra gives null, which is
                // passed on as is.
                val mResult: SelectCategoryResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                } else {
                    result.data?.getParcelableExtra<SelectCategoryResult>("result")
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    // The picked categories or learn level are applied; applySelectedCategory
                    // moves to the current item on the main thread.
                    applySelectedCategory(mResult)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with unregister in onDestroy; a view made again before onDestroy keeps the one
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Order matters: the binding must exist before the navigator, buttons and behavior are
        // wired, and initListener needs mBottomSheetBehavior already set.
        _binding = FragmentLearnBinding.inflate(inflater, container, false)
        binding.learnNavigator.setItemController(mItemController)
        // Slide start, finish and cancel from the navigator come back to onSlideChange.
        binding.learnNavigator.setSliderListener(this)

        learnLevelButtons = LearnLevelButtons().apply { bind(binding.fieldLearnlevelButtons) }
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.layoutCover.root)
        initListener()

        setCover()
        return binding.root
    }

    /**
     * The binding, bottom sheet callback and EventBus registration all live until here, not just
     * until onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsEvent) {
        CLog.d("HANJA_SETTING", "SETTINGS EVENT :: ${event.type}")
        when (event.type) {
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_LEARNED -> {
                showLearned()
            }
            else -> {}
        }
    }

    /**
     * Every resume asks the item controller to refresh, so edits made in other screens reach the
     * shown item.
     */
    override fun onResume() {
        super.onResume()
        mItemController.refresh()
    }

    /**
     * Start hides the restrict-mode overlay (remembering that it did) and raises the today-count
     * bubble. Finish restores the overlay, saves the next item, bumps the learnedUntill counter
     * and closes the activity. Cancel hides the bubble and brings the cover and navigator back
     * above it.
     */
    override fun onSlideChange(slideState: ISimpleSlideListener.SLIDE_STATE) {
        when (slideState) {
            ISimpleSlideListener.SLIDE_STATE.STATE_START -> {
                if ((activity as? MainActivity)?.binding?.fieldRestrictMode?.root?.visibility == View.VISIBLE) {
                    wasRestrict = true
                    (activity as? MainActivity)?.binding?.fieldRestrictMode?.root?.visibility = View.GONE
                }
                binding.bubbleTodayCount.root.visibility = View.VISIBLE
                binding.bubbleTodayCount.root.bringToFront()
                setTextTodayCount()
                UiUtil.showBubble(binding.bubbleTodayCount.onlyBubbleLayout, binding.bubbleTodayCount.fieldMyMemo, 0L)
                UserBindingAdapter.bindMyMemo(binding.bubbleTodayCount.fieldMyMemo, SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyShowMyMemo, true), (activity as? BaseActivity)?.mUserContent)
            }
            ISimpleSlideListener.SLIDE_STATE.STATE_FINISH -> {
                if (wasRestrict) {
                    wasRestrict = false
                    (activity as? MainActivity)?.binding?.fieldRestrictMode?.root?.visibility = View.VISIBLE
                }
                CongratulationReceiver.onUnlock()
                EventLogger.sendEventLog("action_slide_unlock")
                saveNextItem()
                SharedPreferenceManager.increaseInt(learnedUntill)
                activity?.finish()
            }
            ISimpleSlideListener.SLIDE_STATE.STATE_CANCEL -> {
                binding.bubbleTodayCount.root.visibility = View.GONE
                UiUtil.hideBubble(binding.bubbleTodayCount.onlyBubbleLayout, binding.bubbleTodayCount.fieldMyMemo, 0L)
                binding.layoutCover.root.bringToFront()
                binding.learnNavigator.bringToFront()
            }
        }
    }

    /**
     * applyTheme runs first so the first item is drawn with themed colors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()

        // 남아 있는 child fragment 정리
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { fragment ->
            transaction.remove(fragment)
        }
        // The removal is committed synchronously, so findFragmentById finds nothing afterwards and
        // applyFragment creates a fresh child for the current item instead of updating a restored
        // one.
        transaction.commitNowAllowingStateLoss()

        // Only a MainActivity host loads the current item here; other hosts supply the item
        // themselves.
        if (activity is MainActivity) {
            mItemController.moveItem(BaseItemController.Move.CURRENT)
        }

        initResultLauncher()

        showLearned()

        // The tooltip shows for 5 s only when the stored enter count is 3, 4 or 5, and the count
        // rises on every entry not from a popup. Entries 0 to 2 show nothing, entries 3 to 5 show
        // it, and later entries never do.
        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Waits until the view is resumed before deciding on the tooltip, so it is not
                // shown behind a paused screen.
                viewLifecycleOwner.lifecycle.withResumed(ViewCreatedResumedAction())
                if (fromPopup) {
                    //팝업에서 들어온 메인화면에서는 동작을 하지 않는다
                    return@launch
                }
                if (SharedPreferenceManager.getInt(DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES, 0) in 3..5) {
                    try {
                        _binding?.tooltip?.visibility = View.VISIBLE
                    } catch (e: Throwable) {
                    }
                    // A cancelled delay is swallowed, and the finally block hides the tooltip
                    // under NonCancellable, so it is removed even when the view scope ends
                    // mid-wait.
                    try {
                        withContext(Dispatchers.Default) {
                            delayBeforeTooltip()
                        }
                    } catch (e: CancellationException) {
                    } finally {
                        withContext(NonCancellable) {
                            hideTooltip()
                        }
                    }
                }
                // NonCancellable lets the count write complete even if the view is being torn down
                // at that point.
                withContext(NonCancellable) {
                    incrementDeliveryCount()
                }
            }
        }
        (_binding)?.let { binding ->
            binding.btnPlayGame.visibility = if (isGameFeatureEnabled(AppManager.constants.appName)) View.VISIBLE else View.GONE
        }

        // flowWithLifecycle collects only while the view is at least STARTED. collectLatest
        // replays the play-game Lottie animation on each emission, and errors are printed by the
        // handler instead of crashing.
        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            viewLifecycleOwner.lifecycleScope.apply {
                launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                    lottieAnimationFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                        _binding?.btnPlayGame?.playAnimation()
                    }
                }
            }
        }
    }

    fun showCategoryDialog() {
        lifecycleScope.launch {
            showCategoryDialogWhenResumed()
        }
    }

    // Google Backup 가이드 노출
    fun showDialogGoogleBackupRemind() {
        DialogGoogleBackupRemind().show()
    }

    /**
     * A flip NEXT slides the container up and a flip PRE slides it down; other moves are not
     * animated. Any flip also dismisses the flip-more guide, and the controller then moves within
     * the category whether or not it was a flip.
     */
    fun subscribeCategory(move: BaseItemController.Move, isFlip: Boolean = false) {
        if (isFlip) {
            when (move) {
                BaseItemController.Move.NEXT -> {
                    EventLogger.sendEventLog("flip_next")
                    binding.fragmentContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            binding.fragmentContainer.context,
                            R.anim.slideup_nofill
                        )
                    )
                }
                BaseItemController.Move.PRE -> {
                    EventLogger.sendEventLog("flip_prev")
                    binding.fragmentContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            binding.fragmentContainer.context,
                            R.anim.slidedown_nofill
                        )
                    )
                }
                else -> {}
            }

            stopFlipMoreAnim()
        }
        mItemController.moveInCategory(move)
    }

    /**
     * Same animation rule as subscribeCategory, but the flip-more guide is left running and the
     * move is made within the learn level.
     */
    fun subscribeLearnLevel(direction: BaseItemController.Move, isFlip: Boolean = false) {

        if (isFlip) {
            when (direction) {
                BaseItemController.Move.NEXT -> {
                    EventLogger.sendEventLog("flip_next")
                    binding.fragmentContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            binding.fragmentContainer.context,
                            R.anim.slideup_nofill
                        )
                    )
                }
                BaseItemController.Move.PRE -> {
                    EventLogger.sendEventLog("flip_prev")
                    binding.fragmentContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            binding.fragmentContainer.context,
                            R.anim.slidedown_nofill
                        )
                    )
                }
                else -> {}
            }
        }
        mItemController.moveInLearnLevel(direction)
    }

    /**
     * NO_ELEMENT_BEFORE is consumed once: it is cleared, then the controller is moved NEXT before
     * the passed item is shown. A null item updates nothing. The repeat button is redrawn now and
     * again once the fragment is resumed, so a change made while paused still shows.
     */
    override fun updateContent(item: Item3?) {
        if (SharedPreferenceManager.getBoolean("NO_ELEMENT_BEFORE", false)) {
            SharedPreferenceManager.putBoolean("NO_ELEMENT_BEFORE", false)
            mItemController.moveItem(BaseItemController.Move.NEXT)
        }

        CLog.i("updateContent : ${item?.id}, type : ${item?.type}, uiType : ${item?.data?.uiType}, fromPopup : ")

        mItem = item
        mItem?.let { current ->
            learnLevelButtons?.updateItem(current)
            // 즐겨찾기에 등록된 아이템일 경우 업데이트한다.
            val isSelect = EditedDataManager.isContained(EditedItems.Level.favorite, current.id)
            binding.buttonFavorite.isSelected = isSelect
            binding.popupFavorite.isSelected = isSelect

            // Both cover branches update the inner fragment; a hidden sheet only adds disabling
            // the navigator's prev/next. setCover then recomputes the peek height for the new
            // content.
            if (AppManager.currentTab == "cover") {
                binding.layoutCover.root.visibility = View.VISIBLE
                if (mBottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                    updateInnerFragment(current)
                } else {
                    binding.learnNavigator.setPrevNextEnable(false)
                    updateInnerFragment(current)
                }
                setCover()
            } else {
                binding.layoutCover.root.visibility = View.GONE
                updateInnerFragment(current)
            }
            updateItemPosInfo(current)
            updateContentWhenResumed()

            updateRepeat()
            lifecycleScope.launch {
                lifecycle.withResumed {
                    viewLifecycleOwner.lifecycleScope.launch {
                        updateRepeat()
                    }
                }
            }
        }
    }

    /**
     * WORD items pick a fragment by uiType only in the Hanja app, falling back to WordFragment. A
     * null item or an unlisted type leaves the current child untouched.
     */
    fun updateInnerFragment(item: Item3?) {
        when (item?.type) {
            Item3.TYPE.WORD -> {
                if (!AppManager.constants.isHanjaApp) {
                    applyFragment(WordFragment::class.java, item)
                } else {

                    when (item?.data?.uiType) {
                        ItemData3.UI_TYPE_HANJA -> applyFragment(HanjaFragment::class.java, item)
                        ItemData3.UI_TYPE_HANJA_IMAGE -> applyFragment(HanjaImageFragment::class.java, item)
                        ItemData3.UI_TYPE_WORD2 -> applyFragment(Word2Fragment::class.java, item)
                        else -> {
                            applyFragment(WordFragment::class.java, item)
                        }
                    }
                }
            }
            Item3.TYPE.ELEMENTRY -> applyFragment(WordImageFragment::class.java, item)
            Item3.TYPE.SENTENCE -> applyFragment(SentenceFragment::class.java, item)
            Item3.TYPE.PATTERN -> applyFragment(PatternFragment::class.java, item)
            Item3.TYPE.EXAM -> applyFragment(ExamFragment::class.java, item)
            Item3.TYPE.HANJA -> applyFragment(HanjaFragment::class.java, item)
            else -> {}
        }
    }

    /**
     * In category mode the icon is looked up by drawable name and the label shows the position,
     * e.g. "12/150", with Locale.US for ASCII digits. Otherwise the learn-level string is parsed
     * as an integer and mapped to a title and icon, 1 unknown, 2 uncertain, 3 learned, 4 both
     * unknown and uncertain, plus favorite and wrong. The icon is always set, but the title and
     * "cur+1/size" text (e.g. index 0 of 20 gives "1/20") are written only when the level is above
     * 0.
     */
    fun updateItemPosInfo(item: Item3) {
        // 카테고리 내에서의 위치를 보여준다.
        if (DataManager.getSelectType() == EditedItems.Type.CATEGORY) {
            val position = WordBitItemManger.getPositionInCategory(item.categoryId, item.id)
            val iconName = item.category.iconName
            if (iconName != null) {
                val drawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier(
                        iconName,
                        "drawable",
                        context?.packageName), context?.theme)
                drawable?.setBounds(0, 0, UiUtil.dpToPx(22), UiUtil.dpToPx(22))
                binding.textCategory.setCompoundDrawablesRelative(drawable, null, null, null)
                binding.textCategory.compoundDrawablePadding = UiUtil.dpToPx(5)
            } else {
                binding.textCategory.setCompoundDrawablesRelative(null, null, null, null)
            }
            binding.textCategory.text = item.category.name
            binding.textCategoryPosition.text = String.format(Locale.US, "%d/%d", position, item.category.itemCount)
        } else {
            // 학습 레벨에 따라 표시한다.

            val top_level = Integer.parseInt(DataManager.getLearnLevel())

            val top_level_title = (when (top_level) {
                4 -> resources.getString(R.string.dialog_category_toplevel_unknown_uncertain_title)
                1 -> resources.getString(R.string.dialog_category_toplevel_unknown_title)
                2 -> resources.getString(R.string.dialog_category_toplevel_uncertain_title)
                3 -> resources.getString(R.string.dialog_category_toplevel_learned_title)
                EditedItems.Level.favorite -> {
                    resources.getString(R.string.favorite_text)
                }
                EditedItems.Level.wrong -> {
                    resources.getString(R.string.wrong_text)
                }
                else -> null
            })
            val levelImageDrawable = when (top_level) {
                4 -> R.drawable.ic_learn_level_unknown_uncertain
                1 -> R.drawable.ic_learn_level_unknown
                2 -> R.drawable.ic_learn_level_uncertain
                3 -> R.drawable.ic_learn_level_learned
                EditedItems.Level.favorite -> {
                    R.drawable.ic_learn_level_favorite
                }
                EditedItems.Level.wrong -> {
                    R.drawable.ic_learn_level_wrong
                }
                else -> R.drawable.ic_learn_level_unknown_uncertain
            }

            val levelDrawable = ResourcesCompat.getDrawable(resources, levelImageDrawable, context?.theme)
            levelDrawable?.setBounds(0, 0, UiUtil.dpToPx(22), UiUtil.dpToPx(22))
            binding.textCategory.setCompoundDrawablesRelative(levelDrawable, null, null, null)
            binding.textCategory.compoundDrawablePadding = UiUtil.dpToPx(5)

            if (top_level > 0) {
                val cur = DataManager.getPosition()
                val size = EditedDataManager.getItems().size
                val category_position = String.format(Locale.US, "%d/%d", cur + 1, size)

                binding.textCategory.text = top_level_title
                binding.textCategoryPosition.text = category_position
            }
        }
    }

    /**
     * In popup mode nothing changes. The button shows only with the repeat setting on in category
     * mode; otherwise repeat mode is forced off, so the text below always ends blank there.
     */
    fun updateRepeat() {
        if (fromPopup) return
        if (SettingDataManager.isRepeatEnabled() && DataManager.getSelectType() == EditedItems.Type.CATEGORY) {
            binding.btnRepeat.visibility = View.VISIBLE
        } else {
            binding.btnRepeat.visibility = View.GONE
            DailyFeedManager.getInstance().setRepeatMode(false)
        }

        if (DailyFeedManager.getInstance().isRepeatMode()) {
            val count = DailyFeedManager.getInstance().getRepeatCount()
            binding.btnRepeat.text = "$count"
            binding.btnRepeat.isSelected = true
        } else {
            binding.btnRepeat.text = ""
            binding.btnRepeat.isSelected = false
        }
    }

    /**
     * The peek height is computed in a posted runnable so it runs after layout: root height minus
     * (label height + inner mainBottom + container top), e.g. 1800 - (48 + 900 + 120) = 732 px.
     * The runnable re-checks the binding, window attachment and lifecycle because it may run after
     * the view is gone. Outside the cover tab the cover is hidden and the sheet set to hidden.
     */
    fun setCover() {
        CLog.e("setCover : ${AppManager.currentTab}")

        if (AppManager.currentTab == "cover") {
            binding.layoutCover.root.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                binding.root.post {
                    if (_binding != null && binding.root.isAttachedToWindow && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {

                        CLog.e("Cover Post")

                        try {
                            val currentFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
                            val mainBottom = (currentFragment as? BaseInnerFragment)?.mainBottom ?: 0
                            val peekH = binding.root.height - (binding.textCategory.height + mainBottom + binding.fragmentContainer.top)
                            CLog.e("binding.root.height : ${binding.root.height}, bottom : $mainBottom, textBottom,Height : ${binding.textCategory.bottom}, ${binding.textCategory.height}, ${binding.fragmentContainer.top}")
                            mBottomSheetBehavior?.peekHeight = peekH
                            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            binding.layoutCover.root.visibility = View.GONE
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Shows today's learned count and the learnedUntill unlock counter, both formatted by
     * UiUtil.formatNumber, the second prefixed with "+ ".
     */
    internal fun setTextTodayCount() {
        val val_learned = DataManager.getTodayLearnedCount()
        binding.bubbleTodayCount.textBubbleTodayCount.text = UiUtil.formatNumber(val_learned.toInt())
        val val_untill_learned = SharedPreferenceManager.getInt(learnedUntill, 0)
        binding.bubbleTodayCount.textBubbleUntillCount.text = "+ ${UiUtil.formatNumber(val_untill_learned)}"
    }

    /**
     * Needs a live view. It hides the cover, navigator, guides, main group, repeat and game
     * buttons, shows the popup favorite button, drops the container's bottom margin and hides the
     * sheet. Setting fromPopup here disables the later cover, repeat and tooltip work.
     */
    fun setPopupMode() {
        binding.layoutCover.root.visibility = View.GONE
        binding.learnNavigator.visibility = View.GONE
        binding.fieldCategoryGuide.visibility = View.GONE
        val bg = if (ThemeManager.isDarkTheme()) R.color.bg_main_content_dark else R.color.bg_main_content_light
        binding.bgLearning.setBackgroundColor(resources.getColor(bg, null))
        binding.groupMain.visibility = View.GONE
        binding.btnRepeat.visibility = View.GONE
        binding.btnPlayGame.visibility = View.GONE
        binding.popupFavorite.visibility = View.VISIBLE

        val params = binding.fragmentContainer.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        fromPopup = true
        binding.tooltip.visibility = View.GONE
    }

    /**
     * Only the Hanja app reacts. With the show-learned preference on, the unknown, learned and
     * favorite buttons are hidden; otherwise they are shown.
     */
    fun showLearned() {
        val isFavoriteOnly = SharedPreferenceManager.getBoolean(HanjaSetting.keyShowLearned, false)
        if (AppManager.constants.isHanjaApp) {
            binding.fieldLearnlevelButtons.buttonUnknown.visibility = if (isFavoriteOnly) View.GONE else View.VISIBLE
            binding.fieldLearnlevelButtons.buttonLearned.visibility = if (isFavoriteOnly) View.GONE else View.VISIBLE
            binding.buttonFavorite.visibility = if (isFavoriteOnly) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shown only when the view is at least STARTED, COMPLETE_FLIP_MORE (default 10) is still above
     * 0 and the guide is not already visible. The views become visible before the Lottie
     * composition finishes loading, and the listener checks _binding before using it.
     */
    fun startFlipMoreAnim() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val isComplete = SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10) <= 0
                CLog.v("111 : $isComplete")
                if (!isComplete && binding.animFlipMoreGuide.visibility == View.GONE) {
                    CLog.v("222")
                    binding.animFlipMoreGuide.visibility = View.VISIBLE
                    binding.textFlipMoreGuide.visibility = View.VISIBLE
                    LottieCompositionFactory.fromRawRes(this@LearnFragment.activity, R.raw.arrow_guide).addListener {
                        _binding?.animFlipMoreGuide?.setComposition(it)
                        _binding?.animFlipMoreGuide?.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Each dismissal of a visible guide lowers COMPLETE_FLIP_MORE by one, so with the default 10
     * the guide stops appearing after ten dismissals (10, 9, … 0). A hidden guide changes nothing.
     */
    fun stopFlipMoreAnim() {
        CLog.w("stop more scroll")
        if (binding.animFlipMoreGuide.visibility == View.VISIBLE) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    SharedPreferenceManager.putInt("COMPLETE_FLIP_MORE", SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10) - 1)
                    binding.animFlipMoreGuide.clearAnimation()
                    binding.animFlipMoreGuide.visibility = View.GONE
                    binding.textFlipMoreGuide.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same counting as stopFlipMoreAnim for the slide tutorial: COMPLETE_SLIDE_TUTORIAL starts at
     * 5 and drops by one per stop of a visible guide, and startFlipAnimation stops showing it at
     * 0.
     */
    fun stopFlipAnim() {
        if (binding.animFlipGuide.visibility == View.VISIBLE) {
            SharedPreferenceManager.putInt("COMPLETE_SLIDE_TUTORIAL", SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 5) - 1)
            binding.animFlipGuide.cancelAnimation()
            binding.animFlipGuide.clearAnimation()
            binding.animFlipGuide.visibility = View.GONE
            binding.textFlipGuide.visibility = View.GONE
            binding.animSlideBg.visibility = View.GONE
        }
    }
}
