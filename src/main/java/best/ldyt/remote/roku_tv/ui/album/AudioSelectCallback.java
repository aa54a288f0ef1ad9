/*
 * Zero-argument function that builds a piece of RokuCastAudioSelectActivity on demand. Mode 0
 * returns its media adapter and any other mode its view model, each from a static factory on the
 * activity.
 */
package best.ldyt.remote.roku_tv.ui.album;

public final class AudioSelectCallback implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final RokuCastAudioSelectActivity activity;

    public AudioSelectCallback(RokuCastAudioSelectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        RokuCastAudioSelectActivity activity = this.activity;
        switch (mode) {
            case 0:
                return RokuCastAudioSelectActivity.createMediaAdapter(activity);
            default:
                return RokuCastAudioSelectActivity.createViewModel(activity);
        }
    }
}
