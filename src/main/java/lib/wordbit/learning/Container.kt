/*
 * Holds one fragment and asks its root view for a new layout pass.
 */
package lib.wordbit.learning

/**
 * Lays out LearningFragment's content again once an item or a sub's detail changed.
 */
class Container {
    private var fragment: LearningFragment? = null

    fun setFragment(fragment: LearningFragment) {
        this.fragment = fragment
    }

    fun updateLayout() {
        val fragment = fragment ?: return
        // view is null before onCreateView, where the lateinit binding is first set, so checking
        // it first keeps binding from being read unset.
        if (fragment.view != null) {
            fragment.binding.root.requestLayout()
        }
    }
}
