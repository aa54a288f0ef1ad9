/*
 * Shows a list of AppLanguage entries in a RecyclerView, one row per entry, and passes taps to an
 * optional ScreenListener. onCreateViewHolder inflates a row and gives it the listener, and
 * onBindViewHolder hands the entry at that position to setData, which keeps it for the click
 * handler and shows its displayName.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.analytics.remote.roku_tv.R
import app.discovery4.AppLanguage
import listener.ScreenListener
import unnamed.setNavigationClickListener

class LanguageSelectAdapter(val list: List<AppLanguage>,private val listener: ScreenListener? = null) :
    RecyclerView.Adapter<LanguageSelectAdapter.LanguageViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = list[position]
        holder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            LanguageViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_lang_item, parent, false)
        return LanguageViewHolder(inflater, listener)
    }

    class LanguageViewHolder(itemView: View, private val listener: ScreenListener? = null) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned only in setData, and the click handler reads it, so a holder must be bound
         * before a click reaches it.
         */
        private lateinit var data: AppLanguage
        private val text: TextView? = itemView.findViewById(R.id.text)
        init {
            itemView.setNavigationClickListener {
                // adapterPosition is read when the click happens, so it gives the holder's current
                // position rather than the one it was created for.
                listener?.onItemClick(data,adapterPosition)
            }
        }
        fun setData(type: AppLanguage) {
            data = type
            text?.text = type.displayName
        }
    }
}
