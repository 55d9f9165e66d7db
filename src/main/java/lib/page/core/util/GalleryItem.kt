/*
 * Gallery tiles compare by all their fields, so a change of selected or hasPermission makes a
 * tile's content differ.
 */
package lib.page.core.util

import androidx.camera.view.LifecycleCameraController

/** A tile of the gallery picker: the camera, or an image (its content URI as key). */
sealed class GalleryItem {
    data class Image(val key: String, val selected: Boolean) : GalleryItem()

    data class Camera(val hasPermission: Boolean, val controller: LifecycleCameraController) : GalleryItem()
}
