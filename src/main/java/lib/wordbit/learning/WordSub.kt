/*
 * Controls the word block of the learning screen, chiefly the detail section toggled by the more
 * button and a blinking emoji hint. detailVisible is the single flag that updateMoreButton and
 * updateDetailWord read. showDetail flips it, saves it through DataManager (the option
 * WordImageSub.bindItem reads) and then refreshes both on the main thread. applyView also asks
 * whichever learning fragment is attached to relayout its container, and in Hanja mode wires a
 * button that opens HanjaSetting2 with the current word's data. bindFragment must run before that
 * button is clicked, because it sets frag.
 */
package lib.wordbit.learning

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.BaseWordSub
import lib.wordbit.MainActivity
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.hanja.HanjaSetting2
import lib.wordbit.utils.UiUtil

class WordSub : BaseWordSub() {
    /** 자세히 보여줄지의 여부 옵션 */
    private var detailVisible : Boolean = true
    fun getDetailVisible() = detailVisible
    private lateinit var frag : LearningFragment

    /** init */
    override fun applyView(item: Item3) {
        super.applyView(item)

        // 레이아웃이 끝난 뒤 컨테이너 갱신
        getBinding().layoutMainWord.post {
            // The view's context is cast to MainActivity, so this view must be inflated in that
            // activity. Only one container is updated, and the regular learning fragment takes
            // priority over the cover one when both are added.
            val activity = (getBinding().root.context as MainActivity)
            if(activity.mLearningFragment.isAdded) {
                activity.mLearningFragment.mContainer.updateLayout()
            } else if(activity.mCoverLearningFragment.isAdded) {
                activity.mCoverLearningFragment.mCoverContainer.updateLayout()
            }
        }

        // 한자 모드인 경우 한자 설정 버튼 연결
        if(BaseApplication2.getInstance().isHanjaEnabled()) {
            getBinding().hanjaSetting2.visibility = View.VISIBLE
            getBinding().hanjaSetting2.setOnClickListener {
                // The handler reads the item at click time, so it uses whatever item is bound
                // then. It expects at least one meaning and ItemDataWord data; otherwise the
                // indexing or the cast throws.
                val word = getItem().getData().getWord()
                val meaning = getItem().getData().getMeanings()[0]
                val subWord = getItem().getData().getSubWord()
                val parts = UiUtil.list2Text((getItem().getData() as ItemDataWord).getParts())
                val elements = UiUtil.list2Text(getItem().getData().getElements())
                val hanja = HanjaSetting2.newInstance(word, meaning, subWord, parts, elements,
                        getInfoboxValue(0), getInfoboxValue(1))
                // commitAllowingStateLoss lets the transaction proceed even after the activity has
                // saved its state, at the cost that the addition may be lost on restore.
                frag.requireActivity().supportFragmentManager.beginTransaction()
                        .add(hanja, "HANJA_SETTING")
                        .commitAllowingStateLoss()
            }
        }
    }

    /**  인포박스 데이터를 구함  */
    fun getInfoboxValue(value: Int): Int {
        // The argument indexes into the values of the first infobox. Any failure, such as no
        // infoboxes or a short list, yields -1.
        return try {
            val data = getItem().getData()
            val values = data.getInfoboxes()
            val infoboxData = values[0]
            infoboxData.getValues()[value]
        } catch (e: Exception) {
            -1
        }
    }

    /** Init */
    fun bindFragment(frag : LearningFragment) {
        val parent = frag.binding.containerLearningContent.layoutContent.containerWord
        super.bindView(parent)
        this.frag = frag
    }

    /** Show */
    fun showDetail() {
        // The flag flips on the calling thread before the coroutine starts, so getDetailVisible
        // already returns the new value. The save runs on a background dispatcher and the views
        // are updated on Main. The scope is a fresh CoroutineScope and is not tied to frag's
        // lifecycle.
        detailVisible = !detailVisible
        CoroutineScope(Dispatchers.Default).launch {
            DataManager.setDetailOption(getDetailVisible())
            withContext(Dispatchers.Main) {
                updateMoreButton()
                updateDetailWord()
            }
        }
    }

