/*
 * Binds the views of a native-ad exit-dialog layout whose root is a NativeAdView from the Google
 * Mobile Ads SDK. bind checks eight child IDs: app icon, body, call-to-action button, headline,
 * media, a CardView, a ConstraintLayout and a text view. It returns them with the root, or throws
 * naming the first one missing. The class only looks views up; nothing in it calls the
 * NativeAdView setters that register headline, body or media views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutRokuAdmobNativeExitDialogTempBinding implements ViewBinding {
  /**
   * getRoot exposes this field typed as NativeAdView, so callers can use its ad methods without
   * casting.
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

  /**
   * This field holds the ad SDK's MediaView, so the view under ad_media must be that class or a
   * subclass, or assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView cvMedia;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAdc;

  /**
   * The constructor is private and reached only from bind, once every lookup returned non-null.
   */
  private LayoutRokuAdmobNativeExitDialogTempBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull CardView cvMedia,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvAdc) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cvMedia = cvMedia;
    this.topLayout = topLayout;
    this.tvAdc = tvAdc;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuAdmobNativeExitDialogTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuAdmobNativeExitDialogTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the parent provides layout parameters.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_roku_admob_native_exit_dialog_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuAdmobNativeExitDialogTempBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups run from ad_app_icon through tvAdc. If both ad_body and tvAdc are absent, only
    // ad_body is reported, because the break happens on the first failure.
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

      id = R.id.cvMedia;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAdc;
      TextView tvAdc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdc == null) {
        break missingId;
      }

      // The NativeAdView cast runs only after all eight views are found, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new LayoutRokuAdmobNativeExitDialogTempBinding((NativeAdView) rootView, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, cvMedia, topLayout, tvAdc);
    }
    // getResourceName returns package:type/entry, so a missing headline is reported with a name
    // ending in ":id/ad_headline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
