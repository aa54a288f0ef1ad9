/*
 * Forwards the ads SDK initialization-complete event either to another
 * OnInitializationCompleteListener when flag is 0, or to ApplicationViewModel.initializationStatus
 * for any other flag.
 */
package best.analytics.remote.roku_tv;

import best.ldyt.remote.roku_tv.initializer.AdMobInitializer;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {

    public final int flag;
    /**
     * Its type must match flag: a listener for flag 0, an ApplicationViewModel otherwise. A
     * mismatch throws ClassCastException when the callback fires.
     */
    public final Object target;

    public InitCompleteListener(Object target, int flag) {
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int sel = this.flag;
        switch (sel) {
            case 0:
                ((OnInitializationCompleteListener) this.target).onInitializationComplete(status);
                return;
            default:
                ((ApplicationViewModel) this.target).initializationStatus(status);
        }
    }
}
