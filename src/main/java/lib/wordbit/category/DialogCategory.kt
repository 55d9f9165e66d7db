/*
 * A dialog fragment that lets the user confirm either a learn level or a set of categories, and a
 * study order, then closes through an ad callback. onStart does the setup once: initValue reads
 * the select type, initRecyclerView builds both adapters, setListener wires the buttons and
 * headers, applyTheme colors them, refreshData reloads the adapters off the main thread, and a
 * posted UPDATE_UI message draws the headers and panels. mShowingLearnlevel is the shared state
 * that decides which panel is open and what OK confirms. mChanged records a successful confirm and
 * is handed to the onDismiss callback.
 */
package lib.wordbit.category

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.BaseActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.DialogCategoryBinding
import lib.wordbit.utils.UiUtil

/**
 * OK and Cancel close the dialog only when the host activity is a BaseActivity, because both go
 * through dismissWithAd.
 */
class DialogCategory : BaseCoreDialogFragment() {

    /**
     * Set in onCreateView. Other code reaches the views through the binding getter, which throws
     * if this is still null.
     */
    var _binding: DialogCategoryBinding? = null
    lateinit var mCategoryAdapter: CategoryAdapter
    /**
     * When this is null, OK in category mode counts as a refusal through the ?: false fallback, so
     * a toast is shown and the dialog stays open.
     */
    private var mCategoryOkButtonListener: OkButtonCategoryListener? = null
    lateinit var mLearnlevelAdapter: LearnlevelAdapter
    /**
     * When this is null, OK in learn-level mode still sets mChanged and dismisses. The chosen
     * level is then reported to no one.
     */
    private var mLearnlevelOkButtonListener: OkButtonLearnlevelListener? = null
    /**
     * True means the learn-level list is expanded and OK confirms a level. False means the
     * category list is expanded and OK confirms categories.
     */
    private var mShowingLearnlevel = false
    var onDismiss: ((refresh:Boolean) -> Unit)? = null
    /**
     * Holds one of "planned", "mix", "alphabet" or "random". setOrderType overwrites it from
     * settings in onViewCreated.
     */
    private var mOrder = "planned"
    /**
     * Becomes true only after a confirm is accepted, so Cancel or a refused confirm reports false
     * to onDismiss.
     */
    private var mChanged = false

    interface OkButtonLearnlevelListener {
        fun action(seleteced: String)
    }

    interface CategoryCheckListener {
        fun onCategorySelectionChanged(selectedIds:List<Int>)
    }

    /**
     * Return false to reject the selection. The dialog then shows a toast and stays open.
     */
    interface OkButtonCategoryListener {
        fun onCategoriesConfirmed(selectedIds:List<Int>):Boolean
    }

    /**
     * The order button background is recolored only when it is a ShapeDrawable or a
     * GradientDrawable. Any other drawable type keeps its own color.
     */
    private fun applyTheme() {
        binding.headerLearnlevel.root.setBackgroundColor(ThemeManager.getHeaderBackgroundColor())
        binding.headerCategory.root.setBackgroundColor(ThemeManager.getHeaderBackgroundColor())
        binding.headerCategory.checkCategory.setButtonDrawable(ThemeManager.getCheckBoxDrawable())

        val orderBtn = binding.orderBtn
        if (orderBtn.background is ShapeDrawable) {
            (binding.orderBtn.background as ShapeDrawable).paint.color = ThemeManager.getPointColor()
        } else if (orderBtn.background is GradientDrawable) {
            (binding.orderBtn.background as GradientDrawable).setColor(ThemeManager.getPointColor())
        }
        ThemeManager.applyButtonTheme(binding.buttonOk)
        ThemeManager.applyButtonTheme(binding.buttonCancel)
    }

