package lib.wordbit.games

/** Posted on the EventBus when a game closes because there is no network. */
class NoInternetEvent
