package lib.page.core.ad.dialog.banner

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull

/** Ad-network stand-in for the MobileFuseMrecFull banner module: no fill (see BaseAdFull). */
class MobileFuseMrecFull(context: Context, dialog: AdFullDialog) : BaseAdFull(context, dialog)
