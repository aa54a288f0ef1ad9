/*
 * Runnable that, when run, calls one of three static methods on the banner class with the held
 * banner. Which one is picked by an integer selector fixed at construction.
 */
package app.ads.banner;

import com.brinerix.sdk.ads.BeesBannerAd;

public final class BannerAction implements Runnable {
    public final int selector;
    public final BeesBannerAd banner;

    public BannerAction(BeesBannerAd banner, int selector) {
        this.selector = selector;
        this.banner = banner;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        BeesBannerAd banner = this.banner;
        switch (selector) {
            case 0:
                BeesBannerAd.d(banner);
                return;
            case 1:
                BeesBannerAd.c(banner);
                return;
            // Any selector other than 0 or 1, negatives included, falls through to f rather than
            // being rejected.
            default:
                BeesBannerAd.f(banner);
        }
    }
}
