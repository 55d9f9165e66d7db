/*
 * Runs the right-hand result panel of the quiz. It takes its views from the ResultBlock3 bindings,
 * wires their click and slide listeners, and fills them with the current item's text, meaning,
 * pronunciation and combo count. initWithResultBlock must run first, because every view field is
 * lateinit and every later call reads resultBlock. onResultShown builds the compact result layout
 * and may pass control to the quiz controller, while setDetailVisible switches to the full-screen
 * detail layout. Favorite lookups run on Dispatchers.IO and return to Main for view changes, and
 * the skip guide hides itself through a java.util.Timer.
 */
package lib.wordbit.quiz.result3

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ui.slidetounlock.ISlideChangeListener
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.user.UserBindingAdapter
import lib.page.core.util.TextUtil
import lib.page.core.util.ToastUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

// Right 에 대한 정보들을 담고있다.

class RightSub {
    lateinit var containerRight: LinearLayout
    lateinit var layoutResultRight: LinearLayout
    lateinit var iconDragHandleRight: ImageView
    lateinit var buttonSkipSimpleRight: LinearLayout
    lateinit var layoutSimpleInfoRight: RelativeLayout
    lateinit var guideCheckSkipSimpleRight: TextView
    lateinit var layoutMainContentRight: LinearLayout
    lateinit var textMainContentRight: TextView
    lateinit var textMainMean3: TextView
    lateinit var textTts3: TextView
    lateinit var layoutTts3: LinearLayout
    lateinit var iconTts3: ImageView
    lateinit var textComboRight: TextView
    lateinit var checkSkipSimpleRight: CheckBox
    lateinit var layoutDetailContent3: ConstraintLayout
    lateinit var scrollDetail: ScrollView
    lateinit var buttonFavoriteRight: ImageButton
    lateinit var buttonReportErrorRight: Button
    lateinit var dividerOther: View
    lateinit var navigatorRight: LinearLayout

    lateinit var buttonNext3: LinearLayout
    lateinit var textButtonNext3: TextView
    lateinit var iconNext3: ImageView

    lateinit var bubbleTodayCount: ConstraintLayout
    lateinit var fieldMyMemo: ConstraintLayout


    lateinit var layoutSlider: SlideLayout
    lateinit var sliderThumb: FrameLayout
    lateinit var imgSliderThumb: ImageView
    lateinit var bgSliderThumb: ImageButton

    /**
     * Left equal to overThreshold by every slide change; nothing in this class reads it.
     */
    var previousOverThreshold = false
    /**
     * Set on every slide change and read when the slide finishes, so the last reported position
     * decides whether the slide unlocks.
     */
    var overThreshold = false




    lateinit var detailWordImage: DetailWordImageSub3
    lateinit var detailWordSub: DetailWordSub3
    lateinit var detailSentenceSub: DetailSentenceSub3
    lateinit var detailPatternSub: DetailPatternSub3
    lateinit var detailExamSub: DetailExamSub3

    /**
     * Pending auto-hide for the skip guide. It is null until the guide is first shown, and a guide
     * tap or a new showGuideTimed call cancels it.
     */
    private var hideTimer: Timer? = null
    /**
     * Shared source of the item, quiz page and controller for every method. Reading it before
     * initWithResultBlock throws UninitializedPropertyAccessException.
     */
    private lateinit var resultBlock: ResultBlock3

