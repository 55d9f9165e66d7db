/*
 * Feeds paged gallery tiles into a RecyclerView with two row types: a camera tile, and image tiles
 * that Glide loads from their content URI. DIFF matches images by key and any camera tile with any
 * other, so a change of selection rebinds the same row instead of replacing it. Taps go back to
 * the owner through onCamera and onSelect, and the adapter keeps no selection state of its own.
 */
package lib.page.core.util

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lib.page.core.R

/** The tiles of the gallery picker: a tap on the camera tile calls onCamera, on an image onSelect. */
class GalleryItemPagingDataAdapter(
    private val onCamera: () -> Unit,
    private val onSelect: (GalleryItem.Image) -> Unit,
) : PagingDataAdapter<GalleryItem, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is GalleryItem.Camera) TYPE_CAMERA else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_CAMERA) {
            CameraHolder(inflater.inflate(R.layout.item_gallery_image_camera, parent, false))
        } else {
            ImageHolder(inflater.inflate(R.layout.item_gallery_image, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is a paging placeholder that has not loaded yet, and its row is left
        // unbound. A camera row only gets its click listener; its hasPermission and controller are
        // not used here.
        when (val item = getItem(position)) {
            is GalleryItem.Camera -> holder.itemView.setOnClickListener { onCamera() }
            is GalleryItem.Image -> (holder as ImageHolder).bind(item)
            null -> {}
        }
    }

    private class CameraHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must contain both views, because a missing id fails with a
         * NullPointerException when the holder is made.
         */
        private val image: ImageView = view.findViewById(R.id.image_gallery)!!
        private val selected: View = view.findViewById(R.id.view_gallery_selected)!!

        fun bind(item: GalleryItem.Image) {
            // centerCrop fills the tile with the image, cropping it and keeping its aspect ratio.
            Glide.with(image).load(Uri.parse(item.key)).centerCrop().into(image)
            selected.visibility = if (item.selected) View.VISIBLE else View.GONE
            itemView.setOnClickListener { onSelect(item) }
        }
    }

    companion object {
        private const val TYPE_CAMERA = 0
        private const val TYPE_IMAGE = 1

        private val DIFF = object : DiffUtil.ItemCallback<GalleryItem>() {
            override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = when {
                oldItem is GalleryItem.Image && newItem is GalleryItem.Image -> oldItem.key == newItem.key
                else -> oldItem is GalleryItem.Camera && newItem is GalleryItem.Camera
            }

            override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem == newItem
        }
    }
}
