package best.ldyt.remote.roku_tv.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [spacing] px gaps between the cells of a grid of [spanCount] columns (none at the outer
 * edges); full-row items (titles) span the whole row.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val column = lp.spanIndex
        val span = lp.spanSize
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + span) * spacing / spanCount
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
