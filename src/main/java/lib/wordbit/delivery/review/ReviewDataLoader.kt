/*
 * Logs, then calls loadData only while the review list is visible and still has no adapter.
 */
package lib.wordbit.delivery.review

import android.view.View
import lib.page.core.util.CLog

internal suspend fun ReviewActivity.reviewDataLoader(){
    CLog.w("[uit] load Data")

    if (binding.recyclerView.visibility == View.VISIBLE &&
        binding.recyclerView.adapter == null) {
        loadData()
    }
}
