package lib.wordbit.delivery.others

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View

/** Saves a captured screen image to the gallery, or shares it. */
object ImageExtension {

    /** Stores the image as a PNG in the gallery; its address, or null when it could not be stored. */
    fun saveImage(view: View, bitmap: Bitmap): Uri? {
        val resolver = view.context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return null
        return uri
    }

    /** Stores the image, then offers it to the apps that take an image to send. */
    fun shareImage(view: View, bitmap: Bitmap) {
        val uri = saveImage(view, bitmap) ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        view.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
