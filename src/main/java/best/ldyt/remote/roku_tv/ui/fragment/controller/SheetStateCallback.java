/*
 * Bottom sheet callback that closes its dialog when the sheet reaches one state: kind 0 reacts to
 * collapse and any other kind to hide. Slide offsets are ignored.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {

    public final int kind;

    public final BottomSheetDialog dialog;

    public SheetStateCallback(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onSlide(View view, float offset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        int kind = this.kind;
        BottomSheetDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // 4: sheet collapsed
                if (i == 4) dialog.dismiss();
                return;
            default:
                // 5: sheet hidden
                if (i == 5) dialog.cancel();
                return;
        }
    }
}
