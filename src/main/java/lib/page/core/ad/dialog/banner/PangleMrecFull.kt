package lib.page.core.ad.dialog.banner

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull

/** Ad-network stand-in for the PangleMrecFull banner module: no fill (see BaseAdFull). */
class PangleMrecFull(context: Context, dialog: AdFullDialog) : BaseAdFull(context, dialog)
