/*
 * Holds a drawable's image asset map, its image folder path normalized with a trailing slash, and
 * the application context of the view hosting the drawable; updateBitmap replaces an asset's
 * bitmap while holding a lock.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

public final class ImageAssetManager {

    public static final Object LOCK = new Object();
    public final Map imageAssets;
    public final String baseFolder;
    public final Context appContext;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map imageAssets) {
        // A folder such as "images" becomes "images/", while null, empty or already
        // slash-terminated paths are kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.baseFolder = imagesFolder.concat("/");
        } else {
            this.baseFolder = imagesFolder;
        }
        this.imageAssets = imageAssets;

        // Without a hosting View there is no context to take, so appContext stays null.
        if (!(callback instanceof View)) {
            appContext = null;
            return;
        }
        appContext = ((View) callback).getContext().getApplicationContext();
    }

    public final void updateBitmap(String id, Bitmap bitmap) {
        // LOCK is static, so bitmap updates from all instances are serialized; the id must be
        // present in imageAssets, since a missing id returns null here.
        synchronized (LOCK) {
            ((LottieImageAsset) this.imageAssets.get(id)).setBitmap(bitmap);
        }
    }
}
