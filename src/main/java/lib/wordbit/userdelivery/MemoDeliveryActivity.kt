package lib.wordbit.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.PinchZoomActivity
import lib.page.core.util.ToastUtil
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity
import lib.wordbit.R
import lib.wordbit.databinding.ActivityMemoDeliveryBinding
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.checkTimeAttackNewSeasonBanner
import lib.wordbit.games.isGameFeatureEnabled
import lib.wordbit.games.playGameAnimation
import lib.wordbit.games.lottieAnimationFlow
import lib.wordbit.games.startChooseGameActivity
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter

/**
 * Opens over the lock screen as a LockScreenActivity. The layout must be bound in onCreate before
 * any listener or observer touches `binding`.
 */
class MemoDeliveryActivity : LockScreenActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every other member reads it, so
     * nothing may use it before that call.
     */
    lateinit var binding : ActivityMemoDeliveryBinding

    /**
     * Built lazily on first access, which is the `type` assignment in onCreate or a view holder's
     * creation. The two adapters capture it inside their lambdas, not at construction.
     */
    val viewModel : UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(
            UserContentViewModel::class.java
        )
    }

    /**
     * Holds the in-progress items (`isInProgress` true) shown in rcView. Each row inflates
     * layout_user_delivery with the shared view model, so row clicks reach the view model's
     * flowEvent.
     */
    var adapter: GeneralAdapter<UserContent> =
        GeneralAdapter(MemoDeliveryActivityAdapterCallback(), createViewHolder = { i, viewGroup -> GeneralViewHolder.create(
            viewGroup, i, viewModel
        ) }, typeView = { i -> R.layout.layout_user_delivery })

    /**
     * Holds the finished items for rcDoneView. It uses the same row layout as `adapter` and
     * differs only in its diff callback.
     */
    var doneAdapter: GeneralAdapter<UserContent> =
        GeneralAdapter(MemoDeliveryActivityDoneAdapterCallback(), createViewHolder = { i, viewGroup -> GeneralViewHolder.create(
            viewGroup, i, viewModel
        ) }, typeView = { i -> R.layout.layout_user_delivery })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memo_delivery)
        initListener()

        // The type must be set before loadDeliveryItems and before the guide and title logic
        // below, because all of them branch on it. A missing extra falls back to "goal".
        viewModel.type = intent.getStringExtra("type") ?: "goal"
        viewModel.loadDeliveryItems(intent.getStringExtra("type") ?: "goal")

        // 👇 "goal" 메모 진입 횟수에 따라 딜리버리 설정 안내 (힌트) 보여주기
        if (viewModel.type == "goal") {
            // The setting guide is only considered until the user has opened the settings screen
            // while the guide was visible; btnDeliverySetting then sets this flag for good.
            if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.KEY_IS_DONE_MEMO_DELIVERY_SETTING, false)) {
                // The stored count is read, then written back plus one, so it counts visits to the
                // "goal" screen before this one. With stored values 0, 1, 2 and 3, the guide is
                // first eligible on the fourth visit.
                val memoDeliverySettingGuideCount =
                    SharedPreferenceManager.getInt(
                        MyMemoDeliverySettingActivity.KEY_MEMO_DELIVERY_SETTING_GUIDE_COUNT, 0
                    )
                SharedPreferenceManager.putInt(
                    MyMemoDeliverySettingActivity.KEY_MEMO_DELIVERY_SETTING_GUIDE_COUNT,
                    memoDeliverySettingGuideCount + 1
                )
                // 조건에 맞으면 진입시 DeliverySETTING내용도 보여주기
                if (memoDeliverySettingGuideCount >= 3) {
                    // This second counter limits the animated finger hint separately. Values 0, 1
                    // and 2 show it, so it appears on at most three visits once the entry count
                    // reaches 3.
                    val textFingerGuideCount = SharedPreferenceManager.getInt(
                        MyMemoDeliverySettingActivity.KEY_TEXT_FINGER_GUIDE_COUNT, 0
                    )
                    // 최대 3회 까지 보여짐.
                    if (textFingerGuideCount < 3) {
                        // A 10-pixel vertical bounce that runs forever: 500 ms per leg, reversing
                        // each time. It stops only when the view goes away.
                        val translateAnim = TranslateAnimation(0f, 0f, -10f, 0f).apply {
                            duration = 500
                            repeatMode = Animation.REVERSE
                            repeatCount = Animation.INFINITE
                        }
                        binding.textFingerUp.startAnimation(translateAnim)
                        binding.fieldDeliverySettingGuide.visibility = View.VISIBLE

                        SharedPreferenceManager.putInt(
                            MyMemoDeliverySettingActivity.KEY_TEXT_FINGER_GUIDE_COUNT,
                            textFingerGuideCount + 1
                        )
                    }
                }
            }
        }

        // An unknown type leaves the title as the layout's default text.
        when (viewModel.type) {
            "goal" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mylist_title)
            }
            "note" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mynote_title)
            }
            "todo" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mytodo_title)
            }
            "wish" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mywish_title)
            }
        }
        applyTheme()

        // Preloads under the same "delivery_my_<type>" key that the done button later passes to
        // showNativeAd.
        preloadAd("delivery_my_${viewModel.type}")

        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            // This runs in its own coroutine so the 5-second tooltip wait does not block the rest
            // of onCreate.
            lifecycleScope.launch {
                val createCount =
                    SharedPreferenceManager.getInt(
                        DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES, 0
                    )
                // The pulse is hidden on every entry, whether or not the tooltip is shown.
                binding.containerBottom.pulse.visibility = View.GONE

                // The counter advances on every entry, but only stored values 3, 4 and 5 show the
                // tooltip. For example, 2 becomes 3 with no tooltip, the next entry shows it and
                // stores 4, and once 6 is reached it just keeps counting.
                if (createCount !in 3..5) {
                    SharedPreferenceManager.putInt(
                        DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES,
                        createCount + 1
                    )
                    return@launch
                }

                binding.containerBottom.tooltip.visibility = View.VISIBLE

                // The delay is cancelled if the activity is destroyed during the 5 seconds. The
                // catch lets execution go on to the counter update after the finally block.
                try {
                    withContext(Dispatchers.Default) {
                        delay(5000L)
                    }
                } catch (e: CancellationException) {
                    // 취소되어도 아래에서 카운트는 올린다
                } finally {
                    // NonCancellable is needed because any suspending withContext in an
                    // already-cancelled coroutine would throw at once and leave the tooltip
                    // visible. It keeps the Main dispatcher, so the view is touched on the UI
                    // thread.
                    withContext(NonCancellable) {
                        binding.containerBottom.tooltip.visibility = View.GONE
                    }
                }

                SharedPreferenceManager.putInt(
                    DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES,
                    createCount + 1
                )
            }
        }

        SyncedCounter.incrementSync()

        checkPhoneCallPermission()

        updateBannerBottom(
            binding.fieldRoot,
            binding.adView.root.id,
            binding.fieldContent.id
        )

        // The four lambdas show the banner, hide it, wire its close button and wire a tap on the
        // banner body. checkTimeAttackNewSeasonBanner decides which ones run.
        checkTimeAttackNewSeasonBanner(
            lifecycleScope,
            this,
            {
                binding.gameTimeAttackNewSeasonBanner.root.isVisible = true
            },
            {
                binding.gameTimeAttackNewSeasonBanner.root.isVisible = false
            },
            {
                // Closing the banner and tapping it both write 0 to SHOW_NEW_SEASON_BANNER_UNTIL.
                // Tapping also opens the game.
                binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_close")
                    lifecycleScope.launch(Dispatchers.IO) {
                        // commit() blocks until the write is on disk, which is why this runs on
                        // Dispatchers.IO. The banner is hidden right away without waiting for it.
                        SharedPreferenceManager.get().edit().apply {
                            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
                            commit()
                        }
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.isVisible = false
                }
            },
            {
                binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                    EventLogger.sendEventLog("time_attack_new_season_banner_click")
                    lifecycleScope.launch(Dispatchers.IO) {
                        SharedPreferenceManager.get().edit().apply {
                            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
                            commit()
                        }
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.isVisible = false
                    startActivity(Intent(this, AlphaCrossActivity::class.java))
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Restrict mode appears only when overlay permission is missing. Returning with the
        // permission granted hides the panel in the else branch.
        if (!Utils.hasOverlay(this)) {

            // A one-shot pass is used up here: after the user closes the panel, the next onResume
            // skips it once (for example when coming back from the permission screen), and later
            // resumes show it again.
            if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
            } else {

                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE
                // The description switches to the single-permission wording when
                // remainPermissionCount reports exactly one permission still missing.
                binding.fieldRestrictMode.textDesc.text =
                    getString(if (Utils.remainPermissionCount(this) == 1) R.string.txt_limit_mode_desc else R.string.txt_limit_mode_two_desc)
                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(MemoDeliveryActivity::class.java.name)
                }

                // Closing the panel grants the one-shot pass before starting the permission
                // request. When the request screen returns and onResume runs, the panel therefore
                // stays hidden.
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    startPermissionRequest(MemoDeliveryActivity::class.java.name)
                }
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }

        // This refreshes on every resume so that a period changed in MyMemoDeliverySettingActivity
        // shows up right away. Each type reads its own stored period with its own default, and an
        // unknown type uses the "goal" key.
        binding.textUserDelivery.text = when (viewModel.type) {
            "goal" -> parseTime(
                SharedPreferenceManager.getLong(
                    MyMemoDeliverySettingActivity.getKeyDeliveryPeriod(), MyMemoDeliverySettingActivity.getDeliveryMinute()
                )
            )
            "note" -> parseTime(
                SharedPreferenceManager.getLong(
                    MyMemoDeliverySettingActivity.getKeyNoteDeliveryPeriod(),
                    MyMemoDeliverySettingActivity.getNoteDeliveryMinute()
                )
            )
            "todo" -> parseTime(
                SharedPreferenceManager.getLong(
                    MyMemoDeliverySettingActivity.getKeyTodoDeliveryPeriod(),
                    MyMemoDeliverySettingActivity.getTodoDeliveryMinute()
                )
            )
            "wish" -> parseTime(
                SharedPreferenceManager.getLong(
                    MyMemoDeliverySettingActivity.getKeyWishDeliveryPeriod(),
                    MyMemoDeliverySettingActivity.getWishDeliveryMinute()
                )
            )
            else -> parseTime(
                SharedPreferenceManager.getLong(
                    MyMemoDeliverySettingActivity.getKeyDeliveryPeriod(), MyMemoDeliverySettingActivity.getDeliveryMinute()
                )
            )
        }
    }

    /**
     * Converts a stored period value to its display sentence through convertMinToText.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time).toString()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 딜리버리 페이지에서 백버튼 막기
    }

    fun applyTheme() {
    }

    /**
     * Launched from btnDeliverySetting. It ignores the result code and always refreshes the items
     * currently on screen, so changed settings apply without a full reload.
     */
    private val activityResultLauncherForSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // Collects the ids of every item in `userItem`, in their current order. An empty
                // or null list skips the refresh and the animation.
                val list = ArrayList<Int>()
                viewModel.userItem.value?.forEach {
                    list.add(it.id)
                }

                if(list.isNotEmpty()){
                    // 딜리버리 아이템을 즉시 갱신해주기
                    startAddEmojiAnim()
                    viewModel.refreshDeliveryItem(list)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

    private fun initListener() {

        // Collected in lifecycleScope with no lifecycle gate, so events are still handled while
        // the activity is stopped until the scope is cancelled at destroy.
        lifecycleScope.launch {
            viewModel.flowEvent.collect { data ->
                when (data) {
                    is UserContentViewModel.FlowEvent.ClickEvent -> {
                        binding.fieldClickEmojiGuide.visibility = View.GONE
                    }

                    is UserContentViewModel.FlowEvent.EditEvent -> {
                        val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
                        intent.putExtra("type", viewModel.type)
                        intent.putExtra("user_content", data.userContent)
                        // Edits go through activityResultLauncher. Its is_remove and update
                        // branches then patch the list in place.
                        activityResultLauncher.launch(intent)
                    }

                    is UserContentViewModel.FlowEvent.UIStateEvent -> {
                        // STATE_DELIVERY hides the back, edit and expand controls and the done
                        // list, and shows the extra buttons. STATE_ALL_LIST does the opposite.
                        // STATE_LIST leaves visibility as it is.
                        when (data.uiState) {
                            UserContentViewModel.UIState.STATE_DELIVERY -> {
                                binding.btnBack.visibility = View.GONE
                                binding.fieldEdit.visibility = View.GONE
                                binding.rcDoneView.visibility = View.GONE
                                binding.fieldExpandDone.visibility = View.GONE
                                binding.fieldExpandContinue.visibility = View.GONE
                                binding.fieldExtraButtons.visibility = View.VISIBLE
                            }
                            UserContentViewModel.UIState.STATE_LIST -> {}
                            UserContentViewModel.UIState.STATE_ALL_LIST -> {
                                binding.btnBack.visibility = View.VISIBLE
                                binding.fieldEdit.visibility = View.VISIBLE
                                binding.rcDoneView.visibility = View.VISIBLE
                                binding.fieldExpandDone.visibility = View.VISIBLE
                                binding.fieldExpandContinue.visibility = View.VISIBLE
                                binding.fieldExtraButtons.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // This is the single place where the view model's list turns into UI. It runs on the first
        // load and after every updateList or reload call from this class.
        viewModel.userItem.observe(this) { itemList ->
            CLog.w("UserItem Observe : ${itemList.size}")
            // Items are split by isInProgress. For 5 items with 3 in progress, rcView gets 3 and
            // rcDoneView gets 2, and the header texts show 3 and 2.
            val viewList = itemList.filter { it.isInProgress }
            val hiddenList = itemList.filter { !it.isInProgress }

            // The sample card appears only for an empty list in the delivery state. An empty full
            // list takes the else branch and shows two zero counts instead.
            if (itemList.isEmpty() && viewModel.uiState == UserContentViewModel.UIState.STATE_DELIVERY) {
                initEmptyView()
            } else {
                binding.rcView.visibility = View.VISIBLE
                binding.fieldEmptyItem.root.visibility = View.GONE
                binding.textEmptyComment.visibility = View.GONE
                binding.textContinue.text = if (viewModel.type == "note")
                    resources.getString(R.string.txt_note_continue, viewList.size)
                else
                    resources.getString(R.string.memo_continue_txt, viewList.size)
                binding.textDone.text = if (viewModel.type == "note")
                    getString(R.string.txt_note_done, hiddenList.size)
                else
                    getString(R.string.memo_done_txt, hiddenList.size)

                CLog.e("List Size : ${itemList.size}, itemSize: ${viewList.size}, hiddenSize: ${hiddenList.size}")

                // Each emission sets the adapter again before submitting. The click hint starts in
                // the commit callback, after the diff has been applied, because startClickAnim
                // reads the first row's view holder.
                binding.rcView.adapter = adapter.apply {
                    submitList(viewList) {
                        CLog.e("after Submit Size : ${itemCount}")
                        startClickAnim()
                    }
                }

                binding.rcDoneView.adapter = doneAdapter.apply {
                    submitList(hiddenList) {

                    }
                }
            }
        }

        binding.fieldExpandContinue.setOnClickListener {
            // The arrow's scaleY is the only record of the expanded state: -1 means expanded (list
            // visible), and anything else is treated as collapsed. The same applies to
            // fieldExpandDone below.
            if (binding.imgContinue.scaleY == -1f) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
            }
        }

        binding.fieldExpandDone.setOnClickListener {
            if (binding.imgDone.scaleY == -1f) {
                binding.imgDone.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
            } else {
                binding.imgDone.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
            }
        }

        // 딜리버리 설정페이지로 이동
        binding.btnDeliverySetting.setOnClickListener {
            // Tapping settings while the guide is visible hides it and sets the done flag. After
            // that, onCreate never shows the guide again. Tapping while the guide is hidden leaves
            // the flag unset.
            if (SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.KEY_IS_DONE_MEMO_DELIVERY_SETTING, false)) {
                // Do nothing!
            } else {
                if (binding.fieldDeliverySettingGuide.visibility == View.VISIBLE) {
                    binding.fieldDeliverySettingGuide.visibility = View.GONE
                    SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.KEY_IS_DONE_MEMO_DELIVERY_SETTING, true)
                }
            }

            val intent = Intent(this@MemoDeliveryActivity, MyMemoDeliverySettingActivity::class.java)
            activityResultLauncherForSetting.launch(intent)
        }

        binding.btnAdd.setOnClickListener {
            // Recording the add click stops startAddEmojiAnim from showing the add hint again.
            SharedPreferenceManager.putBoolean(KEY_EXP_ADD_CLICK, true)

            binding.fieldAddEmojiGuide.visibility = View.GONE
            val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        // Shuffle and the back button below both reload the delivery selection for the intent's
        // type. The view model decides which items it returns.
        binding.imgShuffle.setOnClickListener {
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadDeliveryItems(type)
        }

        binding.btnShowList.setOnClickListener {
            EventLogger.sendEventLog("my_delivery_show_all")
            val type = intent.getStringExtra("type") ?: "goal"
            binding.fieldAddEmojiGuide.visibility = View.GONE

            // getAllItemCount is called from a coroutine. A count of zero shows a toast and keeps
            // the current state instead of loading an empty full list.
            lifecycleScope.launch {
                if (viewModel.getAllItemCount(type) == 0) {
                    ToastUtil.message(getString(R.string.empty_msg))
                } else {
                    // Sort preference: 0 maps to DESC and any other stored value to ASC. The
                    // result handler for UserListActivity uses the same mapping.
                    val ascDesc =
                        SharedPreferenceManager.getInt(
                            SpinnerMyList.KEY_VIEW_ITEM_SORT,
                            0
                        )
                    viewModel.loadItems(
                        type,
                        true,
                        if (ascDesc == 0) UserRepository.ORDER.DESC else UserRepository.ORDER.ASC
                    )
                }
            }
        }

        binding.fieldEdit.setOnClickListener {
            val intent = Intent(this@MemoDeliveryActivity, UserListActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        binding.btnBack.setOnClickListener {
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadDeliveryItems(type)
        }

        binding.containerBottom.txtBtnDone.setOnClickListener {
            EventLogger.sendEventLog("my_delivery_${viewModel.type}_complete")
            // The finish runs in the ad callback, so the overridden finish (next delivery time and
            // RESULT_OK) happens after the native ad flow.
            showNativeAd("delivery_my_${viewModel.type}") { finish() }
        }

        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("memo_bottom_close")
            // RESULT_CANCELED is set, then finishAffinity closes this activity along with those
            // below it in the task.
            setResult(Activity.RESULT_CANCELED)
            finishAffinity()
        }

        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGameActivity(this)

            EventLogger.sendEventLog("start_game_from_memo")
        }

        // Visibility and the animation collector below use the same feature check as the tooltip
        // in onCreate.
        binding.containerBottom.btnPlayGame.visibility =
            if (isGameFeatureEnabled(AppManager.constants.appName)) View.VISIBLE else View.GONE

        if (isGameFeatureEnabled(AppManager.constants.appName)) {
            lifecycleScope.launch {
                // flowWithLifecycle pauses collection below STARTED. collectLatest drops work for
                // an older animation state when a newer one arrives.
                lottieAnimationFlow()
                    .flowWithLifecycle(lifecycle)
                    .collectLatest { state ->
                        binding.containerBottom.btnPlayGame.playGameAnimation(state)
                    }
            }
        }
    }

    /**
     * Shared by the add button, the long press on the sample card, row edit events and the
     * list-edit screen. It branches on the result code and the extras UserEditActivity returns.
     */
    internal val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // 메모 항목에서 진입했을때 화면 갱신하기 & 저장된 아이템 받아오기
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val data: Intent? = result.data

                if (data != null) {
                    // 메모내용이 변경되었으므로 여기서 즉시 재설정해주기
                    startAddEmojiAnim()
                    val userContent =
                        Extensions.getParcelableExtraCompat(data, "user_content", UserContent::class.java)
                    val isNew = data.getBooleanExtra("is_new", false)
                    // A new item is appended only while the list is shorter than the stored cap,
                    // read under getKeyContentCountForNote with MAX_CONTENT_COUNT as the default,
                    // for every type. With a cap of 5 and 5 items nothing is added, but the toast
                    // still shows.
                    if (isNew) {
                        // 새로추가됨.
                        if (userContent != null) {
                            viewModel.userItem.value?.let {
                                val newList = ArrayList(it)
                                if(newList.size < SharedPreferenceManager.getInt(MyMemoDeliverySettingActivity.getKeyContentCountForNote(), MyMemoDeliverySettingActivity.MAX_CONTENT_COUNT)){
                                    newList.add(userContent)
                                    viewModel.updateList(newList)
                                }
                                ToastUtil.messageTop(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                            }
                        }
                    } else if (data.getBooleanExtra("is_remove", false)) {
                        // 삭제처리
                        if (userContent != null) {
                            // Removal depends on UserContent equality with the returned parcel. If
                            // no element matches, the same list is passed to updateList unchanged.
                            val newList = viewModel.userItem.value?.toMutableList()
                            newList?.remove(userContent)
                            viewModel.updateList(newList)
                            ToastUtil.messageTop(R.string.my_delivery_edit_remove_toast, Toast.LENGTH_SHORT)
                        }
                    } else {
                        // 업데이트 처리
                        viewModel.userItem.value?.let {
                            // The update replaces the first element whose id matches, then stops.
                            // If no id matches, nothing is updated and no toast appears.
                            val newList = ArrayList(it)
                            for (i in newList.indices) {
                                if (userContent != null && userContent.id == newList[i].id) {
                                    newList[i] = userContent
                                    viewModel.updateList(newList)
                                    ToastUtil.messageTop(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (result.resultCode == UserListActivity.RESULT_CANCEL) {
            // 내가 수정한 목록도 갱신해줘야함.
            val ascDesc =
                SharedPreferenceManager.getInt(
                    SpinnerMyList.KEY_VIEW_ITEM_SORT,
                    0
                )
            // Coming back from UserListActivity reloads the full list (the `true` argument) in the
            // stored sort order, because items may have been changed there.
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadItems(
                type,
                true,
                if (ascDesc == 0) UserRepository.ORDER.DESC else UserRepository.ORDER.ASC
            )
        }
    }

    /**
     * Fills the empty-state card with a sample memo for the current type. The observer calls it
     * each time the delivery list is empty, so listeners are set again on every call.
     */
    fun initEmptyView() {
        binding.rcView.visibility = View.GONE
        CLog.d("JDOE", "실행됨 비어서")
        // The heart count is local to this call and captured by the click listener. It restarts at
        // 0 whenever the empty view is rebuilt.
        var cnt = 0
        binding.fieldEmptyItem.imgTextExpand.visibility = View.GONE
        binding.fieldEmptyItem.executePendingBindings()

        binding.fieldEmptyItem.root.visibility = View.VISIBLE
        binding.fieldEmptyItem.fieldFlowAnim.setOnClickListener {

            if(!SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false)){
                // 꼭 롱클릭하게 한다.
                return@setOnClickListener
            }

            if(viewModel.type == "todo"){
                // 할일인경우 확인 클릭 안됨
                return@setOnClickListener
            }

            cnt++
            binding.fieldEmptyItem.textCount.text = cnt.toString()
            binding.fieldEmptyItem.fieldFlowAnim.startFlowAnimation()
            SharedPreferenceManager.putBoolean(KEY_EXP_HEART_CLICK, true)
            binding.fieldClickEmojiGuide.visibility = View.GONE
        }

        // A long press on the card or the photo opens the editor for a new item and marks the
        // long-press step as learned.
        binding.fieldEmptyItem.fieldFlowAnim.setOnLongClickListener {
            actionLongClick()
            // Returning true consumes the long click, so the click does not fire when the finger
            // lifts.
            return@setOnLongClickListener true
        }
        binding.fieldEmptyItem.imgUserPhoto.setOnLongClickListener {
            actionLongClick()
            return@setOnLongClickListener true
        }

        binding.fieldEmptyItem.checkUse.isChecked = false
        binding.fieldEmptyItem.checkUse.isClickable = true

        CLog.d("JDOE", "222222222")
        binding.textEmptyComment.visibility = View.VISIBLE
        // Each type gets its own comment, card color, sample text and sample image. Tapping the
        // image opens PinchZoomActivity with that same drawable. An unknown type keeps the
        // previous contents.
        when (viewModel.type) {
            "goal" -> {
                binding.textEmptyComment.text =
                    getString(R.string.txt_user_content_pray_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_yellow)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_pray_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.goals_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    // 전자액자 실행하기
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.goals_sample)
                    startActivity(intent)
                }

            }

            "note" -> {
                binding.textEmptyComment.text =
                    getString(R.string.txt_user_content_note_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_purple)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    // 전자액자 실행하기
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.note_sample)
                    startActivity(intent)
                }

            }

            "todo" -> {
                binding.textEmptyComment.text =
                    getString(R.string.txt_user_content_todo_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_sky)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    // 전자액자 실행하기
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.todo_sample)
                    startActivity(intent)
                }

                binding.fieldEmptyItem.textContent.gravity = Gravity.START
                binding.fieldEmptyItem.textCount.visibility = View.GONE
                binding.fieldEmptyItem.checkUse.visibility = View.VISIBLE
            }

            "wish" -> {
                binding.textEmptyComment.text =
                    getString(R.string.txt_user_content_wish_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_pink)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_wish_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.wishlist_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    // 전자액자 실행하기
                    val intent =
                        Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(
                        PinchZoomActivity.DRAWABLE_RES,
                        R.drawable.wishlist_sample
                    )
                    startActivity(intent)
                }
            }


        }

        // 꾸욱 눌러보세요 안내메세지 애니메이션을 시작해라
        startClickAnim()
    }

    /**
     * Sets the long-press flag before the editor opens, so the hints that follow switch from
     * long-press to heart wording.
     */
    private fun actionLongClick(){
        SharedPreferenceManager.putBoolean(KEY_EXP_LONG_CLICK, true)
        val intent = Intent(this, UserEditActivity::class.java)
        intent.putExtra("type", viewModel.type)
        activityResultLauncher.launch(intent)
    }

    /**
     * The add-button hint shows only between two steps: after the first long press and before the
     * first tap on btnAdd.
     */
    private fun startAddEmojiAnim(){
        if(SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false)
            && !SharedPreferenceManager.getBoolean(KEY_EXP_ADD_CLICK, false)){
            binding.fieldAddEmojiGuide.visibility = View.VISIBLE

            val translateAnim = TranslateAnimation(0f, 0f, 0f, 10f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }

            binding.textEmojiGuide.startAnimation(translateAnim)
        }
    }

    /**
     * Chooses the next tutorial line: the long-press prompt until a long press has happened, then
     * the heart prompt until a heart tap, then none. A blank text leaves the guide as it is.
     */
    private fun startClickAnim(){
        startAddEmojiAnim()

        var text = ""
        if(!SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false)){
            // 꼭 롱클릭을 해야함
            text = resources.getString(R.string.memo_long_touch_tutorial)
        } else if(!SharedPreferenceManager.getBoolean(KEY_EXP_HEART_CLICK, false)){
            text = resources.getString(R.string.memo_favorite_touch_tutorial)
        }

        binding.textClickEmojiComment.text = text

        if (text.isNotBlank()) {
            // With rows present, placement waits for layout via post, so the first view holder
            // exists and has its measured height.
            if(adapter.itemCount > 0){
                CLog.e("111111")
                binding.rcView.post{
                    binding.rcView.findViewHolderForAdapterPosition(0)?.let {
                            CLog.e("22222")
                        var height = it.itemView.measuredHeight
                        CLog.e("height: $height")
                        val layoutParams =
                            binding.fieldClickEmojiGuide.layoutParams as ConstraintLayout.LayoutParams
                        CLog.e("33333")
                        // The guide's top margin is the first row's measured height. When that
                        // item has an image path, 200 px is added, so a 300 px row becomes a 500
                        // px margin.
                        if(adapter.currentList[0].imagePath.isNotBlank()){
                            height += 200
                            layoutParams.topMargin =
                                height
                        } else {
                            layoutParams.topMargin =
                                height
                        }
                        binding.fieldClickEmojiGuide.layoutParams = layoutParams
                    }

                    // This runs even if no view holder was found for position 0, in which case the
                    // guide keeps its previous margin.
                    binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                    val translateAnim2 = TranslateAnimation(0f, 0f, 0f, -10f).apply {
                        duration = 500
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                    }

                    binding.textClickEmojiGuide.startAnimation(translateAnim2)
                }
            } else {
                // With no rows (the sample card case), the guide is shown at its current layout
                // position without measuring.
                binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                val translateAnim2 = TranslateAnimation(0f, 0f, 0f, -10f).apply {
                    duration = 500
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }

                binding.textClickEmojiGuide.startAnimation(translateAnim2)
            }
        }
    }

    /**
     * Despite the parameter name, the value is compared in milliseconds. 900,000 (15 × 60 × 1000)
     * and 1,800,000 give the "every N minutes" string.
     */
    fun convertMinToText(min: Long): String {
        CLog.d("JDOE", "covert " + min)
        val minute = resources.getString(R.string.minute)
        val hour = resources.getString(R.string.hour)

        // Each exact match picks a different string resource. 3,600,000 uses the singular hour
        // string.
        return if (min == 15 * 60 * 1000L) {
            resources.getString(R.string.noti_permission_sub_every_minute, 15)
        } else if (min == 30 * 60 * 1000L) {
            resources.getString(R.string.noti_permission_sub_every_minute, 30)
        } else if (min == 60 * 60 * 1000L) {
            resources.getString(
                R.string.noti_permission_sub_every_hour,
                (min / MyMemoDeliverySettingActivity.getOneHourMillis()).toInt()
            )
        } else {
            // Any other value is divided by getOneHourMillis and cut to an Int. If that value is
            // 3,600,000, then 7,200,000 gives 2 and 5,400,000 also gives 1.
            resources.getString(
                R.string.noti_permission_sub_every_hours,
                (min / MyMemoDeliverySettingActivity.getOneHourMillis()).toInt()
            )
        }
    }

    /**
     * Every exit through finish stores RESULT_OK with delivery_done. Only a launch with isDelivery
     * true also schedules the next delivery.
     */
    override fun finish() {
        // The next time is now plus that type's stored period. For a 1,800,000 period at time T, T
        // + 1,800,000 is stored under the type's next-time key. An unknown type stores nothing.
        if (intent.getBooleanExtra("isDelivery", false)) {
            // 다음 딜리버리 시간 저장
            when (viewModel.type) {
                "goal" -> {
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.getKeyNextDeliveryTime(),
                        System.currentTimeMillis() + SharedPreferenceManager.getLong(
                            MyMemoDeliverySettingActivity.getKeyDeliveryPeriod(),
                            MyMemoDeliverySettingActivity.getDeliveryMinute()
                        )
                    )
                }
                "note" -> {
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.getKeyNoteNextDeliveryTime(),
                        System.currentTimeMillis() + SharedPreferenceManager.getLong(
                            MyMemoDeliverySettingActivity.getKeyNoteDeliveryPeriod(),
                            MyMemoDeliverySettingActivity.getNoteDeliveryMinute()
                        )
                    )
                }
                "todo" -> {
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.getKeyTodoNextDeliveryTime(),
                        System.currentTimeMillis() + SharedPreferenceManager.getLong(
                            MyMemoDeliverySettingActivity.getKeyTodoDeliveryPeriod(),
                            MyMemoDeliverySettingActivity.getTodoDeliveryMinute()
                        )
                    )
                }
                "wish" -> {
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.getKeyWishNextDeliveryTime(),
                        System.currentTimeMillis() + SharedPreferenceManager.getLong(
                            MyMemoDeliverySettingActivity.getKeyWishDeliveryPeriod(),
                            MyMemoDeliverySettingActivity.getWishDeliveryMinute()
                        )
                    )
                }
            }
        }

        setResult(Activity.RESULT_OK, Intent().putExtra("delivery_done", true))
        super.finish()
    }

    /**
     * Preference keys for the onboarding steps. Each is set once and never cleared here.
     */
    companion object {
        private const val KEY_EXP_LONG_CLICK = "KEY_LONG_CLICK"
        private const val KEY_EXP_ADD_CLICK = "KEY_ADD_CLICK"
        private const val KEY_EXP_HEART_CLICK = "KEY_HAS_HEART_CLICK"

        /**
         * Read-only access to two of the keys for other classes. The add-click key stays private.
         */
        val keyExpHeartClick: String
            get() = KEY_EXP_HEART_CLICK
        val keyExpLongClick: String
            get() = KEY_EXP_LONG_CLICK
    }
}