    /**
     * Must be called once before any other method. The panel views come from the right container
     * binding, while the navigator, next button and today bubble come from the quiz page's own
     * binding.
     */
    fun initWithResultBlock(resultBlock: ResultBlock3) {
        this.resultBlock = resultBlock
        val binding = resultBlock.resultBinding.containerRight

        // The root of the right container binding is also the view whose visibility hideNavigation
        // and onResultShown toggle.
        containerRight = binding.root
        layoutResultRight = binding.layoutResultRight
        iconDragHandleRight = binding.iconDragHandleRight
        layoutSimpleInfoRight = binding.layoutSimpleInfoRight
        buttonSkipSimpleRight = binding.buttonSkipSimpleRight
        guideCheckSkipSimpleRight = binding.guideCheckSkipSimpleRight
        layoutMainContentRight = binding.layoutMainContentRight
        textMainContentRight = binding.textMainContentRight
        textMainMean3 = binding.textMainMean3

        textTts3 = binding.textTts3
        layoutTts3 = binding.layoutTts3
        iconTts3 = binding.iconTts3

        textComboRight = binding.textComboRight
        checkSkipSimpleRight = binding.checkSkipSimpleRight
        layoutDetailContent3 = binding.layoutDetailContent3
        scrollDetail = binding.scrollDetail
        buttonFavoriteRight = binding.buttonFavoriteRight
        // The report button binding is an included layout, so its root is cast to Button; a
        // different root type would throw ClassCastException here.
        buttonReportErrorRight = binding.buttonReportErrorRight.root as Button
        dividerOther = binding.dividerOther
        navigatorRight = resultBlock.quizPage.binding.fieldQuiz.navigatorRight.root
        buttonNext3 = resultBlock.quizPage.binding.fieldQuiz.navigatorRight.buttonNext3
        textButtonNext3 = resultBlock.quizPage.binding.fieldQuiz.navigatorRight.textButtonNext3
        iconNext3 = resultBlock.quizPage.binding.fieldQuiz.navigatorRight.iconNext3
        bubbleTodayCount = resultBlock.quizPage.binding.bubbleTodayCount.containerBubbleToday

        fieldMyMemo = resultBlock.quizPage.binding.bubbleTodayCount.fieldMyMemo

        // 슬라이더 초기화
        layoutSlider = navigatorRight.requireViewById<SlideLayout>(R.id.layout_slider)
        // requireViewById throws if the id is missing under navigatorRight, so the slider layout
        // must contain all four ids.
        sliderThumb = navigatorRight.requireViewById<FrameLayout>(R.id.slider_thumb)
        imgSliderThumb = navigatorRight.requireViewById<ImageView>(R.id.img_slider_thumb)
        bgSliderThumb = navigatorRight.requireViewById<ImageButton>(R.id.bg_slider_thumb)

        // Listeners are bound before the detail sub-blocks exist. setDetailVisible(false) only
        // touches views, so it is safe to call here. Calling setDetailVisible(true) this early
        // would hit the uninitialized sub-block fields.
        bindListeners()
        setDetailVisible(false)
        detailWordImage = DetailWordImageSub3()
        detailWordSub = DetailWordSub3()
        detailSentenceSub = DetailSentenceSub3()
        detailPatternSub = DetailPatternSub3()
        detailExamSub = DetailExamSub3()
    }


