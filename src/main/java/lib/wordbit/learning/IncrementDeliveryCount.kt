package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

private suspend fun incrementDeliveryCount() = runCatching {
    // A missing key reads as 0, so the first call stores 1.
    val count = SharedPreferenceManager.getInt(DeliveryOthersActivity.keyCreateCountForCommonMistakes, 0)
    SharedPreferenceManager.putInt(DeliveryOthersActivity.keyCreateCountForCommonMistakes, count + 1)
}
