package lib.page.core.gallery

import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.MediaStore
import androidx.paging.PagingData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import lib.page.core.R

/** The device's images, read from MediaStore, newest first. */
class GalleryRepositoryWrapper(private val context: Context) {

    private val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /** Every image as the first album, then one album per MediaStore bucket; none without images. */
    fun loadAlbums(): List<AlbumItem> {
        val buckets = LinkedHashMap<Long, AlbumItem>()
        var newest: String? = null
        var total = 0
        context.contentResolver.query(
            imagesUri,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0)).toString()
                val bucketId = cursor.getLong(1)
                if (newest == null) newest = uri
                total++
                val album = buckets[bucketId]
                buckets[bucketId] = album?.copy(count = album.count + 1)
                    ?: AlbumItem(bucketId, cursor.getString(2).orEmpty(), uri, 1)
            }
        }
        val all = newest ?: return emptyList()
        return listOf(AlbumItem(ALL_ALBUM_ID, context.getString(R.string.gallery_all_images), all, total)) + buckets.values
    }

    /**
     * The camera tile ([CAMERA_KEY]) and the images of the album (every image when null), as
     * content URIs; loaded again whenever MediaStore's images change (observed on [handler]).
     */
    fun pagedImages(albumId: Long?, handler: Handler): Flow<PagingData<String>> = callbackFlow {
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                trySend(images(albumId))
            }
        }
        send(images(albumId))
        context.contentResolver.registerContentObserver(imagesUri, true, observer)
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }.map { PagingData.from(listOf(CAMERA_KEY) + it) }

    private fun images(albumId: Long?): List<String> {
        val selection = albumId?.let { "${MediaStore.Images.Media.BUCKET_ID} = ?" }
        val args = albumId?.let { arrayOf(it.toString()) }
        val keys = ArrayList<String>()
        context.contentResolver.query(
            imagesUri, arrayOf(MediaStore.Images.Media._ID), selection, args, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) keys += ContentUris.withAppendedId(imagesUri, cursor.getLong(0)).toString()
        }
        return keys
    }

    companion object {
        const val ALL_ALBUM_ID = 0L
        const val CAMERA_KEY = "camera"
    }
}
