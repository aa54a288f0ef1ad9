/*
 * Supplies one page per drawable in list, four in all, each inflated from item_introductory_page.
 * The view holder can show a given drawable through setData, while onBindViewHolder leaves each
 * page as inflated.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import best.analytics.remote.roku_tv.R

class IntroductoryPageAdapter : RecyclerView.Adapter<IntroductoryPageAdapter.IntroductoryPageViewHolder>() {
    /**
     * The array order is the page order, and adding or removing an entry changes getItemCount
     * directly.
     */
    private val list = arrayOf(
        R.drawable.bg_guide_page0,
        R.drawable.bg_guide_page1,
        R.drawable.bg_guide_page2,
        R.drawable.bg_guide_page3
    )

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: IntroductoryPageViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroductoryPageViewHolder {
        return IntroductoryPageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_introductory_page, parent, false))
    }

    class IntroductoryPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var image: ImageView? = null

        init {
            image = itemView.findViewById(R.id.image)
        }

        fun setData(resId: Int) {
            image?.setImageResource(resId)
        }
    }
}
