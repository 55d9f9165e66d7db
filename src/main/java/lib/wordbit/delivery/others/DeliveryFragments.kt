/*
 * Fragments for the delivery screens. Each one inflates its own layout, finds the content and
 * meaning text views by shared ids, and fills them from DeliveryOthersViewModel whenever its
 * content LiveData changes. The view model is taken from requireActivity(), so all fragments of
 * one activity share one instance and show the same item. The talk variant also observes the step,
 * and on step one it hides one side of the item. It makes that choice again after every new item
 * and every step change.
 */
package lib.wordbit.delivery.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel

/** A delivered item in one of the delivery layouts: the item's text and its meaning, as the screen's view model has it. */
abstract class BaseDeliveryFragment(private val layoutId: Int) : Fragment() {
    /**
     * Null until onCreateView runs. A layout without the shared id leaves the field null, and the
     * safe calls below then skip the update.
     */
    protected var txtContent: TextView? = null
    protected var txtMean: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        txtContent = root.findViewById(R.id.txt_delivery_content)
        txtMean = root.findViewById(R.id.txt_delivery_mean)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed, so the
        // callback never touches views of a torn-down layout. A null item sets both texts to null.
        ViewModelProvider(requireActivity())[DeliveryOthersViewModel::class.java].content.observe(viewLifecycleOwner) { item ->
            txtContent?.text = item?.get("content")
            txtMean?.text = item?.get("mean")
            onItemShown()
        }
    }

    /**
     * Runs after each new item is put on screen. It does nothing here.
     */
    protected open fun onItemShown() {}
}

class DeliveryFunFragment : BaseDeliveryFragment(R.layout.fragment_delivery_fun)

class DeliveryPatternFragment : BaseDeliveryFragment(R.layout.fragment_delivery_pattern)

class DeliveryFourWordFragment : BaseDeliveryFragment(R.layout.fragment_delivery_four_word)

class DeliveryIdiomFragment : BaseDeliveryFragment(R.layout.fragment_delivery_idiom)

/**
 * Today Talk: step one shows one side of the talk (the stored talk position: the text, the meaning or
 * either at random), step two both.
 */
class DeliveryTalkFragment : BaseDeliveryFragment(R.layout.fragment_delivery_talk) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A step change calls for a new choice of visible side, not only a new item.
        ViewModelProvider(requireActivity())[DeliveryOthersViewModel::class.java].step.observe(viewLifecycleOwner) {
            updateDifficultyButton()
        }
    }

    override fun onItemShown() = updateDifficultyButton()

    /** Shows the sides of the talk that the position and the step call for. */
    fun updateDifficultyButton() {
        val step = ViewModelProvider(requireActivity())[DeliveryOthersViewModel::class.java].step.value
        if (step != DeliveryOthersActivity.STEP_ONE) {
            txtContent?.visibility = View.VISIBLE
            txtMean?.visibility = View.VISIBLE
            return
        }
        // The stored position defaults to the meaning side. With random, (0..1).random() picks a
        // side again on each call, so the same item can show the other side after a step change.
        val pos = SharedPreferenceManager.getInt(KEY_TALK_POS, TALK_POS_DOWN).let {
            if (it == TALK_POS_RANDOM) (TALK_POS_UP..TALK_POS_DOWN).random() else it
        }
        // INVISIBLE rather than GONE keeps the hidden side's space, so the layout does not shift
        // between steps.
        txtContent?.visibility = if (pos == TALK_POS_UP) View.VISIBLE else View.INVISIBLE
        txtMean?.visibility = if (pos == TALK_POS_DOWN) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        const val KEY_TALK_POS = "KEY_TALK_POS"
        const val TALK_POS_UP = 0
        const val TALK_POS_DOWN = 1
        const val TALK_POS_RANDOM = 2
    }
}
