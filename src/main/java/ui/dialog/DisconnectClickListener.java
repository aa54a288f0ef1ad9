/*
 * Routes clicks from the disconnect dialog's controls to that dialog. One listener class serves
 * every control, told apart by kind.
 */
package ui.dialog;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.dialog.DisconnectBottomSheetDialog;

/**
 * Click listener for Roku disconnect dialog controls.
 */
public final class DisconnectClickListener implements View.OnClickListener {
    public final int kind;

    public final DisconnectBottomSheetDialog owner;

    public DisconnectClickListener(DisconnectBottomSheetDialog disconnectBottomSheetDialog, int i5) {
        this.kind = i5;
        this.owner = disconnectBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 closes and 1 disconnects; any other value, for example 2, runs the cancel
        // handler.
        switch (kind) {
            case 0:
                this.owner.handleCloseClick(view);
                return;
            case 1:
                this.owner.handleDisconnectClick(view);
                return;
            default:
                this.owner.handleCancelClick(view);
                return;
        }
    }
}
