/*
 * Logs Firebase Analytics events through a static helper, adding the running application's package
 * name under the PACKAGE key to every event.
 */
package lib.wordbit.events

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import lib.page.core.BaseApplication2

class EventLogger {
    companion object {
        // Logs an analytics event tagged with the app's package name.
        fun logEvent(context: Context, id: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // The package name comes from the BaseApplication2 instance rather than from the
            // passed context.
            bundle.putString("PACKAGE", BaseApplication2.getInstance().packageName)
            firebaseAnalytics.logEvent(id, bundle)
        }
    }
}
