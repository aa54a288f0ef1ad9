/*
 * Click listener that needs no activity. The index picks one of seven static handlers spread over
 * the album, audio, image and video screens and the cast fragment, and each handler is given only
 * the clicked view. Index 6 and any value outside 0 to 5 reach CastFragment.noOpImageClick.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public IndexedClickListener(int index) {
        this.index = index;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: RokuAlbumActivity.ignoreDialogClick(view); break;
            case 1: RokuCastAudioSelectActivity.onAudioDoNothingClick(view); break;
            case 2: RokuCastImageSelectActivity.onEmptyClick(view); break;
            case 3: RokuCastVideoSelectActivity.doNothing(view); break;
            case 4: RokuCastVideoSelectActivity.onCancelTranscodeClick(view); break;
            case 5: CastFragment.noOpVideoClick(view); break;
            default: CastFragment.noOpImageClick(view); break;
        }
    }
}
