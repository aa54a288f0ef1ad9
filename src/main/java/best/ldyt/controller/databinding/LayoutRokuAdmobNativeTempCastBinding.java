/*
 * Binds a native-ad layout with a NativeAdView root holding six required views: app icon,
 * call-to-action button, headline, media view, a text view and a CardView. The two inflate
 * overloads differ only in parent handling; both end in bind. bind checks each ID in order and
 * either returns the binding or throws naming the first resource it could not find. Unlike the
 * exit-dialog binding, it uses ad_text where that one uses ad_body, and has no topLayout or tvAdc.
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

public final class LayoutRokuAdmobNativeTempCastBinding implements ViewBinding {
  /**
   * getRoot returns this field as a NativeAdView; bind casts its argument to that type only after
   * all children are found.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * This field is looked up under R.id.ad_text and must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView adText;

  @NonNull
  public final CardView cvMedia;

  /**
   * The constructor is private, so every instance comes from bind with all six views non-null.
   */
  private LayoutRokuAdmobNativeTempCastBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView adText, @NonNull CardView cvMedia) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adText = adText;
    this.cvMedia = cvMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuAdmobNativeTempCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuAdmobNativeTempCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent supplies layout parameters only. A true
    // attachToParent requires a non-null parent, which is then joined by addView.
    View root = inflater.inflate(R.layout.layout_roku_admob_native_temp_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuAdmobNativeTempCastBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // For example, with ad_media missing, ad_app_icon, ad_call_to_action and ad_headline are found
    // first. id equals R.id.ad_media at the break, and ad_text and cvMedia are never searched.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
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

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.cvMedia;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      return new LayoutRokuAdmobNativeTempCastBinding((NativeAdView) rootView, adAppIcon,
          adCallToAction, adHeadline, adMedia, adText, cvMedia);
    }
    // This converts the failed integer ID into its package:type/entry name, so the message
    // identifies the layout ID, for example ending in ":id/ad_media".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
