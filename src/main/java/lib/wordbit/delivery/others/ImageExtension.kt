/*
 * Turns a bitmap into a PNG in one of two ways. It either inserts it into MediaStore's external
 * images, or writes it to an images folder under the cache and sends its FileProvider URI through
 * an ACTION_SEND chooser. Both functions take a View only for its context. File names come from
 * the current time in milliseconds.
 */
package lib.wordbit.delivery.others

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import lib.wordbit.R

/** A captured screen as an image: saved to the gallery, or shared through the share sheet. */
object ImageExtension {

    /** Saves the bitmap as a PNG in the gallery's pictures and tells the user. */
    fun saveImage(view: View, bitmap: Bitmap) {
        val context = view.context
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName())
            put(MediaStore.Images.Media.MIME_TYPE, MIME_PNG)
            // RELATIVE_PATH exists only from Android Q. On older versions the media store chooses
            // the folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        // A null URI from the insert ends the call with nothing written and no toast.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even when
        // compress throws.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // post runs the toast on the view's UI thread, whatever thread this is called from.
        view.post { Toast.makeText(context, R.string.txt_image_saved, Toast.LENGTH_SHORT).show() }
    }

    /** Writes the bitmap as a PNG to the cache and offers it to the apps that take an image (ACTION_SEND). */
    fun shareImage(view: View, bitmap: Bitmap) {
        val context = view.context
        val file = File(File(context.cacheDir, "images").apply { mkdirs() }, fileName())
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A FileProvider must be declared with the authority packageName plus .fileprovider, with
        // the cache images folder among its paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType(MIME_PNG)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, null)
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    private const val MIME_PNG = "image/png"

    private fun fileName() = "image_${System.currentTimeMillis()}.png"
}
