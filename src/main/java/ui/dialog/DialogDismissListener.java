/*
 * Forwards a dialog's dismissal to one of four owners, picked by the kind value given at
 * construction. The owner is held as Object and cast only when the dismiss arrives.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.DialogPresenter;

import best.ldyt.remote.roku_tv.ui.dialog.ConnectBottomSheetDialog;
import best.ldyt.remote.roku_tv.ui.dialog.DisconnectBottomSheetDialog;
import best.ldyt.remote.roku_tv.ui.dialog.LanguageBottomSheetDialog;

/**
 * Dismiss listener that forwards to the owner's dismiss handler selected by kind.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public final Object owner;

    public DialogDismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kinds 0, 1 and 2 map to the connect, disconnect and language sheets; any other value
        // treats the owner as a DialogPresenter. An owner whose type does not match its kind
        // throws ClassCastException on dismiss.
        switch (kind) {
            case 0:
                ((ConnectBottomSheetDialog) owner).handleDismiss(dialogInterface);
                return;
            case 1:
                ((DisconnectBottomSheetDialog) owner).handleDismiss(dialogInterface);
                return;
            case 2:
                ((LanguageBottomSheetDialog) owner).handleDismiss(dialogInterface);
                return;
            default:
                DialogPresenter.onDialogDismissed(((DialogPresenter) owner), dialogInterface);
                return;
        }
    }
}
