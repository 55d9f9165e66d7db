/*
 * Reacts to the end of the correct-match animation by launching on the activity's lifecycle scope
 * on the main thread. It shows the my-list button again when the activity's flag allows, hides the
 * content animation view, then opens ContentPopupActivity for the matched word through the
 * activity's result launcher. The word is looked up by the event's index in the activity's
 * inflateviewList, so that list and the event must refer to the same rows.
 */
package lib.wordbit.delivery.preview

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.editedlist.ContentPopupActivity

class CorrectAnimationListener(
    private val activity: PreviewMatchingActivity,
    private val binding: ItemMatchingGameBinding,
    private val event: PreviewViewModel.Event
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch(Dispatchers.Main) {

            if( activity.isUserOnVisibleMylistBtn ) {
                binding.layoutMylistBtnMother.visibility = View.VISIBLE
            }

            binding.lottieMatchContent.visibility = View.GONE

            // The cast throws ClassCastException unless this listener was built with a
            // CorrectEvent; only the end callback reads it.
            val wordIndex = (event as PreviewViewModel.Event.CorrectEvent).index

            // 정답단어의 주제팝업 보여주기
            val id = activity.inflateviewList[wordIndex].textMatchContent.tag as Int

            val bundle = Bundle()

            // The content text's tag must hold an Int item id, because it keys both the popup
            // extras and the item looked up for the logged event.
            bundle.putInt("item_id", id)
            bundle.putInt("icon", R.drawable.menu_bookmark_icon)
            bundle.putString("stage", "preview_game_correct")
            bundle.putString("extra_text", binding.textMatchContentCategory.text.toString())

            DataManager.logEvent(
                "preview_game_correct",
                "popup",
                WordBitItemManger.findItem(id)
            )

            val intent = Intent(activity, ContentPopupActivity::class.java)
            intent.putExtras(bundle)

            activity.activityResultForCorrect.launch(intent)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
