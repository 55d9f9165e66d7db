/*
 * Shows the location explanation dialog. A tap on the allow button runs the action from
 * setOnClickAllowBtn, if one is set, and then closes the dialog.
 */
package lib.page.core.weather

import android.content.Context
import android.os.Bundle
import android.view.View
import lib.page.core.R
import lib.page.core.util.BaseCoreDialog

/** Explains why the weather screen needs the location; its allow button runs the given action. */
class DialogLocationPermission(context: Context) : BaseCoreDialog(context) {
    /**
     * Set this before the button is tapped; only the latest action is kept, and with none the tap
     * only dismisses.
     */
    private var onClickAllowBtn: (() -> Unit)? = null

    fun setOnClickAllowBtn(action: () -> Unit) {
        onClickAllowBtn = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_location_permission)
        findViewById<View>(R.id.btn_location_allow)!!.setOnClickListener {
            onClickAllowBtn?.invoke()
            dismiss()
        }
    }
}
