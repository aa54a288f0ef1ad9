/*
 * Dialog key listener that swallows the BACK key release and lets every other key event through.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the release of the BACK key.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only BACK with ACTION_UP returns true; the BACK press itself returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }
}
