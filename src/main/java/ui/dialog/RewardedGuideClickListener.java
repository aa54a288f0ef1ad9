/*
 * Routes clicks from the rewarded guide dialog's controls. One listener class is shared by three
 * controls, told apart by kind.
 */
package ui.dialog;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog;

/**
 * Click listener for Roku rewarded guide dialog controls.
 */
public final class RewardedGuideClickListener implements View.OnClickListener {
    public final int kind;

    public final RokuRewardedGuideDialog dialog;

    public RewardedGuideClickListener(RokuRewardedGuideDialog rokuRewardedGuideDialog, int i5) {
        this.kind = i5;
        this.dialog = rokuRewardedGuideDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the subscribe handler and 1 the watch-ads handler; any other value simply
        // dismisses the dialog.
        switch (this.kind) {
            case 0:
                RokuRewardedGuideDialog.onSubscribeClick(this.dialog, view);
                return;
            case 1:
                RokuRewardedGuideDialog.onWatchAdsClick(this.dialog, view);
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
