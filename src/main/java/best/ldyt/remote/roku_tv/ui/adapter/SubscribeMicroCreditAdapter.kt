/*
 * Shows a fixed list of VideoLifecycleListener items so that it appears endless. getItemCount
 * reports Int.MAX_VALUE, and onBindViewHolder wraps each position with a modulo over the real
 * list. Each row is inflated from one layout and holds an icon view and a name view.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.analytics.remote.roku_tv.R
import callback.VideoLifecycleListener

class SubscribeMicroCreditAdapter(
    private val list: List<VideoLifecycleListener>
) : RecyclerView.Adapter<SubscribeMicroCreditAdapter.SubscribeViewHolder>() {

    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        // With three items, position 7 binds item 7 % 3 = 1. The list must hold at least one item,
        // because an empty list makes this a division by zero.
        val item = list[position % list.size]
        holder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_subscribe_main_item, parent, false)
        return SubscribeViewHolder(view)
    }

    // Endless list; items repeat through the modulo in onBindViewHolder
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    class SubscribeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.icon)
        private val name = itemView.findViewById<TextView>(R.id.name)
        fun setData(item: VideoLifecycleListener) {
            TODO("Not yet implemented")
        }
    }
}
