/*
 * Shows MediaItem entries as rounded cover thumbnails with a title, marking one position at a time
 * through the title's selected state. selectIndex starts at 0, and setSelectIndex rebinds every
 * row. onBindViewHolder tells each row whether its position equals selectIndex. Each row takes its
 * cover from album for audio items and from path otherwise, and falls back to a placeholder
 * drawable when that string is empty. Taps reach the optional ScreenListener with the bound item
 * and its position.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.annotation.SuppressLint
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop as g_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2

class AlbumSelectVideoAdapter(
    private val data: MutableList<MediaItem>,
    private val listener: ScreenListener? = null
) : RecyclerView.Adapter<AlbumSelectVideoAdapter.VideoViewHolder>() {

    private var selectIndex: Int = 0

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        // The full rebind makes the previously marked row lose its selected state.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.setData(data[position], position == selectIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_video, parent, false)
        return VideoViewHolder(itemView, listener)
    }

    class VideoViewHolder(
        itemView: View,
        private val listener: ScreenListener? = null
    ) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView? = null
        var tvTitle: TextView? = null
        private lateinit var item: MediaItem

        private var requestOptions: a_2

        init {
            image = itemView.findViewById(R.id.iv_image)
            tvTitle = itemView.findViewById(R.id.tv_title)

            // The tap reads item, which setData assigns, so it must come after the first bind.
            itemView.setOnClickListener {
                listener?.onItemClick(item, adapterPosition)
            }

            // Center-cropped thumbnails with rounded corners
            val radius = itemView.resources.getDimension(R.dimen.x14).toInt()
            requestOptions = e_2()
                .transform(g_2(), y_2(radius))
        }

        fun setData(data: MediaItem, isSelected: Boolean) {
            this.item = data
            image?.let {
                val cover: String
                val placeHolder: Int
                // Audio items use album with the audio icon, and everything else uses path with
                // the video icon.
                if (data.isAudio) {
                    cover = data.album
                    placeHolder = R.drawable.ic_media_audio
                } else {
                    cover = data.path
                    placeHolder = R.drawable.ic_media_video
                }
                // With an empty cover, the placeholder drawable itself is loaded and passes
                // through the crop and corner transforms, so it gets the same rounded look.
                // Otherwise the placeholder shows only until the cover loads.
                if (cover.isEmpty()) {
                    Glide.with(it.context)
                        .load(placeHolder)
                        .apply(requestOptions)
                        .into(it)
                } else {
                    Glide.with(it.context)
                        .load(cover)
                        .placeholder(placeHolder)
                        .apply(requestOptions)
                        .into(it)
                }
            }
            tvTitle?.text = data.name
            // The highlight is set as the TextView's selected state rather than as a visibility
            // change.
            tvTitle?.isSelected = isSelected
        }
    }
}
