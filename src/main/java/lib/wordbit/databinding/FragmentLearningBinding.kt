/*
 * Builds a three-level chain of bindings for fragment_learning. The outer bind finds
 * container_learning_content and hands it to LayoutLearningContentBinding.bind, which finds
 * layout_content and field_learnlevel_buttons and binds each of them in turn. Every constructor is
 * private, so an object exists only after every binding below it has been built. Lookups go
 * through the file-private required helper, which uses findViewById, so an id may match the view
 * itself as well as its descendants; the helper throws NullPointerException naming the missing id.
 */
package lib.wordbit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import lib.wordbit.R

/**
 * View binding of R.layout.fragment_learning (LearningFragment): the learning content with the
 * word, word-image and pattern containers and the learn-level buttons.
 */
class FragmentLearningBinding private constructor(
    private val rootView: FrameLayout,
    val containerLearningContent: LayoutLearningContentBinding
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLearningBinding {
            val root = inflater.inflate(R.layout.fragment_learning, parent, false)
            // parent?.addView skips the attach when parent is null, so attachToParent true with no
            // parent gives an unattached root instead of an exception, unlike the Java bindings
            // here.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast needs the fragment_learning root to be a FrameLayout; any other root class
         * throws ClassCastException before the nested lookups run.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentLearningBinding = FragmentLearningBinding(
            rootView as FrameLayout,
            LayoutLearningContentBinding.bind(rootView.required<View>(R.id.container_learning_content))
        )
    }
}

/** View binding of R.layout.layout_learning_content. */
class LayoutLearningContentBinding private constructor(
    private val rootView: LinearLayout,
    val layoutContent: LayoutLearningContentMainBinding,
    val fieldLearnlevelButtons: LayoutLearnlevelButtonsBinding
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Binds layout_content before field_learnlevel_buttons, so when both are absent the error
         * names layout_content.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutLearningContentBinding = LayoutLearningContentBinding(
            rootView as LinearLayout,
            LayoutLearningContentMainBinding.bind(rootView.required<View>(R.id.layout_content)),
            LayoutLearnlevelButtonsBinding.bind(rootView.required<View>(R.id.field_learnlevel_buttons))
        )
    }
}

/** View binding of R.layout.layout_learning_content_main. */
class LayoutLearningContentMainBinding private constructor(
    private val rootView: FrameLayout,
    val containerWord: FrameLayout,
    val containerWordImage: FrameLayout,
    val containerPattern: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): LayoutLearningContentMainBinding = LayoutLearningContentMainBinding(
            rootView as FrameLayout,
            rootView.required<FrameLayout>(R.id.container_word),
            rootView.required<FrameLayout>(R.id.container_word_image),
            rootView.required<FrameLayout>(R.id.container_pattern)
        )
    }
}

/** The view with this id under the root; throws like generated bindings when it is missing. */
private fun <T : View> View.required(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
