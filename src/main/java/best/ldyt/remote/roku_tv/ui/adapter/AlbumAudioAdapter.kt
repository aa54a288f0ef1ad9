/*
 * Shows MediaItem entries as two kinds of row: items with isTitle set become plain heading rows,
 * and all others become audio rows with a rounded album thumbnail, an uppercase file-type tag and
 * a name. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item to whichever holder class it received. Only audio rows forward
 * taps to the optional ScreenListener.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.net.Uri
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
import java.util.Locale

class AlbumAudioAdapter(
    private val data: MutableList<MediaItem>,
    private val listener: ScreenListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    companion object {
        private const val VIEW_TYPE_DATE = 0
        private const val VIEW_TYPE_AUDIO = 1
    }

    /**
     * Items with isTitle map to VIEW_TYPE_DATE (0), and all others map to VIEW_TYPE_AUDIO (1).
     */
    override fun getItemViewType(position: Int): Int {
        val model = data[position]
        return if (!model.isTitle) {
            VIEW_TYPE_AUDIO
        } else {
            VIEW_TYPE_DATE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                holder.setData(data[position])
            }

            is TitleViewHolder -> {
                holder.setData(data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than VIEW_TYPE_AUDIO falls through to the title layout and
        // TitleViewHolder.
        when (viewType) {
            VIEW_TYPE_AUDIO -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview_audio, parent, false)
                holder = AudioViewHolder(itemView, listener)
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

        fun setData(data: MediaItem) {
            title?.text = data.name
        }
    }

    class AudioViewHolder(
        itemView: View,
        private val listener: ScreenListener? = null
    ) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView? = null
        var tvType: TextView? = null
        var tvName: TextView? = null
        /**
         * setData assigns this and the click handler reads it, so a tap before the first bind
         * would throw on the lateinit access.
         */
        private lateinit var item: MediaItem

        private var requestOptions: a_2

        init {
            image = itemView.findViewById(R.id.iv_image)
            tvType = itemView.findViewById(R.id.tv_type)
            tvName = itemView.findViewById(R.id.tv_name)

            RokuTvHelper.setSafeClickListener({
                listener?.onItemClick(item, adapterPosition)
            }, itemView)

            // Center-cropped thumbnails with rounded corners
            val radius = itemView.resources.getDimension(R.dimen.x8).toInt()
            // getDimension returns pixels as a float and toInt truncates them, so 8.75 becomes 8.
            // Cropping runs before rounding, so the corners are cut on the cropped bitmap. The
            // options are built once per holder and reused on every bind.
            requestOptions = e_2()
                .transform(g_2(), y_2(radius))
        }

        fun setData(data: MediaItem) {
            this.item = data
            // Loading into the same ImageView replaces that view's earlier request, so a recycled
            // row drops the previous cover. The album string is parsed as a Uri, and the audio
            // icon shows until the load finishes.
            image?.let {
                Glide.with(it.context)
                    .load(Uri.parse(data.album))
                    .placeholder(R.drawable.ic_media_audio)
                    .apply(requestOptions)
                    .into(it)
            }
            // A suffix of ".mp3" becomes "MP3". The text is uppercased first, using the device
            // locale, and then every dot is removed.
            tvType?.text = data.suffix.uppercase(Locale.getDefault()).replace(".", "")
            tvName?.text = data.name
        }
    }
}
