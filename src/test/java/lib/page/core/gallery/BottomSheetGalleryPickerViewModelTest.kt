/*
 * Exercises BottomSheetGalleryPickerViewModel against a MediaStore image provider backed by an
 * in-memory SQLite table. The first test seeds three images in two buckets. It collects side
 * effects and paged tiles on the main dispatcher, idling the main looper until tiles arrive. It
 * then checks the album counts and binds and clicks the first two adapter positions. The second
 * test builds the view model through a ViewModelStore and checks that clearing the store stops the
 * thread behind the state's handler.
 */
package lib.page.core.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel.SideEffect
import lib.page.core.util.GalleryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetGalleryPickerViewModelTest {

    /** MediaStore's images, in a table of this test. */
    class MediaProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance
         * starts with an empty images table.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)")
        }

        override fun onCreate() = true
        /**
         * The uri is ignored. Every query goes to the one table, with the caller's projection,
         * selection and sort order passed straight through.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sortOrder)
        /**
         * Returns the given uri with the new row id appended. Inserting _id 2 into the external
         * images uri yields that uri followed by "/2".
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? =
            Uri.withAppendedPath(uri, db.insert("images", null, values).toString())
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun thePickerOpensLoadsTheAlbumsAndPostsTheTappedTiles() {
        val app = RuntimeEnvironment.getApplication()
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // Each triple is id, bucket_id and date_added. Bucket 10 has two images and bucket 20 has
        // one. Image 2 is the newest, with date_added 300.
        listOf(Triple(1L, 10L, 100L), Triple(2L, 10L, 300L), Triple(3L, 20L, 200L)).forEach { (id, bucket, added) ->
            media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", id); put("bucket_id", bucket); put("bucket_display_name", "album$bucket"); put("date_added", added)
            })
        }
        val viewModel = BottomSheetGalleryPickerViewModel(GalleryRepositoryWrapper(app), LifecycleCameraController(app), HasCameraPermission(app))
        val effects = mutableListOf<SideEffect>()
        var tiles: PagingData<GalleryItem>? = null
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.container.sideEffectFlow.collect { effects += it } }
        scope.launch { viewModel.pagedGalleryItems.collect { tiles = it } }
        // Paging work finishes off the main thread, so the loop sleeps and idles the main looper
        // for up to five seconds until the first PagingData arrives.
        val deadline = System.currentTimeMillis() + 5000
        while (tiles == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val albums = viewModel.container.stateFlow.value.albums
        // The first album, id 0, counts all three images. The others count their own bucket: 10
        // has 2 and 20 has 1.
        assertEquals(listOf(0L to 3, 10L to 2, 20L to 1), albums.map { it.id to it.count })

        runBlocking { viewModel.adapter.submitData(tiles!!) }
        val parent = FrameLayout(app)
        // The adapter is not attached to a RecyclerView here. Positions 0 and 1 are therefore
        // created and bound by hand before each click.
        for (position in 0..1) {
            val holder = viewModel.adapter.createViewHolder(parent, viewModel.adapter.getItemViewType(position))
            viewModel.adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
        }
        // Idling lets the click effects reach the collector before the scope is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        val newest = GalleryItem.Image("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/2", false)
        // Open is expected before any click. The tile at position 0 gives LaunchCamera, and the
        // tile at position 1 selects image 2, the newest by date_added 300.
        assertEquals(listOf(SideEffect.Open, SideEffect.LaunchCamera, SideEffect.SelectImage(newest)), effects)
    }

    @Test
    fun closingThePickerEndsItsObserverThread() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, viewModelFactory {
            initializer { BottomSheetGalleryPickerViewModel(GalleryRepositoryWrapper(app), LifecycleCameraController(app), HasCameraPermission(app)) }
        })[BottomSheetGalleryPickerViewModel::class.java]
        // The state carries a Handler. Its looper's thread is the one that must end when the view
        // model is cleared.
        val thread = viewModel.container.stateFlow.value.handler.looper.thread

        // Clearing the store calls onCleared on the view model, which is expected to quit that
        // looper. The join then returns within its five-second limit.
        store.clear()
        thread.join(5000)

        assertFalse(thread.isAlive)
    }
}