    /**
     * This is the only code mUiHandler handles. Posting it instead of calling updateUi directly
     * runs the redraw after onStart has returned.
     */
    private var UPDATE_UI = 0
    private val mUiHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                UPDATE_UI -> updateUi()
            }
        }
    }

    /**
     * Stays -1 until initValue runs. refreshData compares it with EditedItems.Type.CATEGORY to
     * pick the panel that opens first.
     */
    private var mTempCategoryType = -1
    /**
     * orderDescPopup clears this handler's queued callbacks and messages before each popup.
     */
    var animationHandler = Handler()

    private fun initValue() {
        mTempCategoryType = DataManager.getSelectType()
        // The header checkbox keeps its real "all selected" state in isSelected, not isChecked. It
        // starts as selected.
        binding.headerCategory.checkCategory.isSelected = true
    }

    private fun initRecyclerView() {
        mLearnlevelAdapter = LearnlevelAdapter(context)
        binding.listLearnlevel.adapter = mLearnlevelAdapter
        mCategoryAdapter = CategoryAdapter(object : CategoryCheckListener {
            override fun onCategorySelectionChanged(selectedIds: List<Int>) {

            }

        })
        binding.listCategory.adapter = mCategoryAdapter
    }

    /**
     * A fresh animation is loaded on every call. The popup is visible only while the animation
     * runs, and starting a new one on the same view replaces the one in progress.
     */
    private fun orderDescPopup(desc:Int) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.category_popup_ani)
        val orderPopupLayout = binding.orderPopupLayout
        val orderPopupDesc = binding.orderPopupDesc
        orderPopupDesc.setText(desc)
        animationHandler.removeCallbacksAndMessages(null)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                orderPopupLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                orderPopupLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        orderPopupLayout.startAnimation(animation)
    }

    /**
     * Preloads the two ad actions that dismissWithAd uses later. A host that is not a BaseActivity
     * is skipped by the safe cast, and any exception is only printed.
     */
    private fun preloadAds() {
        try {
            (activity as? BaseActivity?)?. preloadAd("category_selected", -1, "")
            (activity as? BaseActivity?)?. preloadAd("category_cancel", -1, "")
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    private fun setCategoryHeaderListener() {
        // Acts only while the learn-level panel is open. The tap switches the dialog back to the
        // category panel.
        binding.headerCategory.root.setOnClickListener {
            if (mShowingLearnlevel) {
                mShowingLearnlevel = false
                updateUi()
            }
        }

        // isChecked is forced back to false on every call, so each tap is again a false-to-true
        // change that reaches this listener. The actual toggle is the isSelected flag below.
        binding.headerCategory.checkCategory.setOnCheckedChangeListener { buttonView, isChecked ->
            //[0] 일단 값을 셀렉트 안한걸로 고정하고 시작한다.
            binding.headerCategory.checkCategory.isChecked = false
            //[0]-1 값을 셀렉트 되어있는지 받아온다.
            val isCheckCategory = binding.headerCategory.checkCategory.isSelected
            //[1]-1 만약 카테고리가 체크 된상황이면?
            if( isCheckCategory ) {
                //[1]-1-1 체크 해제를 설정 한다.
                binding.headerCategory.checkCategory.isSelected = false //카테고리 타이틀
                mCategoryAdapter.refreshData(false)        //카테고리 리스트
            }
            //[1]-2 만약 몾체크된 상황으면?
            else {
                //[2]-1 체크 상태를 선언해 놓는다.
                binding.headerCategory.checkCategory.isSelected = true //카테고리 타이틀
                mCategoryAdapter.refreshData()             //카테고리 리스트
            }
            // Redraws the category list after either branch has reloaded it.
            mCategoryAdapter.notiDataChanged()
        }
    }

    /**
     * The arrow rotation mirrors with text direction: 90 degrees in RTL and 270 degrees in LTR.
     */
    private fun setIconCategoryExpand() {
        if( AppManager.constants.isRtl() ) {
            binding.headerCategory.iconExpanedCategory.rotation = 90f
        } else {
            binding.headerCategory.iconExpanedCategory.rotation = 270f
        }
    }

    /**
     * An expanded panel shows the arrow at 0 degrees in both directions. A collapsed one uses the
     * same 90/270 mirroring as the category arrow.
     */
    private fun setIconLearnLevelExpand(isLeanLevel:Boolean) {
        if( AppManager.constants.isRtl()) {
            if( isLeanLevel ) binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 0f
            else binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 90f
        } else {
            if( isLeanLevel ) binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 0f
            else binding.headerLearnlevel.iconExpanedLearnlevel.rotation = 270f
        }
    }

    /**
     * Only opens the learn-level panel. Tapping it again while it is open does nothing.
     */
    private fun setLearnlevelHeaderListener() {
        binding.headerLearnlevel.root.setOnClickListener {
            if (!mShowingLearnlevel) {
                mShowingLearnlevel = true
                updateUi()
            }
        }
    }

    private fun setListener() {
        binding.buttonOk.setOnClickListener {
            if (mShowingLearnlevel) {
                // A level whose count is 0 is refused with a toast and the dialog stays open. Any
                // count above 0 is accepted.
                if (mLearnlevelAdapter.getCountOfIndex(mLearnlevelAdapter.getSelectedIndex()) > 0) {
                    val level = mLearnlevelAdapter.getSelectedLevel()

                    mLearnlevelOkButtonListener?.action(level.toString())
                    mChanged = true

                    try {
                        // The dismiss waits until the ad closes, because dismissWithAd calls
                        // dismiss only from the ad callback.
                        dismissWithAd("category_selected")

                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtil.messageTop(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, 0)
                }
            } else {
                // The order is saved and logged before the emptiness check. It is therefore kept
                // even when no category is selected or the listener refuses.
                val selectedModels = mCategoryAdapter.getSelectedIds()
                SettingDataManager.setStudyOrder(mOrder)
                // The event name carries the order, for example "category_order_mix".
                EventLogger.sendEventLog("category_order_$mOrder")
                if (selectedModels.isNotEmpty()) {
                    // A missing listener counts as false here, which leads to the toast branch.
                    if( mCategoryOkButtonListener?.onCategoriesConfirmed(selectedModels) ?: false) {
                        mChanged = true
                        try {
                            dismissWithAd("category_selected")
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtil.messageTop(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, 0)
                    }
                    return@setOnClickListener
                } else {
                    ToastUtil.messageTop(R.string.select_one_more_category, 0)
                    return@setOnClickListener
                }
            }
        }
        binding.buttonCancel.setOnClickListener {
            try {
                dismissWithAd("category_cancel")
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
        // Each tap cycles planned, mix, alphabet, random and back to planned. A tap also stops the
        // hint animation and hides the order hint text.
        binding.orderBtn.setOnClickListener {
            stopBeat()
            binding.categoryOrderMent.visibility = View.GONE
            // Example: a stored value of "x" falls through to the else branch, so the first tap
            // sets "planned".
            if(mOrder == "planned") {
                mOrder = "mix";
                binding.orderText.setText(R.string.category_order_mix);
                orderDescPopup(R.string.category_order_mix_ment);
                binding.categoryOrderIcon.setImageResource(R.drawable.category_switch_icon);

            } else if(mOrder == "mix") {
                mOrder = "alphabet";
                binding.orderText.setText(R.string.category_order_abc);
                orderDescPopup(R.string.category_order_abc_ment);
                binding.categoryOrderIcon.setImageResource(R.drawable.category_alphabet_icon);

            } else if(mOrder == "alphabet") {
                mOrder = "random";
                binding.orderText.setText(R.string.category_order_random);
                orderDescPopup(R.string.category_order_random_ment);
                binding.categoryOrderIcon.setImageResource(R.drawable.category_shuffle_icon);

            } else {
                mOrder = "planned";
                binding.orderText.setText(R.string.category_order_seq);
                orderDescPopup(R.string.category_order_seq_ment);
                binding.categoryOrderIcon.setImageResource(R.drawable.category_order_icon);
            }
        }
        setLearnlevelHeaderListener()
        setCategoryHeaderListener()
    }

    /**
     * Any value other than the first three is shown as random, while mOrder keeps the raw string.
     * The next tap on the order button then sets "planned".
     */
    private fun setOrderType() {
        mOrder = SettingDataManager.getStudyOrder();

        if(mOrder == "planned") {
            binding.orderText.setText(R.string.category_order_seq);
            binding.categoryOrderIcon.setImageResource(R.drawable.category_order_icon);

        } else if(mOrder == "mix") {
            binding.orderText.setText(R.string.category_order_mix);
            binding.categoryOrderIcon.setImageResource(R.drawable.category_switch_icon);

        } else if(mOrder == "alphabet") {
            binding.orderText.setText(R.string.category_order_abc);
            binding.categoryOrderIcon.setImageResource(R.drawable.category_alphabet_icon);

        } else {
            binding.orderText.setText(R.string.category_order_random);
            binding.categoryOrderIcon.setImageResource(R.drawable.category_shuffle_icon);
        }
    }

    /**
     * The value is in dp and converted by UiUtil.dpToPx. The category panel uses WRAP_CONTENT
     * instead.
     */
    private val BG_DIALOG_HEIGHT_LEARNLEVEL_SHOW = 417

    /**
     * One list is expanded and the other collapsed each time, so both are never open together. The
     * dialog height is fixed only while the learn-level list shows.
     */
    private fun updateExpandLayout() {
        if (mShowingLearnlevel) {
            var params = binding.bgDialogCategory.layoutParams
            params.height = UiUtil.dpToPx(BG_DIALOG_HEIGHT_LEARNLEVEL_SHOW)
            binding.bgDialogCategory.layoutParams = params
            binding.expandableListLearnlevel.expand()
            binding.expandableListCategory.collapse()
        }
        //카테고리를 딱선택해야할 때
        else {
            var height = ViewGroup.LayoutParams.WRAP_CONTENT
            var params = binding.bgDialogCategory.layoutParams
            params.height = height
            binding.bgDialogCategory.layoutParams = params
            binding.expandableListLearnlevel.collapse()
            binding.expandableListCategory.expand()
        }
    }

    /**
     * While the learn-level panel is open, the category header shows an arrow and a "touch here"
     * subtitle so the user can switch back. While the category panel is open, it shows the
     * select-all checkbox instead.
     */
    private fun updateHeaderUi() {
        if (mShowingLearnlevel) {
            setIconLearnLevelExpand(true)
            setIconCategoryExpand()
            binding.headerCategory.iconExpanedCategory.visibility = View.VISIBLE
            binding.headerCategory.checkCategory.visibility = View.GONE
            binding.headerCategory.textTitleSubCategory.setText(R.string.title_sub_touch_here_view)
        }
        else {
            setIconLearnLevelExpand(false)
            setIconCategoryExpand()
            binding.headerCategory.iconExpanedCategory.visibility = View.GONE
            binding.headerCategory.checkCategory.visibility = View.VISIBLE
            binding.headerCategory.textTitleSubCategory.setText(R.string.dialog_category_toplevel_category_sub)
        }
    }

    /**
     * Shared redraw used by both header taps and the UPDATE_UI message. The header state is
     * applied before the panels expand or collapse.
     */
    private fun updateUi() {
        updateHeaderUi()
        updateExpandLayout()
    }

    /**
     * dismiss() is called only from the ad callback. If the activity is not a BaseActivity,
     * nothing happens and the dialog stays open.
     */
    fun dismissWithAd(action:String) {
        (activity as? BaseActivity?)?.showNativeAd(action, onClosedFunction = {
            dismiss()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached, and the fragment adds the returned root
        // itself.
        _binding = DialogCategoryBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // The window is made full screen with a transparent background, so only the layout's own
        // background is drawn.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Started again (the user left the app and came back): the lists keep the choices made.
        if (binding.listCategory.adapter != null) return
        initValue()
        initRecyclerView()
        setListener()
        applyTheme()
        refreshData()
        // Sent after refreshData has set mShowingLearnlevel, so the first redraw opens the right
        // panel.
        mUiHandler.sendEmptyMessage(UPDATE_UI)
    }


    /**
     * This runs before onStart, so mOrder already holds the saved order when setListener wires the
     * order button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The dialog background follows the dark or light theme, and the safe calls avoid the
        // throwing getter.
        val bgColorRes = if( ThemeManager.isDarkTheme() ) R.color.bg_dark else R.color.bg_light
        val color = ResourcesCompat.getColor(resources, bgColorRes, context?.theme)
        _binding?.bgDialogCategory?.setBackgroundColor(color)

        setOrderType();

        // The order button beats on the first three dialog openings. Counts 0, 1 and 2 play the
        // beat and store 1, 2 and 3. From a count of 3 on, the beat is skipped.
        if (SharedPreferenceManager.getInt("CATEGORY_ORDER_CLICKED_COUNT", 0) < 3) {
            SharedPreferenceManager.putInt("CATEGORY_ORDER_CLICKED_COUNT", SharedPreferenceManager.getInt("CATEGORY_ORDER_CLICKED_COUNT", 0) + 1)
            playBeat();

            // The beat stops after 3000 ms, or earlier when the user taps the order button.
            Handler().postDelayed({
                stopBeat()
            }, 3000);
        }


        preloadAds()
    }

    fun playBeat() {
        val slideAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.heart_beat2)
        binding.orderBtn.startAnimation(slideAnimation)
    }

    fun refreshData() {
        val scoperefreshData = CoroutineScope(Dispatchers.IO)

        // Set here on the main thread, before the UPDATE_UI message that onStart posts next. The
        // learn-level panel opens when the category type read in initValue differs from
        // EditedItems.Type.CATEGORY. This is why initValue must run before refreshData in
        // onStart.
        mShowingLearnlevel = mTempCategoryType != EditedItems.Type.CATEGORY
        // reload the adapters in the background, then redraw the lists on the main thread
        scoperefreshData.launch {
            // Both adapters reload on the IO dispatcher. The list views are notified only on Main,
            // because views must be touched from the main thread.
            mLearnlevelAdapter.refreshData()
            mCategoryAdapter.refreshData()
            scoperefreshData.launch(Dispatchers.Main) {
                mLearnlevelAdapter.notiDataChanged()
                mCategoryAdapter.notiDataChanged()
            }
        }
    }

    /** Tells onDismiss whether a learn level or categories were confirmed. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes true only when a confirm was accepted, so the caller knows whether to refresh.
        onDismiss?.invoke(mChanged)
    }

    /**
     * Must be set before the user taps OK in category mode, or every category confirm is refused.
     */
    fun setCategoryListener(listener: OkButtonCategoryListener) {
        mCategoryOkButtonListener = listener
    }

    fun setLearnLevelListener(listener: OkButtonLearnlevelListener) {
        mLearnlevelOkButtonListener = listener
    }

    /**
     * Throws a NullPointerException when used before onCreateView has set _binding.
     */
    val binding: DialogCategoryBinding get() = _binding!!

    fun stopBeat() {
        // Clears any running animation on the order button. This is safe to call when no animation
        // is playing.
        binding.orderBtn.clearAnimation();
    }

}
