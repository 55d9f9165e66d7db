package lib.page.core.util

import android.app.Dialog
import android.content.Context

/** The base of the app's plain dialogs. */
open class BaseCoreDialog : Dialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)
}
