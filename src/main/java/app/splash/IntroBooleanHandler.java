/*
 * Function1 adapter that forwards a Boolean to one of two static handlers on the introductory
 * activity, picked once at construction by an integer action.
 */
package app.splash;

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity;

import kotlin.jvm.functions.Function1;

public final class IntroBooleanHandler implements Function1 {
    public final int action;
    public final IntroductoryPageActivity activity;

    public IntroBooleanHandler(IntroductoryPageActivity introductoryPageActivity, int i) {
        this.action = i;
        this.activity = introductoryPageActivity;
    }

    // Passes the flag to the activity handler chosen by the action index.
    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the flag handler; any other value, negatives included, goes to the
        // loading handler. A non-Boolean argument makes the cast throw.
        switch (this.action) {
            case 0:
                return IntroductoryPageActivity.onFlagChanged(this.activity, (Boolean) obj);
            default:
                return IntroductoryPageActivity.onIapLoadingChanged(this.activity, (Boolean) obj);
        }
    }
}
