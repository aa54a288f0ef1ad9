// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class DialogPresenter {
    /** The SDK's dialog is gone: nothing further to show. */
    public static void onDialogDismissed(DialogPresenter self, DialogInterface dialog) {}
}
