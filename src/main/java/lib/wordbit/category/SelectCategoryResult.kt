/*
 * Two shapes of result, both Parcelable through @Parcelize so they fit in an Intent: Study carries
 * ordered category ids, LearnLevel one level number.
 */
package lib.wordbit.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What SelectCategoryActivity returns under the extra "result": categories to study (the first
 * one leads; showGuide when it has items) or a learn level.
 */
sealed class SelectCategoryResult : Parcelable {
    @Parcelize
    data class Study(val categoryIds: List<Int>, val showGuide: Boolean) : SelectCategoryResult()

    @Parcelize
    data class LearnLevel(val level: Int) : SelectCategoryResult()
}
