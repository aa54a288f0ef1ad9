/*
 * Click listener that routes a press to one ControllerFragment handler by kind: 0 power, 1 home, 2
 * back, 3 mute, 4 volume up, 5 volume down, 6 keyboard, 7 device, 8 input. One class serves all
 * these buttons, and each instance holds its own code and the fragment.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {

    public final int kind;

    public final ControllerFragment fragment;

    public ControllerClickListener(ControllerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ControllerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ControllerFragment.onPowerClick(fragment, view);
                return;
            case 1:
                ControllerFragment.onHomeClick(fragment, view);
                return;
            case 2:
                ControllerFragment.onBackClick(fragment, view);
                return;
            case 3:
                ControllerFragment.onMuteClick(fragment, view);
                return;
            case 4:
                ControllerFragment.onVolumeUpClick(fragment, view);
                return;
            case 5:
                ControllerFragment.onVolumeDownClick(fragment, view);
                return;
            case 6:
                ControllerFragment.onKeyboardClick(fragment, view);
                return;
            case 7:
                ControllerFragment.onDeviceClick(fragment, view);
                return;
            case 8:
                ControllerFragment.onInputClick(fragment, view);
                return;
            // Any kind not listed above, including values past 8 or below 0, falls here and goes
            // to onMoreClick.
            default:
                ControllerFragment.onMoreClick(fragment, view);
                return;
        }
    }
}
