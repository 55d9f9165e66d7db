package lib.page.core.ad.dialog.nativefull

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull

/** Ad-network stand-in for the NativeYandexFull native module: no fill (see BaseAdFull). */
class NativeYandexFull(context: Context, dialog: AdFullDialog) : BaseAdFull(context, dialog)
