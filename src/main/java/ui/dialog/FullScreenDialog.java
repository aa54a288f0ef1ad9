/*
 * Dialog that inflates a layout into a title-less window stretched to the whole screen, with a
 * transparent background, and whose back press does nothing.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Full-screen, transparent, non-focusable dialog that ignores the back button.
 */
public final class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context);
    }

    /**
     * An empty override, so the back button never closes the dialog; it must be dismissed from
     * code.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE and must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(LayoutInflater.from(getContext()).inflate(2131427574, null));

        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height.
            window.setLayout(-1, -1);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // 32 is FLAG_NOT_TOUCH_MODAL and 8 is FLAG_NOT_FOCUSABLE, so touches outside reach the
            // windows beneath and the dialog takes no key focus.
            window3.setFlags(32, 32);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setFlags(8, 8);
        }
    }
}
