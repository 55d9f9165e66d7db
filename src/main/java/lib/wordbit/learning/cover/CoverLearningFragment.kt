/*
 * Adds only mCoverContainer, which returns the same Container as the inherited mContainer.
 */
package lib.wordbit.learning.cover

import lib.wordbit.learning.Container
import lib.wordbit.learning.LearningFragment

/**
 * The learning screen of the cover tab: the learning content, laid out by its cover container.
 */
class CoverLearningFragment : LearningFragment() {
    val mCoverContainer: Container get() = mContainer
}
