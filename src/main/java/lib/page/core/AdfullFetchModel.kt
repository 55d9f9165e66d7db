/*
 * Mutable state with no logic; callers set the action, flag and dialog themselves.
 */
package lib.page.core

import lib.page.core.ad.dialog.AdFullDialog

/** The full-screen ad of one action: whether its config is being fetched, and its loaded dialog. */
class AdfullFetchModel {
    var action: String = ""
    var isFetching: Boolean = false
    var dialog: AdFullDialog? = null
}
