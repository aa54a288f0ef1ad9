/*
 * Holds a card-shaped preview whose four children, two images, a format row and a play-time label,
 * are found once by bind and exposed as final fields. Both inflate overloads end in bind, which
 * throws NullPointerException naming the first id that has no matching descendant and otherwise
 * casts the root to CardView.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRokuCastCenterPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up first, so a layout lacking both image views reports def_image.
   */
  @NonNull
  public final ImageView defImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final TextView tvPlayTime;

  private LayoutRokuCastCenterPreviewBinding(@NonNull CardView rootView,
      @NonNull ImageView defImage, @NonNull ImageView image, @NonNull LinearLayout llFormat,
      @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.defImage = defImage;
    this.image = image;
    this.llFormat = llFormat;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuCastCenterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuCastCenterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_cast_center_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches only below rootView, so an id set
   * on the root itself would not be found.
   */
  @NonNull
  public static LayoutRokuCastCenterPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.def_image;
      ImageView defImage = ViewBindings.findChildViewById(rootView, id);
      if (defImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_format;
      LinearLayout llFormat = ViewBindings.findChildViewById(rootView, id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.tv_playTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a CardView; this is reached only after all four
      // children are found.
      return new LayoutRokuCastCenterPreviewBinding((CardView) rootView, defImage, image, llFormat,
          tvPlayTime);
    }
    // id still holds the last id tried, so the message names the one lookup that failed, e.g.
    // tv_playTime when only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
