package lib.wordbit

import lib.page.core.BaseActivity2

/**
 * Base of the screens that can also show over the lock screen: MainActivity and the delivery screens.
 */
open class LockScreenActivity2 : BaseActivity2()
