/*
 * Waits two seconds, then on the main thread deselects the delivery text and hides the hint
 * dialog; cancelling the caller during the wait leaves both as they were.
 */
package lib.wordbit.delivery.preview

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PreviewMatchingActivity.hideHintDialog() {
    delay(2000)

    withContext(Dispatchers.Main) {
        binding.textDelivery.isSelected = false
        binding.layoutHintDialog.visibility = View.GONE
    }
}
