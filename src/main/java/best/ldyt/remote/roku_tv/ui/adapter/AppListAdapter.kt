/*
 * Lists Roku apps, showing entries whose type is "appl" as app tiles and every other entry as a
 * title row. An app tile loads its icon from the TV when a host is known and sets its like view
 * from the entry's weight. Taps go to the constructor callbacks: itemClick for the row and
 * itemClickLike for the like view, with vibratorStart run first. The handle functions in
 * AppViewHolder's companion read the holder's current app and position, so the callbacks see
 * whatever the holder was last bound to.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import app.listener.AppClickListener
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import best.analytics.remote.roku_tv.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import unnamed.RokuTvHelper

import app.roku.RokuAppInfo

import app.discovery4.MediaUtils

class AppListAdapter(
    val list: List<RokuAppInfo>,
    private val itemClick: (Any, Int) -> Unit,
    private val itemClickLike: (RokuAppInfo, Int, Boolean) -> Unit,
    private val vibratorStart: () -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_TITLE: Int = 0
        private const val VIEW_TYPE_CHANNEL: Int = 1
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive. Only "appl" gives an app tile; any other type,
        // including an empty one, gives a title row.
        return if (list[position].type == "appl") {
            VIEW_TYPE_CHANNEL
        } else {
            VIEW_TYPE_TITLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppViewHolder) {
            holder.setData(list[position])
        } else if (holder is TitleViewHolder) {
            holder.setData(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
            TitleViewHolder(view, itemClick)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
            AppViewHolder(view, itemClick, itemClickLike, vibratorStart)
        }
    }

    class TitleViewHolder(itemView: View, itemClick: (Any, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null

        init {
            title = itemView.findViewById(R.id.title)
            RokuTvHelper.setNavigationClickListener(itemView) {
                // Title rows pass a new Any() rather than an app, so receivers of itemClick must
                // not assume the first argument is a RokuAppInfo.
                itemClick(Any(), adapterPosition)
            }
        }

        fun setData(data: RokuAppInfo) {
            title?.text = data.name
        }
    }

    class AppViewHolder(itemView: View,
        itemClick: (Any, Int) -> Unit,
        itemClickLike: (RokuAppInfo, Int, Boolean) -> Unit,
        vibratorStart: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private var icon: ImageView = itemView.findViewById(R.id.icon)
        private var like: View = itemView.findViewById(R.id.like)
        private lateinit var rokuAppInfo: RokuAppInfo

        /**
         * Only rounding is applied here, with no crop, and the radius is dp_4 converted to whole
         * pixels.
         */
        private var requestOptions : RequestOptions = let {
            val cornerRadius = itemView.resources.getDimension(R.dimen.dp_4).toInt()
            RequestOptions().transform(RoundedCorners(cornerRadius))
        }

        init {
            if (like != null) {
                like.setOnClickListener(AppClickListener(vibratorStart, itemClickLike, this, 0))
            }
            itemView.setOnClickListener(AppClickListener(vibratorStart, itemClick, this, 1))
        }

        companion object {
            @JvmStatic
            fun handleLikeClick(vibratorStart: () -> Unit, itemClickLike: (RokuAppInfo, Int, Boolean) -> Unit, holder: AppViewHolder, view: View) {
                vibratorStart()
                // Ignore repeated taps within 500 ms
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // MediaUtils.lastClickTime is shared, so a tap accepted by any other code that
                // uses it within the last 500 ms also blocks this one. vibratorStart has already
                // run either way. elapsedRealtime counts from boot and does not jump when the wall
                // clock changes.
                if (elapsedRealtime - MediaUtils.lastClickTime > 500L) {
                    MediaUtils.lastClickTime = elapsedRealtime
                    // The third argument is the requested new state. A selected like view (weight
                    // > 0) sends false, and an unselected one sends true.
                    itemClickLike(holder.rokuAppInfo, holder.adapterPosition, !view.isSelected)
                }
            }

            @JvmStatic
            fun handleItemClick(vibratorStart: () -> Unit, itemClick: (Any, Int) -> Unit, holder: AppViewHolder, view: View) {
                vibratorStart()
                // The block reads rokuAppInfo and adapterPosition when it runs, not at the tap. A
                // holder rebound in between therefore reports its new app and position.
                RokuTvHelper.runDelayed(500L) {
                    itemClick(holder.rokuAppInfo, holder.adapterPosition)
                }
            }

            /** The delayed row click: the listener gets the row's app and position at that moment. */
            @JvmStatic
            fun invokeItemClick(listener: (Any?, Any?) -> Unit, holder: AppViewHolder): Any {
                listener(holder.rokuAppInfo, holder.adapterPosition)
                return Unit
            }
        }

        fun setData(data: RokuAppInfo) {
            rokuAppInfo = data
            if (data.type == "appl" && data.host.isNotEmpty()) {
                Glide.with(icon.context).load("http://${data.host}:8060/query/icon/${data.appId}").error(R.drawable.ic_defalut_app).apply(requestOptions).into(icon)
            } else {
                Glide.with(icon.context).load(data.defResId).error(R.drawable.ic_defalut_app).apply(requestOptions).into(icon)
            }
            // weight drives the like view: a weight of 3 shows it selected, 0 shows it unselected,
            // and -1 hides it.
            like.isSelected = data.weight > 0
            like.isVisible = data.weight >= 0
        }
    }
}
