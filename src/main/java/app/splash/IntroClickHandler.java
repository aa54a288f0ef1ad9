/*
 * Click listener that lets one class serve six buttons on the introductory activity: the action
 * index fixed at construction decides which static handler receives the activity and the clicked
 * view.
 */
package app.splash;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity;

public final class IntroClickHandler implements View.OnClickListener {
    public final int action;
    public final IntroductoryPageActivity activity;

    public IntroClickHandler(IntroductoryPageActivity introductoryPageActivity, int i) {
        this.action = i;
        this.activity = introductoryPageActivity;
    }

    // Routes the click to the activity handler chosen by the action index.
    @Override
    public final void onClick(View view) {
        // Indexes 0 to 4 map to the first five handlers; every other value, such as 5 or -1, falls
        // to the sixth, so an out-of-range index still handles the click rather than failing.
        switch (this.action) {
            case 0:
                IntroductoryPageActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                IntroductoryPageActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                IntroductoryPageActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                IntroductoryPageActivity.onFourthButtonClick(this.activity, view);
                return;
            case 4:
                IntroductoryPageActivity.onFifthButtonClick(this.activity, view);
                return;
            default:
                IntroductoryPageActivity.onSixthButtonClick(this.activity, view);
                return;
        }
    }
}
