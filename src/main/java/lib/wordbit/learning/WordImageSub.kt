/*
 * Drives the picture block of the learning screen: whether the elementary detail image is shown,
 * which of the open and close buttons appears, and whether the beginner guide bubble is visible.
 * bindFragment must run first, since it sets the fragment and binds the view that every other
 * method reaches through getBinding(). bindItem then loads the stored detail option into
 * detailVisible and refreshes the buttons and the guide. The two buttons call showDetail, which
 * changes the flag and refreshes all three areas on the main thread. Each refresh method reads
 * detailVisible and the current item's data.
 */
package lib.wordbit.learning

import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import lib.page.core.util.CLog
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.BaseWordImageSub
import lib.wordbit.ThemeManager
import lib.wordbit._deprecate.dao.PreferenceUtils
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.user.DataManager

class WordImageSub : BaseWordImageSub() {
    /** 자세히 보여줄지의 여부 옵션 */
    private var detailVisible: Boolean = true
    /**
     * Set by bindFragment; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment : LearningFragment

    /** Init */
    fun bindFragment(fragment: LearningFragment) {
        this.fragment = fragment
        val parent = fragment.binding.containerLearningContent.layoutContent.containerWordImage
        super.bindView(parent)
        bindClickListeners()
    }

    /**  Util */
    fun setDetailVisible(visible : Boolean) {
        detailVisible = visible
    }

    /**  Apply */
    override fun updateDetailImage() {
        // An IllegalStateException or IllegalArgumentException raised while reading the item or
        // the binding is logged and swallowed, so the layout keeps whatever visibility it already
        // had.
        try {
            if(!detailVisible) {
                // detail_word_image 안 보일때
                getBinding().layoutDetailWordImage.visibility = View.GONE
            } else {
                // detail_word_image 보일때
                if(getItem().getData() is ItemDataElementary) {
                    // Only elementary data carries a detail image, so any other data type hides
                    // the layout even when detail is on.
                    getBinding().layoutDetailWordImage.visibility = View.VISIBLE
                    val detailWordImage : ItemDataElementary = getItem().getData() as ItemDataElementary
                    loadDetailImage(detailWordImage.getImage())

                } else {
                    getBinding().layoutDetailWordImage.visibility = View.GONE
                }
            }
        } catch (e: IllegalStateException) {
            CLog.e(e.localizedMessage)
        } catch (e: IllegalArgumentException) {
            CLog.e(e.localizedMessage)
        }
    }

    /**  Show */
    fun showDetail(visible : Boolean) {
        // The flag is set on a background dispatcher, and the view changes switch to Main because
        // Android views may only be touched from the UI thread. The coroutine belongs to the
        // fragment's lifecycle scope, so it is cancelled if the fragment is destroyed first. This
        // method does not save the option.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            setDetailVisible(visible)
            withContext(Dispatchers.Main) {
                updateBeginnerImageState()
                updateDetailImage()
                updateBeginnerGuide()
            }
        }
    }

    /**  직사각형 안내 팝업 보여주기. */
    fun updateBeginnerGuide() {
        // The guide shows only when the data is elementary with a non-empty image, detail is
        // hidden and the beginner guide preference is on. For example, detail hidden with the
        // preference off still gives GONE.
        val data = getItem().getData()
        // 초급용 그림이 없는 경우, 초급용 가이드 팝업 없음.
        if(data !is ItemDataElementary || TextUtils.isEmpty(data.getImage())) {
            getBinding().layoutBeginnnerGuide.visibility = View.GONE
            return
        }
        // 초급용 이미지 상태가 열림인 경우 : 숨기기
        if(detailVisible) {
            getBinding().layoutBeginnnerGuide.visibility = View.GONE
            return
        }
        // 초급용 이미지 상태가 닫힘인 경우 : 초급용 가이드 표시여부 여기서 설정
        val visibility = if(PreferenceUtils.isBeginnerGuideOn()) View.VISIBLE else View.GONE
        getBinding().layoutBeginnnerGuide.visibility = visibility
    }

    /**  UI - 초급용 이미지 상태 보여주기. */
    fun updateBeginnerImageState() {
        // The two buttons exclude each other: while detail is shown only the close button appears,
        // and while it is hidden only the open button appears. The check below then hides both
        // when there is no elementary image to toggle.
        if(detailVisible) {
            getBinding().layoutBeginnerImageOpen.visibility = View.GONE
            getBinding().layoutBeginnerImageClose.visibility = View.VISIBLE
        } else {
            getBinding().layoutBeginnerImageOpen.visibility = View.VISIBLE
            getBinding().layoutBeginnerImageClose.visibility = View.GONE
        }
        val data = getItem().getData()
        // 초급용 그림이 없는 경우, 그림 off 버튼 비활성
        if(data !is ItemDataElementary || TextUtils.isEmpty(data.getImage())) {
            getBinding().layoutBeginnerImageOpen.visibility = View.GONE
            getBinding().layoutBeginnerImageClose.visibility = View.GONE
        }
    }

    /** Click Listener */
    override fun bindClickListeners() {
        super.bindClickListeners()
        with(ViewExtensions) {
            // Open asks for detail to be shown and close asks for it to be hidden, matching which
            // button updateBeginnerImageState leaves visible.
            getBinding().layoutBeginnerImageOpen.onThrottleClick {
                showDetail(true)
            }
            getBinding().layoutBeginnerImageClose.onThrottleClick {
                showDetail(false)
            }
        }
    }

    /** Override */
    /** font, theme */
    override fun applyFontAndTheme() {
        super.applyFontAndTheme()
        TextUtil.applyFontFromAsset(getBinding().textBeginnerImageOpen, "font/Quicksand-Bold.ttf")
        ThemeManager.applyGuideTheme(getBinding().bubbleBeginnerGuide, getBinding().imageTriangleBeginnerGuide, getBinding().textBeginnerGuide1, getBinding().textBeginnerGuide2)
    }

    /**  set init */
    override fun bindItem(item: Item3) {
        super.bindItem(item)
        val learningOption = DataManager.getDetailOption()
        setDetailVisible(learningOption)
        getItem()
        updateBeginnerImageState()
        updateBeginnerGuide()

        // 레이아웃이 끝난 뒤 컨테이너 갱신
        getBinding().layoutMainWordImage.post {
            // Uses the fragment set by bindFragment, so bindItem must not be called before it.
            fragment.mContainer.updateLayout()
        }
    }

    // 메인 이미지 영역에서 TTS 영역을 뺀 높이
    fun calcImageHeight() : Int {
        // Example: top 100, bottom 500 and a TTS row height of 80 give 500 - 80 - 100 = 320
        // pixels. Before layout all three are 0, so the result is 0.
        val topY = getBinding().layoutMainWordImage.top
        val bottomY = getBinding().layoutMainWordImage.bottom - getBinding().layoutTtsWordImage.height
        val height = bottomY - topY
        return height
    }
}
