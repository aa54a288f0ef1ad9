/*
 * Shows MediaItem entries as heading rows for items with isTitle set and as rounded image
 * thumbnails, loaded from the item's path, for the rest. getItemViewType chooses the row kind,
 * onCreateViewHolder inflates by that type, and onBindViewHolder dispatches on the holder's class.
 * Image rows keep the bound item and pass it, with its adapter position, to the optional
 * ScreenListener when tapped.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.MediaItem
import listener.ScreenListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions as a_2
import com.bumptech.glide.request.RequestOptions as e_2
import unnamed.RokuTvHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop as g_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2

class AlbumImageAdapter(
    private val data: MutableList<MediaItem>,
    private val listener: ScreenListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    companion object {
        private const val VIEW_TYPE_DATE = 0
        private const val VIEW_TYPE_PHOTO = 1
    }

    /**
     * Returns VIEW_TYPE_DATE (0) for isTitle items and VIEW_TYPE_PHOTO (1) otherwise;
     * onCreateViewHolder only tests for VIEW_TYPE_PHOTO.
     */
    override fun getItemViewType(position: Int): Int {
        val model = data[position]
        return if (!model.isTitle) {
            VIEW_TYPE_PHOTO
        } else {
            VIEW_TYPE_DATE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                holder.setData(data[position])
            }

            is TitleViewHolder -> {
                holder.setData(data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Every view type other than VIEW_TYPE_PHOTO gets the title layout and TitleViewHolder.
        when (viewType) {
            VIEW_TYPE_PHOTO -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview_image, parent, false)
                holder = ImageViewHolder(itemView, listener)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview_title, parent, false)
                holder = TitleViewHolder(itemView, listener)
            }
        }
        return holder
    }

    class TitleViewHolder(
        itemView: View,
        private val listener: ScreenListener? = null
    ) : RecyclerView.ViewHolder(itemView) {

        var title: TextView? = null

        init {
            title = itemView.findViewById(R.id.tv_text)
        }

        /**
         * Heading rows show only the item's name and register no click handler.
         */
        fun setData(data: MediaItem) {
            title?.text = data.name
        }
    }

    class ImageViewHolder(
        itemView: View,
        private val listener: ScreenListener? = null
    ) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView? = null
        /**
         * setData writes this and a tap reads it, so binding has to happen before any tap reaches
         * the listener.
         */
        private lateinit var item: MediaItem

        private var requestOptions: a_2

        init {
            image = itemView.findViewById(R.id.iv_image)

            RokuTvHelper.setSafeClickListener({
                listener?.onItemClick(item, adapterPosition)
            }, itemView)

            // Center-cropped thumbnails with rounded corners
            val radius = itemView.resources.getDimension(R.dimen.x8).toInt()
            // The radius is the dimension in pixels, truncated to an int. CenterCrop runs before
            // RoundedCorners, and the options are built once and reused for each bind.
            requestOptions = e_2()
                .transform(g_2(), y_2(radius))
        }

        fun setData(data: MediaItem) {
            this.item = data
            // The path string goes to Glide unchanged. into(it) replaces any earlier load for this
            // view, and the image icon shows until the new image arrives.
            image?.let {
                Glide.with(it.context)
                    .load(data.path)
                    .placeholder(R.drawable.ic_media_image)
                    .apply(requestOptions)
                    .into(it)
            }
        }
    }
}
