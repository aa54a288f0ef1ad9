/*
 * Lets one View.OnClickListener class serve many cast-screen views. The index fixed at
 * construction chooses which static CastFragment handler receives the fragment and the clicked
 * view, and each click runs exactly one handler.
 */
package belnolor;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

public final class CastClickListener implements View.OnClickListener {
    /**
     * Selects the handler; it is fixed for the listener's lifetime, so each view needs its own
     * instance.
     */
    public final int index;
    public final CastFragment fragment;

    /**
     * Keeps a strong reference to the fragment, so the fragment stays reachable while any view
     * holds this listener.
     */
    public CastClickListener(CastFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CastFragment fragment = this.fragment;
        // Indexes 0 to 25 each map to one handler. Any other value, including a negative one,
        // falls to onImageCloseConfirmed. For example, a listener built with index 14 calls
        // triggerVideoVolumeUp on every click. Adding a handler means picking an unused index and
        // adding its case before the default.
        switch (index) {
            case 0:
                CastFragment.onImageSelectClick(fragment, view);
                return;
            case 1:
                CastFragment.showImageCloseDialog(fragment, view);
                return;
            case 2:
                CastFragment.onImageCastClick(fragment, view);
                return;
            case 3:
                CastFragment.onImageAltCastClick(fragment, view);
                return;
            case 4:
                CastFragment.onImagePlayPauseClick(fragment, view);
                return;
            case 5:
                CastFragment.triggerImageLeftClick(fragment, view);
                return;
            case 6:
                CastFragment.triggerImagePlay(fragment, view);
                return;
            case 7:
                CastFragment.triggerImageRightClick(fragment, view);
                return;
            case 8:
                CastFragment.onAudioCastClick(fragment, view);
                return;
            case 9:
                CastFragment.onPhotoCastClick(fragment, view);
                return;
            case 10:
                CastFragment.onVideoCastClick(fragment, view);
                return;
            case 11:
                CastFragment.onScreenMirroringClick(fragment, view);
                return;
            case 12:
                CastFragment.onSubscribeClick(fragment, view);
                return;
            case 13:
                CastFragment.onVideoSelectClick(fragment, view);
                return;
            case 14:
                CastFragment.triggerVideoVolumeUp(fragment, view);
                return;
            case 15:
                CastFragment.triggerVideoVolumeDown(fragment, view);
                return;
            case 16:
                CastFragment.showVideoCloseDialog(fragment, view);
                return;
            case 17:
                CastFragment.onVideoRewindClick(fragment, view);
                return;
            case 18:
                CastFragment.onVideoForwardClick(fragment, view);
                return;
            case 19:
                CastFragment.onVideoPlayClick(fragment, view);
                return;
            case 20:
                CastFragment.onVideoVolumeUpClick(fragment, view);
                return;
            case 21:
                CastFragment.onVideoVolumeDownClick(fragment, view);
                return;
            case 22:
                CastFragment.triggerVideoLeftClick(fragment, view);
                return;
            case 23:
                CastFragment.triggerVideoPlay(fragment, view);
                return;
            case 24:
                CastFragment.triggerVideoRightClick(fragment, view);
                return;
            case 25:
                CastFragment.onVideoCloseConfirmed(fragment, view);
                return;
            default:
                CastFragment.onImageCloseConfirmed(fragment, view);
                return;
        }
    }
}