    /**
     * Hides both the panel and the navigator; onResultShown makes them visible again.
     */
    fun hideNavigation() {
        containerRight.visibility = View.GONE
        navigatorRight.visibility = View.GONE
    }
    /**
     * 각 버튼들에 이벤트를 할당 한다.
     */
    fun bindListeners() {
        // with(ViewExtensions) brings the onThrottleClick extension into scope for the click
        // handlers below.
        with(ViewExtensions) {
            // 1) 본문 탭 → 재발음

            layoutMainContentRight.onThrottleClick {
                val item = resultBlock.item
                // Exam items have no spoken form, so a tap on their content does nothing.
                if(item.type == Item3.TYPE.EXAM) return@onThrottleClick
                val origin = item.content
                // The toggled text replaces the shown text when there is one; otherwise the raw
                // content is shown again. Speech always uses item.ttsText, whichever text is
                // displayed.
                val first   = UiUtil.getToggledText(item,true)
                val mainText = first ?: origin
                 textMainContentRight.text = TagsHandler.applyTags(mainText, true)
                TTSManager.getInstance().speak(arrayOf(item.ttsText))
            }

            // 2) 뜻 건너뛰기
            buttonSkipSimpleRight.onThrottleClick {
                // The new state is the inverse of the checkbox. It is written to both DataManager
                // and Popup so the two stay in step with the checkbox.
                val skip = !checkSkipSimpleRight.isChecked
                checkSkipSimpleRight.isChecked = skip
                DataManager.setSkipSimple(skip)
                Popup.setSkipSimple(skip)
            }

            buttonFavoriteRight.onThrottleClick {

                updateFavorite()

            }

            buttonNext3.onThrottleClick {
                // The navigator is hidden before the state change, so the button cannot be tapped
                // again during the transition.
                navigatorRight.visibility = View.GONE
                resultBlock.quizController.changeState(ResultBlock3.STATE_NEXT)
            }

            // 3) 가이드 탭
            guideCheckSkipSimpleRight.onThrottleClick {
                // The pending timer is cancelled first so it does not fade the guide a second time
                // after this tap.
                hideTimer?.cancel()
                fadeOutGuide()
            }

            // 4) 오류 신고
            buttonReportErrorRight.onThrottleClick {
                showErrorReport()
            }
        }

        // In a right-to-left layout the next arrow is mirrored with scaleX = -1. The direction is
        // only read once layout has settled.
        iconNext3.also { view ->
            // 이미 레이아웃이 끝났으면 바로 처리, 아니면 레이아웃 완료 리스너를 1회성으로 달아줍니다.
            if (view.isLaidOut && !view.isLayoutRequested) {
                // 이미 위치가 확정된 경우
                if (iconNext3.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // scaleX is only ever set to -1 here, never back to 1, so a later switch back
                    // to left-to-right keeps the mirrored icon.
                    iconNext3.scaleX = -1f
                }
            } else {
                // 레이아웃 완료 후 딱 한 번만 호출
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // 리스너 제거하고
                        v.removeOnLayoutChangeListener(this)
                        // RTL 이면 Scale 반전
                        if (iconNext3.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            iconNext3.scaleX = -1f
                        }
                    }
                })
            }
        }//아이콘 뒤집기 처리

        // The slider acts as an unlock control. Dragging past 70% and releasing closes the current
        // activity; a shorter drag snaps back.
        layoutSlider.addSlideChangeListener(object :ISlideChangeListener {
            override fun onSlideChanged(slider: SlideLayout, percentage: Float) {
                // The position is a fraction of the full track. For example, 0.75 sets the flag
                // and 0.7 exactly does not, because the test is strictly greater.
                overThreshold = percentage > 0.7
                previousOverThreshold = overThreshold
            }

            override fun onSlideFinished(slider: SlideLayout, done: Boolean) {
                bgSliderThumb.isPressed = false
                // Only the flag from the last slide change decides the outcome; the done argument
                // is not consulted.
                if(overThreshold)
                {

                    ThemeManager.onSlideUnlocked()
                    val activity = AppManager.getCurrentActivity()
                    // getCurrentActivity may return null, in which case only the theme callback
                    // runs.
                    activity?.finish()

                }
                else {

                    layoutSlider.reset()
                }

                // The bubble is made GONE before the fade-out starts, and the fade also clears the
                // bubble background and fades the memo field.
                bubbleTodayCount.visibility = View.GONE
                fadeOutView(bubbleTodayCount, 0)

            }

            override fun onSlideStarted(slider: SlideLayout) {
                // The thumb is shown as pressed for the whole drag and released in
                // onSlideFinished.
                bgSliderThumb.isPressed = true
                bubbleTodayCount.visibility = View.VISIBLE
                fadeInView(bubbleTodayCount, 0)
                // The memo delivery preference defaults to true. The user content is null when the
                // context is not a BaseActivity.
                UserBindingAdapter.bindMyMemo(
                    fieldMyMemo,
                    SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyShowMyMemo, true),
                (fieldMyMemo.context as? BaseActivity)?.mUserContent
                )

            }

        })


    }

    /**
     * Each detail sub-block binds to the same resultBlock. setDetailVisible calls this immediately
     * before resetDetailSubs.
     */
    fun bindDetailBlocks() {
        detailWordImage.bind(resultBlock)
        detailWordSub.bind(resultBlock)
        detailSentenceSub.bind(resultBlock)
        detailPatternSub.bind(resultBlock)
        detailExamSub.bind(resultBlock)
    }

    /**
     * Called by setDetailVisible(true) right after bindDetailBlocks, in the same order across all
     * five sub-blocks.
     */
    fun resetDetailSubs(){
        detailWordImage.reset()
        detailWordSub.reset()
        detailSentenceSub.reset()
        detailPatternSub.reset()
        detailExamSub.reset()
    }

    /**
     * 디테일 화면 표시/숨김 토글
     */
    fun setDetailVisible(bShow: Boolean) {
        // Opening the detail view needs a current item; the !! throws NullPointerException when
        // quizPage.currentItem is null.
        if (bShow) {
            iconDragHandleRight.visibility = View.INVISIBLE
            layoutDetailContent3.visibility = View.VISIBLE
            bindDetailBlocks()
            resetDetailSubs()
            showGuideTimed()
            val currentItem = resultBlock.quizPage.currentItem!!
            setFavoriteIcon(currentItem)
            // 전체 화면 차지하도록 레이아웃 파라미터 변경
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // The panel grows to fill its parent. onResultShown later restores the fixed result
            // height and bottom padding.
            layoutResultRight.layoutParams = params
            // Detail 화면에서는 별도 패딩 불필요
            layoutResultRight.setPadding(0, 0, 0, 0)
            applyDetailTheme()
        } else {
            iconDragHandleRight.visibility = View.VISIBLE
            layoutDetailContent3.visibility = View.GONE
            // Scrolling to the top on close means the next time the detail view opens, it starts
            // at the top.
            scrollDetail.fullScroll(View.FOCUS_UP)
            applyResultTheme()
        }
    }

    /**
     * Toggles the favorite for the page's current item and then updates the button through
     * applyFavoriteResult.
     */
    fun updateFavorite() {
        // The current item is read on Dispatchers.IO. If there is no item, nothing
        // is toggled. The toggle and the UI update run on Main.
        resultBlock.quizPage.lifecycleScope.launch(Dispatchers.IO) {
            val currentItem = resultBlock.quizPage.currentItem ?: return@launch

            withContext(Dispatchers.Main) {
                val isAdd = EditedDataManager.toggleFavorite(currentItem)
                applyFavoriteResult(isAdd)
            }
        }
    }

    /**
     * 즐겨찾기 추가/삭제 결과를 버튼과 토스트로 표시
     */
    fun applyFavoriteResult(isAdd: Boolean) {
        // The toggle result drives both the selected state and which top toast is shown.
        UiUtil.bounce(buttonFavoriteRight)
        setFavoriteSelected(isAdd)
        if (isAdd) {
            ToastUtil.messageTop(R.string.bookmark_saved, 0)
        } else {
            ToastUtil.messageTop(R.string.bookmark_delete, 0)
        }
    }

    /**
     * 즐겨찾기 버튼 선택 상태 설정
     */
    fun setFavoriteSelected(bSelected: Boolean) {

        buttonFavoriteRight.isSelected = bSelected
    }

    /**
     * 건너뛰기 설정 여부 반환
     */
    fun isSkipSimple(): Boolean {
        // The skip flag lives in DataManager rather than the checkbox, so the checkbox can be
        // resynced from it.
        return DataManager.isSkipSimple()
    }

    /**
     * 즐겨찾기 버튼 표시/숨김 설정
     */
    fun setFavoriteVisible(bShow: Boolean) {
        buttonFavoriteRight.visibility = if (bShow) View.VISIBLE else View.GONE
    }

    /**
     * The dialog reports on resultBlock.item, which is the item shown in the result panel.
     */
    fun showErrorReport() {
        val dialog = DialogErrorReport()
        dialog.setItem(resultBlock.item)
        dialog.show()
    }

    /**
     * 결과 화면 표시
     * @param bCount 카운트 증가 여부
     */
    fun onResultShown(bCount: Boolean) {
        // Order matters here: the layout is sized first, then the content and combo are updated,
        // and only then can the skip setting move the controller on to STATE_DETAIL.
        containerRight.visibility = View.VISIBLE
        navigatorRight.visibility = View.VISIBLE

        // 결과 화면 크기로 복원
        val heightPx = BaseApplication2.getAppContext().resources.getDimension(R.dimen.quiz_result_layout_height_2line).toInt()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )
        layoutResultRight.layoutParams = params

        // 결과 컨트롤러와의 광고 간격
        val paddingBottomPx = BaseApplication2.getAppContext().resources.getDimension(R.dimen.ad_gap_quiz_with_controller).toInt()
        layoutResultRight.setPadding(0, 0, 0, paddingBottomPx)

        // 상세 정보 숨김
        resultBlock.detailPanel.hide()

        // 컨텐츠 업데이트
        updateContentText()
        // The combo is updated before the skip check, so the combo text is updated even when the
        // controller moves straight on to the detail state.
        updateTodayCount(bCount)

        // 스킵 상태 동기화
        if (syncSkipCheckbox()) {
            // When skip is set, the compact result is passed over and the controller is asked to
            // show the detail state at once.
            resultBlock.quizController.changeState(ResultBlock3.STATE_DETAIL)
        }

        // 자동 재발음
        if (SettingDataManager.isAutoSpeak()) {
            //TTS 재생
            if(resultBlock.item.type != Item3.TYPE.EXAM) {
                val tts = TTSManager.getInstance()
                tts.speak(arrayOf(resultBlock.item.ttsText))
            }
        }


    }

    /**
     * 컨텐츠 텍스트 업데이트
     */
    fun updateContentText() {
        val item = resultBlock.item

        // 단어 또는 표현 텍스트 설정
        val origin = item.content
        // The main text falls back to the raw content when getMainText returns null.
        val first   = UiUtil.getMainText(item)

        val mainText = first ?: origin

        if(item.type == Item3.TYPE.EXAM)
        {
            val data = item.data  as ItemDataExam
            // For exam items, the correct option text is shown. An answer value outside 1 to 5
            // matches no branch and leaves the previous text in place.
            when(data.answer){

                1 -> {
                    textMainContentRight.text = data.option1
                }
                2 -> {
                    textMainContentRight.text = data.option2

                }
                3 -> {
                    textMainContentRight.text = data.option3
                }
                4 -> {
                    textMainContentRight.text = data.option4
                }
                5 -> {
                    textMainContentRight.text = data.option5
                }

            }

            textMainMean3.visibility = View.GONE
            layoutTts3.visibility = View.GONE
        }
        else {

            // Non-exam items show the tagged main text and bring back the pronunciation row, which
            // an earlier exam item may have hidden.
            textMainContentRight.text = TagsHandler.applyTags(mainText, true)
            layoutTts3.visibility = View.VISIBLE


            // 뜻 텍스트 설정
            if (item.data.meanings.size != 0) {
                try {
                    textMainMean3.text = TagsHandler.applyTags(item.data.meanings[0])
                    textMainMean3.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // TTS 텍스트 설정
        updateTtsText()
    }

    /**
     * TTS 텍스트만 업데이트
     */
    fun updateTtsText() {
        // The text is cleared first, so an item with no pronunciations shows an empty
        // pronunciation line.
        textTts3.text = ""
        val item = resultBlock.item
        val itemData = item.data
        if (itemData.pronunciations.size > 0) {
            var ttsText = itemData.pronunciations[0]

            if (item.type === Item3.TYPE.WORD) {
                // Words use the second pronunciation when the accent is "uk" and there are at
                // least two. For example, ["a", "b"] with "uk" shows "b", while ["a"] with "uk"
                // shows "a".
                if (SettingDataManager.getAccent().compareTo("uk") == 0 && itemData.pronunciations.size > 1)
                    ttsText = itemData.pronunciations[1]
                textTts3.text = TagsHandler.plainTags(ttsText)
            } else if (item.type === Item3.TYPE.EXAM) {
                // Exam items hide the pronunciation row instead of filling it.
                layoutTts3.visibility = View.GONE
            } else if (!TextUtils.isEmpty(ttsText)) {
                // Other item types fill the row only when the first pronunciation is non-empty.
                textTts3.text = TagsHandler.plainTags(ttsText)
            }
        }
    }

    /**
     * 즐겨찾기 아이템 값 반영
     */
    fun setFavoriteIcon(item: Item3) {
        // Called by setDetailVisible(true) with the page's current item.
        resultBlock.quizPage.lifecycleScope.launch(Dispatchers.IO) {
            // The item whose id matches the configured ignored id gets no favorite button at all.
            val isIgnored = item.id == AppManager.constants.ignoredItemId
             val isFavorite = EditedDataManager.isContained(EditedItems.Level.favorite, item.id)
            // Both values are computed off the main thread, then applied to the views together on
            // Main.
            withContext(Dispatchers.Main) {
                setFavoriteVisible(!isIgnored)
                setFavoriteSelected(isFavorite)
            }
        }

    }

    /**
     * 스킵 체크박스 동기화
     * @return 현재 스킵 상태
     */
    fun syncSkipCheckbox(): Boolean {
        // Copies the stored flag into the checkbox and returns it, which onResultShown uses to
        // decide whether to jump to the detail state.
        val isSkipped = isSkipSimple()
        checkSkipSimpleRight.isChecked = isSkipped
        return isSkipped
    }

    /**
     * 뷰 페이드 아웃 애니메이션
     */
    fun fadeOutView(view: View, offset: Long) {

        // fillAfter keeps the faded state after the animation ends, and startOffset delays its
        // start by the given milliseconds.
        val animation = AnimationUtils.loadAnimation(BaseApplication2.getAppContext(), R.anim.disappear_today_record)
        animation.fillAfter = true
        animation.startOffset = offset
        view.animation = animation
        view.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {}
            override fun onAnimationRepeat(anim: Animation) {}
            override fun onAnimationEnd(anim: Animation) {
                // Whatever view is passed in, the end callback clears the background of
                // bubbleTodayCount, and the memo field is faded along with it.
                bubbleTodayCount.setBackgroundColor(BaseApplication2.getAppContext().resources.getColor(R.color.transparent, null))
            }
        })

        UiUtil.fadeOut(fieldMyMemo, 0)
    }


    /**
     * 뷰 페이드 인 애니메이션
     */
    fun fadeInView(view: View, offset: Long) {

        // Mirrors fadeOutView: fillAfter keeps the shown state, startOffset delays the start, and
        // the memo field fades in too.
        val animation = AnimationUtils.loadAnimation(BaseApplication2.getAppContext(), R.anim.show_today_record)
        animation.fillAfter = true
        animation.startOffset = offset
        view.animation = animation
        view.startAnimation(animation)

        UiUtil.fadeIn(fieldMyMemo, 0)
    }

    /**
     * Changes only whether the next button takes clicks; its visibility is untouched.
     */
    fun setNextClickable(bClickable: Boolean) {
        buttonNext3.isClickable = bClickable
    }


    /**
     * 다크/라이트 모드에 따른 슬라이더 배경 설정
     */
    fun applySliderTheme() {

        // Any tint from applyLightSliderTheme is cleared first, so the dark or light drawables
        // show in their own colors.
        imgSliderThumb.clearColorFilter()
        if(ThemeManager.isDarkTheme()) {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        }
        else {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }
    }

    /**
     * 모드에 따른 디테일 뷰 색상 변경
     */
    fun applyDetailTheme() {
        // Used only for the detail layout; applyResultTheme switches the container and slider back
        // when the detail view closes.
        containerRight.setBackgroundColor(ThemeManager.getThemeColor())
        layoutDetailContent3.setBackgroundColor(ThemeManager.getDetailBgColor())
        buttonFavoriteRight.setImageDrawable(ThemeManager.getFavoriteDrawable())
        buttonReportErrorRight.setTextColor(ThemeManager.getReportErrorTextColor())
        // The report button font is loaded from the asset path each time the detail theme is
        // applied.
        TextUtil.applyFontFromAsset(buttonReportErrorRight, "font/Quicksand-Bold.ttf")
        dividerOther.setBackgroundResource(ThemeManager.getDividerRes())
        applySliderTheme()
        ThemeManager.applyNextButtonDetailTheme(buttonNext3, textButtonNext3, iconNext3)

    }
    /**
     * A counted result raises the combo and an uncounted one resets it; the today count is
     * refreshed and the combo text is then read back for display.
     */
    fun updateTodayCount(bCount: Boolean) {
        if (bCount)
            DataManager.increaseCombo()
        else
            DataManager.resetCombo()

        QuizUtil.updateNowTodayCount(false)

        // 콤보 수 업데이트
        val combo = DataManager.getComboText()
        textComboRight.text = combo
    }
    /**
     * 결과 모드 색상 변경
     */
    fun applyResultTheme() {
        // The result layout uses the light slider style whether or not the dark theme is on.
        containerRight.setBackgroundResource(R.drawable.quiz_result_bg_right)
        applyLightSliderTheme()
        ThemeManager.applyNextButtonResultTheme(buttonNext3, textButtonNext3, iconNext3)
    }

    /**
     * The thumb image is tinted with the theme color on white slider backgrounds. applySliderTheme
     * later clears this tint.
     */
    fun applyLightSliderTheme()  {
        imgSliderThumb.clearColorFilter()
        imgSliderThumb.setColorFilter(ThemeManager.getThemeColor())
        layoutSlider.setBackgroundResource(R.drawable.swipe_white_button_bg)
        bgSliderThumb.setBackgroundResource(R.drawable.swipe_white_button)

    }


    /**
     * 가이드 페이드 아웃
     */
    fun fadeOutGuide() {
        // Launching on Main lets the Timer thread call this. The guide is disabled after the fade
        // so it stops taking taps.
        resultBlock.quizPage.lifecycleScope.launch(Dispatchers.Main) {
            UiUtil.fadeOut(guideCheckSkipSimpleRight)
            guideCheckSkipSimpleRight.setEnabled(false)
        }
    }

    /**
     * 가이드 표시 (타이머 설정)
     */
     fun showGuideTimed() {
        // The guide appears only once. The shown flag is stored before the fade-in, so later
        // detail openings hide it straight away.
        if (DataManager.isSkipGuideShown())
            guideCheckSkipSimpleRight.visibility = View.GONE
        else {
            DataManager.markSkipGuideShown()
            UiUtil.fadeIn(guideCheckSkipSimpleRight)

            try {
                // Any earlier timer is cancelled before a new one is made, so only one auto-hide
                // is ever pending.
                hideTimer?.cancel()
            } catch (e: IllegalStateException) {
            }

             hideTimer = Timer()
            // The guide fades out automatically 5000 ms (5 s) after it is shown, unless a tap
            // cancels the timer first; the timer's thread ends after the fade.
            hideTimer?.schedule(object : TimerTask() {
                override fun run() {fadeOutGuide(); hideTimer?.cancel() }
            }, 5000)

            guideCheckSkipSimpleRight.visibility = View.VISIBLE
            guideCheckSkipSimpleRight.setEnabled(true)
        }
    }
}
