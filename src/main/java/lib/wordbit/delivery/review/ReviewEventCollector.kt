package lib.wordbit.delivery.review

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.delivery.review.viewmodel.ReviewViewModel

/**
 * ViewModel의 이벤트를 수집하고 처리하는 함수
 *
 * 입력: ReviewViewModel.Event
 * 출력: 없음 (부수 효과만 발생: handleEvent 호출)
 */
internal class ReviewEventCollector(
    private val activity: ReviewActivity
) : FlowCollector<ReviewViewModel.Event> {
    /**
     * Events reach the activity one at a time, in emission order; the collector keeps no state.
     */
    override suspend fun emit(value: ReviewViewModel.Event) {
        activity.handleEvent(value)
    }
}