    /** UI Change */
    fun updateMoreButton() {
        // 임시보기 모드인 경우
        if(isTemporaryView()) {
            // Temporary view takes precedence over the detail state, both here and in
            // updateDetailWord.
            getBinding().buttonMoreWord.visibility = View.GONE
            return
        }
        // 자세히보기 상태가 On 인 경우
        if(detailVisible) {
            getBinding().buttonMoreWord.visibility = View.VISIBLE
            // The selected state mirrors detailVisible, and the text label shows only while detail
            // is collapsed.
            getBinding().buttonMoreWord.isSelected = true
            getBinding().textMoreWord.visibility = View.GONE
        } else {
            // 자세히보기 상태가 Off 인 경우
            getBinding().buttonMoreWord.visibility = View.VISIBLE
            getBinding().buttonMoreWord.isSelected = false
            getBinding().textMoreWord.visibility = View.VISIBLE
        }
    }

    override fun updateDetailWord() {
        // 임시보기 모드인 경우
        if(isTemporaryView()) {
            getBinding().layoutDetailWord.visibility = View.GONE
            return
        }
        // 자세히보기 상태가 On 인 경우
        if(detailVisible) {
            // Content and extras are applied only when the section is shown, so a collapsed
            // section skips that work.
            getBinding().layoutDetailWord.visibility = View.VISIBLE
            applyDetailContent()
            applyDetailExtras()
        } else {
            getBinding().layoutDetailWord.visibility = View.GONE
        }

        // 이모지 가이드 깜빡임 표시.
        if(!AppManager.constants.emojiGuideDisabled
                && SharedPreferenceManager.getInt("example_new_guide_count", 0) < 5) {
            // The counter rises on each call that shows the hint. Starting from 0, the hint
            // appears on the first five calls (counts 0 to 4) and never again once the count
            // reaches 5. This runs whether detail is shown or hidden.
            SharedPreferenceManager.putInt("example_new_guide_count",
                    SharedPreferenceManager.getInt("example_new_guide_count", 0) + 1)
            getBinding().textEmojiGuide.visibility = View.VISIBLE
            // Alpha goes from 1 to 0 in 500 ms and then reverses. repeatCount 5 gives six runs,
            // about 3 seconds in all, ending fully opaque before the end listener hides the text.
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 500
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = 5
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    // The hide is posted to the root view's queue, so it runs after the animation
                    // callback has returned.
                    getBinding().root.post { getBinding().textEmojiGuide.visibility = View.GONE }
                }
            })
            getBinding().textEmojiGuide.startAnimation(animation)
        } else {
            getBinding().textEmojiGuide.visibility = View.GONE
        }
    }

    /** Apply */
    override fun applyFont() {
        super.applyFont()
        TextUtil.applyFontFromAsset(getBinding().textMoreWord, "font/Quicksand-Bold.ttf")
    }

    /** Listener */
    override fun bindClickListeners() {
        super.bindClickListeners()
        with(ViewExtensions) {
            // Each accepted click flips detailVisible, so this button toggles the state, unlike
            // the separate open and close buttons in WordImageSub, which each set a fixed value.
            getBinding().buttonMoreWord.onThrottleClick {
                showDetail()
            }
        }
    }

    // 메인 단어 영역에서 TTS 영역을 뺀 높이
    fun calcWordHeight() : Int {
        // Example: top 40, bottom 400 and a TTS row height of 60 give 400 - 60 - 40 = 300. The
        // result is only meaningful after layout.
        val topY = getBinding().layoutMainWord.top
        val bottomY = getBinding().layoutMainWord.bottom - getBinding().layoutTtsWord.height
        val height = bottomY - topY
        return height
    }
}
