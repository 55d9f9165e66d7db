/*
 * A horizontal bar built in code: a previous button, a slider taking the remaining width, and a
 * next button. The buttons call moveItem on the item controller set later, and the slider reports
 * start, finish or cancel to the slide listener. Both targets are optional, so taps and slides
 * before the setters are called do nothing.
 */
package lib.wordbit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import lib.page.core.ui.slidetounlock.ISimpleSlideListener

/**
 * The bar under the learning screen: previous / next buttons that move the item controller, and a
 * slider to unlock that reports its gesture to the slide listener.
 */
class BottomNavigator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var itemController: BaseItemController? = null
    private var sliderListener: ISimpleSlideListener? = null

    private val prevButton = Button(context).apply { text = "<" }
    private val nextButton = Button(context).apply { text = ">" }
    /**
     * 0 to 100: only a release at 100 counts as finished.
     */
    private val slider = SeekBar(context).apply { max = 100 }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(prevButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the slider all space the two buttons leave.
        addView(slider, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(nextButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        prevButton.setOnClickListener { itemController?.moveItem(BaseItemController.Move.PRE) }
        nextButton.setOnClickListener { itemController?.moveItem(BaseItemController.Move.NEXT) }
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress while dragging is ignored; only the start and the release are reported.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                sliderListener?.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_START)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only a full slide finishes: released at 97 of 100 the slide is reported as
                // cancelled.
                val finished = seekBar.progress >= seekBar.max
                // The slider snaps back to 0 before the listener runs, so it always starts a new
                // slide from the left.
                seekBar.progress = 0
                sliderListener?.onSlideChange(
                    if (finished) ISimpleSlideListener.SLIDE_STATE.STATE_FINISH
                    else ISimpleSlideListener.SLIDE_STATE.STATE_CANCEL
                )
            }
        })
    }

    fun setItemController(controller: BaseItemController) {
        itemController = controller
    }

    fun setSliderListener(listener: ISimpleSlideListener) {
        sliderListener = listener
    }

    /** true: the bar sits on the cover sheet; false: on the learning background. */
    fun setNavTheme(onCover: Boolean) {
        // Only the button text colours change; the slider keeps its default look.
        val color = if (onCover) ThemeManager.getSubTextColor() else ThemeManager.getTextColor()
        prevButton.setTextColor(color)
        nextButton.setTextColor(color)
    }

    fun setPrevNextEnable(enable: Boolean) {
        prevButton.isEnabled = enable
        nextButton.isEnabled = enable
    }
}
