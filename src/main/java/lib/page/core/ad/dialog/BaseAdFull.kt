/*
 * Full-screen network base whose load at once calls the dialog's onLoadFail with the model.
 * isLoaded is always false, and attachTo and destroy do nothing, so each network step fails
 * synchronously inside load.
 */
package lib.page.core.ad.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * Ad-network stand-in, the base of every full-screen network module: the ad networks are not
 * part of this build and none ever fills. load() reports the failure to the dialog at once, so its
 * waterfall moves on to the next network and ends as the dialog says when none is left.
 */
open class BaseAdFull(val context: Context, val dialog: AdFullDialog) {

    fun load(model: FirebaseOpenAdConfig.KeysetModel) {
        dialog.onLoadFail(model)
    }

    fun isLoaded(): Boolean = false

    fun destroy() {}

    fun attachTo(container: ViewGroup, activity: FragmentActivity?) {}
}
