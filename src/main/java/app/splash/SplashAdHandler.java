/*
 * Function1 adapter that passes an app-open ad to one of two static handlers on the splash
 * activity, chosen by the action index set at construction.
 */
package app.splash;

import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function1;

public final class SplashAdHandler implements Function1 {
    public final int action;
    public final SplashPageActivity activity;

    public SplashAdHandler(SplashPageActivity splashPageActivity, int i) {
        this.action = i;
        this.activity = splashPageActivity;
    }

    // Passes the ad to the activity handler chosen by the action index.
    @Override
    public final Object invoke(Object obj) {
        // Action 0 picks handleAppOpenAd; any other value picks the other handler. The argument is
        // cast to AppOpenAd, so a wrong type throws.
        switch (this.action) {
            case 0:
                return SplashPageActivity.handleAppOpenAd(this.activity, (AppOpenAd) obj);
            default:
                return SplashPageActivity.handleOtherAppOpenAd(this.activity, (AppOpenAd) obj);
        }
    }
}
