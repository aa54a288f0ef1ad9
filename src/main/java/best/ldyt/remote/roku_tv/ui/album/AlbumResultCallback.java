/*
 * Routes the album screen's activity results by a fixed index: 0 passes a single Boolean, and any
 * other index passes a Map.
 */
package best.ldyt.remote.roku_tv.ui.album;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class AlbumResultCallback implements ActivityResultCallback {
    public final int index;
    public final RokuAlbumActivity activity;
    public AlbumResultCallback(RokuAlbumActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onActivityResult(Object result) {
        // The index must match the contract the callback was registered with, or the cast throws
        // ClassCastException.
        switch (index) {
            case 0: RokuAlbumActivity.onStoragePermissionResult(this.activity, (Boolean) result); break;
            default: RokuAlbumActivity.onPermissionsResult(this.activity, (Map) result); break;
        }
    }
}
