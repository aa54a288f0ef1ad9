/*
 * Lazy-value supplier for the image cast screen: index 0 builds its view model and any other index
 * builds its media adapter, both through static RokuCastImageSelectActivity factories.
 */
package best.ldyt.remote.roku_tv.ui.album;

import kotlin.jvm.functions.Function0;

public final class ImageSelectSupplier implements Function0 {
    public final RokuCastImageSelectActivity activity;
    public final int index;
    public ImageSelectSupplier(RokuCastImageSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return RokuCastImageSelectActivity.createViewModel(activity);
            default: return RokuCastImageSelectActivity.createMediaAdapter(activity);
        }
    }
}
