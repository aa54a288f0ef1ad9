/*
 * Spaces a RecyclerView's items along one axis by setting each item's offsets. The cross axis
 * always gets zero.
 */
package best.ldyt.remote.roku_tv.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Along [orientation]: [space] px between items, [start] px before the first and [end] px after
 * the last.
 */
class CustomItemDecoration(
    private val space: Int,
    private val start: Int,
    private val end: Int,
    private val orientation: Int = RecyclerView.HORIZONTAL
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Inner gaps are split between neighbours so they add up to space even when it is odd.
        // With space 9, an item's after is 9 - 4 = 5 and the next item's before is 4, giving 9.
        val before = if (position == 0) start else space / 2
        val after = if (position == last) end else space - space / 2
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
