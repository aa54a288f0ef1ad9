/*
 * Wraps the native-ad search layout so callers reach its seven ad views through typed final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and passes it to
 * bind, which looks up each child id in a fixed order and builds the holder only when every one is
 * found. The first missing id ends the lookup with a NullPointerException naming that id. The root
 * must be a NativeAdView, and getRoot returns that same object for the caller to attach or
 * display.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutRokuAdmobNativeTempSearchBinding implements ViewBinding {
  /**
   * Held as the concrete NativeAdView type so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView cvMedia;

  @NonNull
  public final TextView tvAdAttr;

  private LayoutRokuAdmobNativeTempSearchBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull CardView cvMedia,
      @NonNull TextView tvAdAttr) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cvMedia = cvMedia;
    this.tvAdAttr = tvAdAttr;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuAdmobNativeTempSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so the result is the layout root rather
   * than the parent; a given parent only supplies layout parameters, and attaching is done
   * afterwards by addView.
   */
  @NonNull
  public static LayoutRokuAdmobNativeTempSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_admob_native_temp_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuAdmobNativeTempSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found,
    // so the code after the block can report it.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.cv_media;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_attr;
      TextView tvAdAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAttr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NativeAdView; it runs only
      // after all seven children are found.
      return new LayoutRokuAdmobNativeTempSearchBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, cvMedia, tvAdAttr);
    }
    // getResourceName turns the int id into a readable package:type/entry name; for example, a
    // missing ad_body yields a message ending in id/ad_body, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
