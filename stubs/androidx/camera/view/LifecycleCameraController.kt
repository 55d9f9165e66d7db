// Stand-in for androidx.camera (not served by any registry): a camera controller that does nothing
// (there is no camera here).
package androidx.camera.view

import android.content.Context

/**
 * Unlike CameraX's LifecycleCameraController, this stub has no members, ignores its context and
 * extends no CameraController.
 */
class LifecycleCameraController(context: Context)
