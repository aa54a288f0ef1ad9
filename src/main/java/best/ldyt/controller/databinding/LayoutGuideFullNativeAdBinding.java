/*
 * Wraps a full-screen native ad layout whose root is a NativeAdView and exposes twelve required
 * children: ad asset views, a close icon, a rating row and five rating icons. inflate builds the
 * view from the layout resource and hands it to bind. bind checks each id in declaration order and
 * throws on the first one absent, so a returned binding always has every field set. getRoot gives
 * back the NativeAdView, so callers reach the ad container without another lookup.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutGuideFullNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Typed as the ads library's MediaView, so the layout must use that class under ad_media or the
   * lookup cast fails.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final AppCompatImageView close;

  /**
   * The container of the rating icons; the five icons below are found by their own ids from
   * rootView, not through this container.
   */
  @NonNull
  public final LinearLayout rating;

  /**
   * rating1 through rating5 are separate fields rather than a collection, so code touching all
   * five must name each one.
   */
  @NonNull
  public final AppCompatImageView rating1;

  @NonNull
  public final AppCompatImageView rating2;

  @NonNull
  public final AppCompatImageView rating3;

  @NonNull
  public final AppCompatImageView rating4;

  @NonNull
  public final AppCompatImageView rating5;

  private LayoutGuideFullNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull AppCompatImageView close, @NonNull LinearLayout rating,
      @NonNull AppCompatImageView rating1, @NonNull AppCompatImageView rating2,
      @NonNull AppCompatImageView rating3, @NonNull AppCompatImageView rating4,
      @NonNull AppCompatImageView rating5) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.close = close;
    this.rating = rating;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideFullNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideFullNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only shapes layout params. Attachment follows
    // only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_full_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideFullNativeAdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // Each lookup searches the views under rootView for the id and yields null when it is
      // absent. A view of a different type with the same id throws ClassCastException at this
      // assignment instead.
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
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
      // Checked after the text and button assets, so a layout missing both ad_headline and
      // ad_media reports ad_headline.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating;
      LinearLayout rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Lookups of the rating icons run after the rating container, so a missing container is
      // reported before any missing icon.
      id = R.id.rating1;
      AppCompatImageView rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.rating2;
      AppCompatImageView rating2 = ViewBindings.findChildViewById(rootView, id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.rating3;
      AppCompatImageView rating3 = ViewBindings.findChildViewById(rootView, id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.rating4;
      AppCompatImageView rating4 = ViewBindings.findChildViewById(rootView, id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.rating5;
      AppCompatImageView rating5 = ViewBindings.findChildViewById(rootView, id);
      if (rating5 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NativeAdView; any other root type throws
      // ClassCastException even though all twelve children were found.
      return new LayoutGuideFullNativeAdBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, close, rating, rating1, rating2, rating3, rating4,
          rating5);
    }
    // Only a break reaches here, so id is the first absent one in lookup order. For example, with
    // everything present but rating4, the message names rating4 as a package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
