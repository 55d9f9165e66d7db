/*
 * Pops the back stack when it holds more than one entry, and otherwise finishes the host activity.
 */
package lib.wordbit.aichat.ui

/**
 * 화면을 닫습니다.
 */
internal fun ResponseGptFragment.popBackOrFinish() {
    val fragmentManager = parentFragmentManager

    if (fragmentManager.backStackEntryCount > 1) {
        fragmentManager.popBackStack()
    } else {
        requireActivity().finish()
    }
}
