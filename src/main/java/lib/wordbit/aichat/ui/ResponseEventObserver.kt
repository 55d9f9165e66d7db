/*
 * Maps each view-model event to visibility and animation changes on the response fragment's
 * binding. This moves the screen through its loading, result and end states, and it also shows the
 * guide and picks the animal animation.
 */
package lib.wordbit.aichat.ui

import android.view.View
import lib.wordbit.R

class ResponseEventObserver(private val fragment: ResponseGptFragment) {
    suspend operator fun invoke(event: ResponseGptViewModel.Event) {
        when (event) {
            is ResponseGptViewModel.Event.Loading -> {
                fragment.binding.lottieLoading.playAnimation()
                fragment.binding.lottieLoading.visibility = View.VISIBLE
                fragment.binding.groupEnd.visibility = View.GONE
                fragment.binding.fieldContinue.visibility = View.GONE
                // Loading clears the previous answer text and hides the end controls, so a new
                // response starts from an empty screen.
                fragment.binding.txtMain.text = ""
            }
            ResponseGptViewModel.Event.Success -> {
                fragment.binding.lottieLoading.cancelAnimation()
                fragment.binding.lottieLoading.visibility = View.GONE
            }
            ResponseGptViewModel.Event.End -> {
                fragment.binding.groupEnd.visibility = View.VISIBLE
                // The continue field reads canShowContinue at the moment End arrives; later
                // changes to that value are not applied here.
                fragment.binding.fieldContinue.visibility = if (fragment.viewModel.canShowContinue.value) View.VISIBLE else View.GONE
            }
            ResponseGptViewModel.Event.ShowToolTip -> fragment.showAIGuide()
            is ResponseGptViewModel.Event.ShowAnimalLottie -> {
                // Only idx 1 picks the second animal animation; every other index, including 0 or
                // negative values, falls back to the first.
                if (event.idx == 1) fragment.setAnimalLottie(R.raw.lottie_ai_animal_2)
                else fragment.setAnimalLottie(R.raw.lottie_ai_animal_1)
            }
        }
    }
}
