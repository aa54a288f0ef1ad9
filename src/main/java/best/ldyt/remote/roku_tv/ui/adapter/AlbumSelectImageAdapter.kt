/*
 * Shows MediaItem entries as rounded image thumbnails and marks one position at a time by showing
 * a background view. onBindViewHolder compares each position with selectIndex. setSelectIndex
 * changes that index and rebinds every row. Taps go to the optional ScreenListener with the bound
 * item and its position; the adapter does not move the mark itself on a tap.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.MediaItem
import listener.ScreenListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions as a_2
import com.bumptech.glide.request.RequestOptions as e_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as g_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2

class AlbumSelectImageAdapter(
    private val data: MutableList<MediaItem>,
    private val listener: ScreenListener? = null
) : RecyclerView.Adapter<AlbumSelectImageAdapter.ImageViewHolder>() {

    /**
     * This starts at 0, so the first item is marked before setSelectIndex is ever called. A value
     * outside 0 until the item count marks no row.
     */
    private var selectIndex: Int = 0

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        // Rebinding every row clears the mark on the old position as well as drawing it on the new
        // one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.setData(data[position], position == selectIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_photo, parent, false)
        return ImageViewHolder(itemView, listener)
    }

    class ImageViewHolder(
        itemView: View,
        private val listener: ScreenListener? = null
    ) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView? = null
        var bg: View? = null
        private lateinit var item: MediaItem

        private var requestOptions: a_2

        init {
            image = itemView.findViewById(R.id.iv_image)
            bg = itemView.findViewById(R.id.view_bg)

            itemView.setOnClickListener {
                listener?.onItemClick(item, adapterPosition)
            }

            // Center-cropped thumbnails with rounded corners
            val radius = itemView.resources.getDimension(R.dimen.x4).toInt()
            // The corner radius comes from R.dimen.x4 and is truncated from float pixels. The
            // image is cropped first and then rounded.
            requestOptions = e_2()
                .transform(g_2(), y_2(radius))
        }

        fun setData(data: MediaItem, isSelected: Boolean) {
            this.item = data
            image?.let {
                Glide.with(it.context)
                    .load(data.path)
                    .placeholder(R.drawable.ic_media_image)
                    .apply(requestOptions)
                    .into(it)
            }

            // GONE rather than INVISIBLE, so the background takes up no space on unmarked rows.
            bg?.visibility = if (isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
