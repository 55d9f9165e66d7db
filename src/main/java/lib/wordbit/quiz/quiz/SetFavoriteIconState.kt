/*
 * Shows the favorite icon only when state is false, then applies selected.
 */
package lib.wordbit.quiz.quiz

internal fun Container.setFavoriteIconState(state : Boolean, selected: Boolean) {
    setFavoriteVisible(!state)
    setFavoriteSelected(selected)
}
