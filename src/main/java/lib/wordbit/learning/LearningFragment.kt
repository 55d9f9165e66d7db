/*
 * The binding is inflated in onCreateView. Once the view exists, the item controller moves to the
 * current item, and each updateContent is followed by a relayout through the container.
 */
package lib.wordbit.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lib.wordbit.BaseItemController
import lib.wordbit.ItemFragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.FragmentLearningBinding

/**
 * The older learning screen: the word, word-image and pattern subs in one content layout. Its
 * item controller shows the items; the container lays the content out again.
 */
open class LearningFragment : ItemFragment(), LearningFragmentPresenter.View {

    lateinit var binding: FragmentLearningBinding

    /**
     * Created with the fragment itself, so the container is bound from construction on.
     */
    val mContainer: Container = Container().also { it.setFragment(this) }

    /**
     * Returns the inherited mItemController on every read.
     */
    val mItemContoller: BaseItemController get() = mItemController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The move with CURRENT happens only after the view and binding exist.
        mItemController.moveItem(BaseItemController.Move.CURRENT)
    }

    override fun updateContent(item: Item3?) {
        super.updateContent(item)
        // The relayout comes after super, so it works on the new content.
        mContainer.updateLayout()
    }

    fun subscribeCategory(move: BaseItemController.Move) {
        mItemController.moveInCategory(move)
    }
}
