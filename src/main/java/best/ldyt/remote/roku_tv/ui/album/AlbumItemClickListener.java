/*
 * Forwards album list item clicks to RokuAlbumActivity.clickItem with the clicked position, but
 * only after the activity's guard checks pass.
 */
package best.ldyt.remote.roku_tv.ui.album;

import listener.ScreenListener;

public final class AlbumItemClickListener implements ScreenListener {
    public final RokuAlbumActivity activity;
    public AlbumItemClickListener(RokuAlbumActivity activity) {
        this.activity = activity;
    }
    /**
     * Only selectedIndex is passed on, and the selectedItem argument is never read.
     */
    @Override
    public final void onItemClick(Object selectedItem, int selectedIndex) {
        // Debounce and ensure we're still connected
        if (this.activity.clicked) return;
        if (!this.activity.isConnectDevice("")) return;
        // Forward into click handler
        this.activity.clickItem(selectedIndex);
    }
}
