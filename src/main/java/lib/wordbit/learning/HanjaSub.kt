/*
 * Holds one LearningFragment reference, which stays null until bindFragment is called and is
 * replaced by each later call.
 */
package lib.wordbit.learning

/**
 * A content sub of LearningFragment, bound to its fragment by LearningModule.
 */
class HanjaSub {
    private var fragment: LearningFragment? = null

    fun bindFragment(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
