/*
 * Backs a bottom-sheet gallery picker with an Orbit container whose state holds the albums, the
 * chosen album, the media access scope and a content-observer handler. UI calls either reduce that
 * state or post side effects that the screen acts on. pagedGalleryItems re-queries the repository
 * on each new state, maps keys to camera or image items and caches the result in viewModelScope.
 * The adapter's click callbacks feed back into the container as side effects, and onCleared quits
 * the handler's looper.
 */
package lib.page.core.gallery

import android.os.Handler
import android.os.HandlerThread
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import lib.page.core.util.GalleryItem
import lib.page.core.util.GalleryItemPagingDataAdapter
import lib.page.core.util.MediaAccessScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class BottomSheetGalleryPickerViewModel(
    private val galleryRepositoryWrapper: GalleryRepositoryWrapper,
    lifecycleCameraController: LifecycleCameraController,
    hasCameraPermission: HasCameraPermission,
) : ViewModel(), ContainerHost<BottomSheetGalleryPickerViewModel.State, BottomSheetGalleryPickerViewModel.SideEffect> {

    /**
     * Only the default State() builds a handler. copy() keeps the same one, so every later state
     * shares the thread started here, until onCleared quits it.
     */
    data class State(
        val handler: Handler = Handler(HandlerThread("contentObserver").apply {
            /**
             * The thread must be started before its looper is read, or no looper exists yet to
             * build the Handler on.
             */
            isDaemon = true
            start()
        }.looper),
        val albums: List<AlbumItem> = emptyList(),
        val selectedAlbum: AlbumItem? = null,
        val mediaAccessScope: MediaAccessScope = MediaAccessScope.Denied
    )

    sealed class SideEffect {
        data class SelectImage(val image: GalleryItem.Image) : SideEffect()
        object LaunchCamera : SideEffect()
        object Open : SideEffect()
        object ExpandImage : SideEffect()
        object LoadMoreOrAllowAll : SideEffect()
    }

    /**
     * The start block posts Open and then loads albums; runCatching swallows a failing loadAlbums,
     * so albums stay empty.
     */
    override val container: Container<State, SideEffect> = container<State, SideEffect>(State()) {
        intent {
            runCatching {
                postSideEffect(SideEffect.Open)
            }
        }
        intent {
            runCatching {
                reduce {
                    state.copy(albums = galleryRepositoryWrapper.loadAlbums())
                }
            }
        }
    }

    /**
     * Every distinct state restarts paging: flatMapLatest cancels the previous query when, say,
     * the album or access scope changes. Errors end the flow silently, and the upstream runs on
     * IO.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagedGalleryItems: Flow<PagingData<GalleryItem>> = container.stateFlow
        .flatMapLatest { state ->
            galleryRepositoryWrapper.pagedImages(
                // an album id of 0 means no album filter
                state.selectedAlbum?.id?.takeIf { it != 0L },
                state.handler,
            ).map { it.map { item ->
                // the "camera" key becomes the camera tile, every other key an image
                if (item == "camera") {
                    // Permission is read when a page is mapped, so a grant only shows after paging
                    // reloads.
                    GalleryItem.Camera(hasCameraPermission.hasPermission(), lifecycleCameraController)
                } else {
                    GalleryItem.Image(item, false)
                }
            } }
        }
        .catch { }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * Each click starts an intent rather than acting directly, so the screen handles camera launch
     * and selection through side effects.
     */
    val adapter = GalleryItemPagingDataAdapter(
        { intent { runCatching { postSideEffect(SideEffect.LaunchCamera) } } },
        { intent { runCatching { postSideEffect(SideEffect.SelectImage(it)) } } },
    )

    /**
     * Passing null or an album with id 0 both show all images.
     */
    fun onAlbumSelected(albumItem: AlbumItem?) {
        intent {
            runCatching {
                reduce { state.copy(selectedAlbum = albumItem) }
            }
        }
    }

    fun onClickMoreImages() {
        intent {
            runCatching {
                postSideEffect(SideEffect.LoadMoreOrAllowAll)
            }
        }
    }

    fun onRefreshAlbums() {
        intent {
            runCatching {
                reduce {
                    state.copy(albums = galleryRepositoryWrapper.loadAlbums())
                }
            }
        }
    }

    /**
     * State equality skips repeats: resuming with the same scope emits no new state and does not
     * reload paging.
     */
    fun onResumed(mediaAccessScope: MediaAccessScope) {
        intent {
            runCatching {
                reduce {
                    state.copy(
                        mediaAccessScope = mediaAccessScope
                    )
                }
            }
        }
    }

    override fun onCleared() {
        // Every state copy shares this one handler, so quitting it stops the thread for good.
        container.stateFlow.value.handler.looper.quitSafely()
    }
}
