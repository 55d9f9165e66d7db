/*
 * Adds one to the stored common-mistakes creation count, starting from 0 when unset; exceptions
 * are caught into the Result.
 */
package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

internal suspend fun incrementDeliveryCount() = runCatching {
    val count = SharedPreferenceManager.getInt(DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES, 0)
    SharedPreferenceManager.putInt(DeliveryOthersActivity.KEY_CREATE_COUNT_FOR_COMMON_MISTAKES, count + 1)
}
