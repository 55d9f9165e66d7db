/*
 * Controls the pattern section of the learning screen, toggling a detail panel whose shown state
 * is saved in DataManager. bindFragment must run first: it binds the container view, keeps the
 * fragment, and wires a throttled click on the more button through initView. Each bindItem reloads
 * the saved state, applies it to the button, label and detail layout, and then posts a layout
 * update to the fragment's container. A click flips the state, saves it and applies it.
 */
package lib.wordbit.learning

import android.view.View

import lib.page.core.util.ViewExtensions
import lib.wordbit.BasePatternSub
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager

class PatternSub : BasePatternSub() {
    /**
     * Starts as true, but bindItem overwrites it from DataManager, so the saved value wins once an
     * item is bound.
     */
    private var detailShown: Boolean = true
    private lateinit var mBaseFragment: LearningFragment

    private fun onMoreImageViewClick() {
        detailShown = detailShown.not()
        // The flipped value is saved before the views change, so the next bindItem restores this
        // same state.
        DataManager.setPatternDetailShown(detailShown)
        updateDetail(detailShown)
    }

    /**
     * Shown means the button is selected, the label is empty and the detail is visible; hidden
     * means the button is unselected, the label shows the more-detail text and the detail is GONE,
     * so it takes no space.
     */
    private fun updateDetail(boolean: Boolean) {
        if (boolean) {
            binding().buttonMorePattern.isSelected = true
            binding().textMorePattern.text = ""
            binding().layoutDetailPattern.root.visibility = View.VISIBLE
        } else {
            binding().buttonMorePattern.isSelected = false
            binding().textMorePattern.setText(R.string.text_button_more_detail)
            binding().layoutDetailPattern.root.visibility = View.GONE
        }
    }

    fun getPatternHeight(): Int {
        // Laid-out height of layoutMainPattern minus the TTS icon height; for example, top 100,
        // bottom 400 and an icon of 48 give 252. Before the first layout pass, these reads are
        // zero.
        return binding().layoutMainPattern.bottom - binding().layoutMainPattern.top - binding().iconTtsPattern.height
    }

    fun bindFragment(fragment: LearningFragment) {
        super.bindView(fragment.binding.containerLearningContent.layoutContent.containerPattern)
        mBaseFragment = fragment
        initView()
    }

    fun onItemChanged(item3: Item3) {

    }

    override fun initView() {
        super.initView()
        with(ViewExtensions) {
            binding().buttonMorePattern.onThrottleClick {
                onMoreImageViewClick()
            }
        }
    }

    override fun unbindView() {
        super.unbindView()
    }

    override fun bindItem(item3: Item3) {
        super.bindItem(item3)
        onItemChanged(item3)
        detailShown = DataManager.isPatternDetailShown()
        // Applies the same view changes as updateDetail(detailShown).
        if (detailShown) {
            binding().buttonMorePattern.isSelected = true
            binding().textMorePattern.text = ""
            binding().layoutDetailPattern.root.visibility = View.VISIBLE
        } else {
            binding().buttonMorePattern.isSelected = false
            binding().textMorePattern.setText(R.string.text_button_more_detail)
            binding().layoutDetailPattern.root.visibility = View.GONE
        }
        // post defers the container update until after the view changes above are queued, so the
        // container can read the pattern view's new size.
        binding().layoutMainPattern.post { mBaseFragment.mContainer.updateLayout() }
    }
}
