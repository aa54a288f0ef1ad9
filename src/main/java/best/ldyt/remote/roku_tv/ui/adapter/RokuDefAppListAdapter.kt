/*
 * Shows RokuAppInfo entries as icons in a RecyclerView and reports taps to an optional
 * ScreenListener with the entry and its adapter position. Each holder builds one Glide
 * RequestOptions (center crop, then rounded corners) and reuses it on every bind. setData clears
 * the view's earlier Glide load and then loads either a bundled drawable or the icon served by the
 * TV.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import best.analytics.remote.roku_tv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import listener.ScreenListener
import app.roku.RokuAppInfo
import unnamed.setNavigationClickListener

class RokuDefAppListAdapter(
    val list: List<RokuAppInfo>,
    private val listener: ScreenListener? = null
) : RecyclerView.Adapter<RokuDefAppListAdapter.AppViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = list[position]
        holder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            AppViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_def_app_item, parent, false)
        return AppViewHolder(inflater, listener)
    }

    class AppViewHolder(itemView: View, private val listener: ScreenListener? = null) :
        RecyclerView.ViewHolder(itemView) {
        private lateinit var rokuAppInfo: RokuAppInfo
        private val icon: ImageView? = itemView.findViewById(R.id.icon)
        /**
         * The corner radius comes from a dimension resource and is cut to an Int, so 12.7px
         * becomes 12.
         */
        private val requestOptions =
            RequestOptions().transform(CenterCrop(), RoundedCorners(itemView.resources.getDimension(
                R.dimen.app_icon_rounded_corners).toInt()))

        init {
            itemView.setNavigationClickListener {
                listener?.onItemClick(rokuAppInfo, adapterPosition)
            }
        }

        fun setData(data: RokuAppInfo) {
            rokuAppInfo = data
            // The entry is stored before this return, so a row with no icon view still reports
            // clicks.
            val icon = this.icon ?: return
            // A recycled row could still have a request pending for the app it showed before, and
            // clearing it first keeps that image from landing on the new binding.
            Glide.with(icon.context).clear(icon)

            // Without a bundled drawable the icon is fetched from the TV itself
            if (data.defResId == 0) {
                // Port 8060 with the query/icon path is the Roku external control endpoint that
                // returns the icon for an app id on the given host.
                Glide.with(icon.context).load("http://${data.host}:8060/query/icon/${data.appId}")
                    .apply(requestOptions).into(icon)
            } else {
                Glide.with(icon.context).load(data.defResId)
                    .apply(requestOptions).into(icon)
            }
        }
    }
}
