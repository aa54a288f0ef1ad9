/*
 * Dismiss listener whose callback has an empty body, so dismissal triggers nothing.
 */
package ui.dialog;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
