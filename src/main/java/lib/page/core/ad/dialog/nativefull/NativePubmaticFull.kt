package lib.page.core.ad.dialog.nativefull

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull

/** Ad-network stand-in for the NativePubmaticFull native module: no fill (see BaseAdFull). */
class NativePubmaticFull(context: Context, dialog: AdFullDialog) : BaseAdFull(context, dialog)
