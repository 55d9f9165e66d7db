/*
 * Holds header helpers for the quiz container. The favourite lookup runs on the caller's
 * dispatcher, and only the view update is moved to the main thread.
 */
package lib.wordbit.quiz.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.AppManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems

/** Reads the item's favourite state, then shows it on the header icon (hidden for the ignored item). */
suspend fun updateFavoriteIconAsync(item: Item3, container: Container) {
    val isIgnored = item.id == AppManager.constants.ignoredItemId
    val isFavorite = EditedDataManager.isContained(EditedItems.Level.favorite, item.id)
    // Only this step switches to Main, because views must be touched on the main thread while the
    // lookups need not be.
    withContext(Dispatchers.Main) {
        container.setFavoriteIconState(isIgnored, isFavorite)
    }
}

/** Shows the Google backup reminder; called on the main thread. */
fun showBackupRemindOnMain(container: Container) {
    container.showGoogleBackupRemind()
}
