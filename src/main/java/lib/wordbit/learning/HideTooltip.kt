/*
 * Hides the tooltip when the binding exists, catching any exception.
 */
package lib.wordbit.learning

import android.view.View

internal suspend fun LearnFragment.hideTooltip() = runCatching {
    _binding?.tooltip?.visibility = View.GONE
}
