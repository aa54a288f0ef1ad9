/*
 * Routes clicks to the connect dialog. One listener class serves two controls, told apart by the
 * kind value fixed at construction.
 */
package ui.dialog;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.dialog.ConnectBottomSheetDialog;

/**
 * Click listener for Roku connect dialog controls.
 */
public final class ConnectClickListener implements View.OnClickListener {
    public final int kind;

    public final ConnectBottomSheetDialog owner;

    public ConnectClickListener(ConnectBottomSheetDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 selects the close handler; every other value selects the connect handler.
        switch (kind) {
            case 0:
                owner.handleCloseClick(view);
                return;
            default:
                owner.handleConnectClick(view);
                return;
        }
    }
}
