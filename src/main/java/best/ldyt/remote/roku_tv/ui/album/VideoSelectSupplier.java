/*
 * Lazy-value supplier for the video cast screen: index 0 obtains its view model and any other
 * index obtains its media adapter, both through static RokuCastVideoSelectActivity methods.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.jvm.functions.Function0;

public final class VideoSelectSupplier implements Function0 {
    public final RokuCastVideoSelectActivity activity;
    public final int index;
    public VideoSelectSupplier(RokuCastVideoSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return RokuCastVideoSelectActivity.obtainViewModel(this.activity);
            default: return RokuCastVideoSelectActivity.obtainMediaAdapter(this.activity);
        }
    }
}
