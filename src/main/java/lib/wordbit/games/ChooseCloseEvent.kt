package lib.wordbit.games

/** Posted when a game goes back to the main screen: the game chooser closes too. */
class ChooseCloseEvent
