package lib.page.core.gallery

/** An album of the gallery: a MediaStore bucket, or every image (id [GalleryRepositoryWrapper.ALL_ALBUM_ID]). */
data class AlbumItem(
    val id: Long,
    val name: String,
    /** The newest image of the album (its content URI). */
    val thumbnail: String,
    val count: Int,
)
