/*
 * Lazy-value supplier for RokuAlbumActivity that picks one of three static factory calls by a
 * fixed index: 0 builds the view model, 1 reads the album type, and any other value builds the
 * media adapter.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.jvm.functions.Function0;

public final class AlbumActivitySupplier implements Function0 {
    public final RokuAlbumActivity activity;
    public final int index;
    public AlbumActivitySupplier(RokuAlbumActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return RokuAlbumActivity.createViewModel(activity);
            case 1: return RokuAlbumActivity.readAlbumType(activity);
            default: return RokuAlbumActivity.createMediaAdapter(activity);
        }
    }
}
