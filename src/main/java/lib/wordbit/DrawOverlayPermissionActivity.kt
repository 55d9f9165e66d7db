/*
 * Opens the overlay settings page for this package and checks the permission again whenever the
 * screen comes back to the front.
 */
package lib.wordbit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks for the draw-over-other-apps permission: its button opens the system setting. Back from it
 * with the permission given, the screen closes with RESULT_OK and the caller's "request_code".
 */
class DrawOverlayPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw_overlay_permission)
        // The !! throws at start if the layout has no view with this id.
        findViewById<View>(R.id.btn_overlay_allow)!!.setOnClickListener {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    /**
     * onResume also runs on first start, so a caller that already holds the permission gets
     * RESULT_OK at once, before the button is used.
     */
    override fun onResume() {
        super.onResume()
        if (Settings.canDrawOverlays(this)) {
            // -1 is passed back when the caller sent no request_code.
            setResult(Activity.RESULT_OK, Intent().putExtra("request_code", intent.getIntExtra("request_code", -1)))
            finish()
        }
    }
}
