/*
 * Lists discovered devices and can append one footer row after them. showFooter adds that row to
 * the count, getItemViewType marks the position just past the data as the footer, and
 * onCreateViewHolder gives each kind its own layout and listener. A device row shows the name, a
 * connection state icon that spins while connecting, a recent marker and a brand icon. A tap on a
 * device reports the bound DeviceInfo, while a tap on the footer reports only the position.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.DeviceInfo

import listener.ScreenListener

class DeviceListAdapter(private val data: List<DeviceInfo>, private val listener: ScreenListener? = null, private val footerListener: ScreenListener? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this alters getItemCount, so RecyclerView shows or drops the footer only after a
     * matching notify call.
     */
    var showFooter: Boolean = false

    companion object {
        const val VIEW_TYPE_NORMAL = 100
        const val VIEW_TYPE_FOOTER = 101
    }

    override fun getItemCount(): Int {
        // With 3 devices and showFooter true, the count is 4.
        return data.size + if (showFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 devices, position 3 is the footer. The type depends on position alone, and that
        // position is only inside the count when showFooter is true.
        return if (data.size == position) VIEW_TYPE_FOOTER else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind, so only device rows receive an item.
        if (holder is DeviceListViewViewHolder) {
            holder.setData(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            DeviceListFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_footer, parent, false), footerListener)
        } else {
            DeviceListViewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false), listener)
        }
    }

    open class DeviceListViewViewHolder(itemView: View, private val listener: ScreenListener? = null) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /** The progress spinner's turn, as the animation property builds it. */
            @JvmStatic
            fun createRotateAnimation(): Animation =
                RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 500
                    repeatCount = Animation.INFINITE
                    fillAfter = true
                }
        }
        private var icon: ImageView? = null
        private var tvName: TextView? = null
        private var ivState: ImageView? = null
        private var tvRecent: TextView? = null
        private var tvAd: ImageView? = null

        init {
            icon = itemView.findViewById(R.id.img_device)
            tvName = itemView.findViewById(R.id.tv_name)
            ivState = itemView.findViewById(R.id.iv_state)
            tvRecent = itemView.findViewById(R.id.tv_recent)
            tvAd = itemView.findViewById(R.id.iv_premium_icon)
            itemView.setOnClickListener {
                listener?.onItemClick(data, adapterPosition)
            }
        }

        private lateinit var data: DeviceInfo

        fun setData(deviceInfo: DeviceInfo) {
            this.data = deviceInfo
            tvName?.text = deviceInfo.name
            // Holders are reused for other devices, so any spin from an earlier binding is stopped
            // and cleared before the new state is set. Without this, a row reused for a connected
            // device could keep spinning.
            ivState?.animation?.cancel()
            ivState?.animation = null
            // Connected is tested before in-progress, so a device reporting both is shown as
            // connected and selected.
            if (deviceInfo.isConnect()) {
                ivState?.visibility = View.VISIBLE
                ivState?.setImageResource(R.drawable.ic_device_connect_state_success)
                itemView.isSelected = true
            } else if (deviceInfo.isProgress()) {
                ivState?.visibility = View.VISIBLE
                ivState?.setImageResource(R.drawable.ic_connect_refresh)
                if(deviceInfo.isProgress()){
                    ivState?.startAnimation(animation)
                }
                itemView.isSelected = false
            } else {
                ivState?.visibility = View.GONE
                ivState?.setImageBitmap(null)
                itemView.isSelected = false
            }
            tvRecent?.visibility = if (deviceInfo.recent) View.VISIBLE else View.GONE

            // The brand checks run in order and the first match wins. A device matching none of
            // them gets the generic TV icon.
            icon?.let {
                if (deviceInfo.isLGDevice()) {
                    it.setImageResource(R.drawable.ic_device_cast_lg_logo)
                } else if (deviceInfo.isFireTVDevice()) {
                    it.setImageResource(R.drawable.ic_device_cast_fire_icon)
                } else if (deviceInfo.isAndroidTVDevice()) {
                    it.setImageResource(R.drawable.ic_android_tv_cast)
                } else if (deviceInfo.isSamsungTVDevice()) {
                    it.setImageResource(R.drawable.ic_device_cast_samsung_logo)
                } else {
                    it.setImageResource(R.drawable.ic_device_cast_tv_icon)
                }
            }
        }

        /**
         * Created on first use and kept per holder, it turns the icon about its center once every
         * 500 ms and repeats until setData cancels it.
         */
        private val animation: Animation by lazy {
            RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 500
                repeatCount = Animation.INFINITE
                fillAfter = true
            }
        }
    }

    class DeviceListFooterViewHolder(itemView: View, private val listener: ScreenListener? = null) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // The footer passes a new Any() rather than a device, so listeners must not treat
                // the first argument as DeviceInfo.
                listener?.onItemClick(Any(), adapterPosition)
            }
        }
    }
}
