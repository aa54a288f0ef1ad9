/*
 * One click listener class serves three album-screen handlers, and the index fixed at construction
 * picks which one runs: 0 opens app settings, 1 opens the file picker, and any other value runs
 * the back-button handler.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

public final class AlbumClickListener implements View.OnClickListener {
    public final RokuAlbumActivity activity;
    public final int index;
    public AlbumClickListener(RokuAlbumActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: RokuAlbumActivity.openAppSettings(this.activity, view); break;
            case 1: RokuAlbumActivity.openFilePicker(this.activity, view); break;
            default: RokuAlbumActivity.onBackButtonClick(this.activity, view); break;
        }
    }
}
