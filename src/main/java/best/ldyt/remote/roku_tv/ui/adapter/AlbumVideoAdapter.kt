/*
 * Shows a list of media items where entries flagged isTitle become header rows from item_title and
 * all others become video tiles from item_video. getItemViewType picks the row kind from each
 * item, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the item at
 * that position to that holder's setData. Video rows keep the item they were bound to, so a tap
 * can report it and its position to the optional ScreenListener.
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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import unnamed.RokuTvHelper

import listener.ScreenListener

import app.discovery4.MediaUtils

class AlbumVideoAdapter(private val data: List<MediaItem>, private val listener: ScreenListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The two constants must stay distinct, because onCreateViewHolder tests only for
         * VIEW_TYPE_VIDEO and treats every other value as a title row.
         */
        private const val VIEW_TYPE_DATE = 0
        private const val VIEW_TYPE_VIDEO = 1
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isTitle) {
            VIEW_TYPE_DATE
        } else {
            VIEW_TYPE_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if ((holder is VideoViewHolder)) {
            holder.setData(data[position])
        } else if (holder is TitleViewHolder) {
            holder.setData(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_VIDEO) {
            VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false), listener)
        } else {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false), listener)
        }
    }

    class TitleViewHolder(itemView: View, private val listener: ScreenListener? = null) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null

        init {
            title = itemView.findViewById(R.id.title)
        }

        fun setData(data: MediaItem) {
            title?.text = data.name
        }
    }

    class VideoViewHolder(itemView: View, private val listener: ScreenListener? = null) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView? = null
        var tvTime: TextView? = null
        private var requestOptions: RequestOptions

        init {
            image = itemView.findViewById(R.id.image)
            tvTime = itemView.findViewById(R.id.tv_time)
            RokuTvHelper.setSafeClickListener({
                // item is the value from the most recent setData, and adapterPosition is read at
                // tap time, so a rebound holder reports its new item. The position can be
                // RecyclerView.NO_POSITION while the row is being removed.
                listener?.onItemClick(item, adapterPosition)
            }, itemView)

            // The dp_4 dimension resolves to pixels for the current screen and is truncated to
            // Int. CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
            // bitmap.
            val cornerRadius = itemView.resources.getDimension(R.dimen.dp_4).toInt()
            requestOptions = RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
        }

        private lateinit var item: MediaItem

        fun setData(data: MediaItem) {
            item = data

            image?.let {
                // Glide ties the load to this ImageView, so a rebind replaces any earlier load
                // into it. If data.path fails to load, bg_home_background is shown.
                Glide.with(it.context).load(data.path).error(R.drawable.bg_home_background).apply(requestOptions).into(it)
            }

            tvTime?.text = MediaUtils.formatDuration(data.duration)
        }
    }
}
