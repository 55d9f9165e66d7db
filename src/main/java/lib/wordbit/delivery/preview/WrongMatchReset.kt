package lib.wordbit.delivery.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.wordbit.R

/**
 * After a wrong pair, waits 300 ms, then re-enables all buttons and restores colors only on items
 * not yet solved.
 */
suspend fun PreviewMatchingActivity.resetWrongMatch() {

    delay(300) // 잠시 대기후 보랏빛 초기화
    // View changes must happen on the main thread; the delay above runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {

        // 클릭할 수있도록
        for (itemMatchingGameBinding in inflateviewList) {
            // Solved items become clickable again too; only their colors are left untouched below.
            itemMatchingGameBinding.btnMatchContent.isClickable = true
            itemMatchingGameBinding.btnMatchMean.isClickable = true
        }

        for (index in inflateviewList.indices) {
            // 해당 index가 카테고리배열 즉 골라졌던 아이템 위치인지 확인
            if (viewModel.solvedIndexList.indexOf(index) == -1) {

                val itemMatchingGameBinding = inflateviewList[index]
                itemMatchingGameBinding.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz) //맨처음 보라색으로 초기화
                itemMatchingGameBinding.textMatchContent.setTextColor(resources.getColor(R.color.match_content_color, null)) //맨처음 보라색으로 초기화
            }
        }

        // The meaning column is checked against its own solved list, separate from the content
        // column.
        for (index in inflateviewList.indices) {

            if (viewModel.solvedMeanIndexList.indexOf(index) == -1) { // 카테고리배열 즉 골라졌던 아이템의 위치인지 확인


                val itemMatchingGameBinding = inflateviewList[index]
                itemMatchingGameBinding.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz) //맨처음 보라색으로 초기화
                itemMatchingGameBinding.textMatchMean.setTextColor(
                    resources.getColor(
                        R.color.white,
                        null
                    )
                )

            }

        }
    }
    // 선택되었던 변수들 초기화
    viewModel.resetSelectVariable()

}
