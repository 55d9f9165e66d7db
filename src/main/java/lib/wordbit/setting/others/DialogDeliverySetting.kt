/*
 * A DialogFragment with one switch for deliveries. The switch saves at once, writing
 * SharedPreferenceManager under the key PreferenceUtils reads. Done runs the listener and then
 * dismisses.
 */
package lib.wordbit.setting.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R

/**
 * The delivery settings opened from the delivery screens: whether deliveries come at all and whether
 * the review sound plays. Closing with Done runs the listener so the screen can show the new settings.
 */
class DialogDeliverySetting : DialogFragment() {
    /**
     * The listener is not kept in arguments, so a recreated dialog has none and Done then only
     * dismisses.
     */
    private var settingDoneListener: (() -> Unit)? = null

    fun setSettingDoneListener(listener: () -> Unit) {
        settingDoneListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_delivery_setting, container, false)
        val deliveryOn = root.findViewById<CompoundButton>(R.id.check_delivery_on)!!
        // The stored flag means disabled; the default false shows deliveries as on when the flag
        // was never set.
        deliveryOn.isChecked = !SharedPreferenceManager.getBoolean(KEY_DELIVERY_DISABLED, false)
        // Each toggle is saved right away, so closing the dialog any other way keeps the change.
        deliveryOn.setOnCheckedChangeListener { _, checked ->
            SharedPreferenceManager.putBoolean(KEY_DELIVERY_DISABLED, !checked)
        }
        root.findViewById<View>(R.id.btn_setting_done)!!.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still attached.
            settingDoneListener?.invoke()
            dismiss()
        }
        return root
    }

    companion object {
        // The key PreferenceUtils.isDeliveryDisabled reads.
        private const val KEY_DELIVERY_DISABLED = "delivery_disabled"
    }
}
