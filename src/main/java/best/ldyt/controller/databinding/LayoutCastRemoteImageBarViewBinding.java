/*
 * Binds the layout_cast_remote_image_bar_view layout, with a ConstraintLayout root, to eleven
 * required child views: a nested ConstraintLayout, five ImageViews, two TextViews and three plain
 * views. The inflate overloads produce the root, optionally add it to a parent, and finish in
 * bind; bind may also be given a root inflated elsewhere. Each id is looked up in turn, and the
 * binding is built only after all of them resolve. The first unresolved id ends the call with a
 * NullPointerException carrying its resource name. Unlike the remote bar binding, there are no
 * volume views and only three plain views.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutCastRemoteImageBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final TextView tvNotFormat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  private LayoutCastRemoteImageBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull ImageView ivL, @NonNull ImageView ivPlay, @NonNull ImageView ivR,
      @NonNull TextView tvNotFormat, @NonNull TextView tvTitle, @NonNull View v1,
      @NonNull View v2, @NonNull View v3) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivL = ivL;
    this.ivPlay = ivPlay;
    this.ivR = ivR;
    this.tvNotFormat = tvNotFormat;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastRemoteImageBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastRemoteImageBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind always gets this layout's root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_cast_remote_image_bar_view, parent, false);
    // Calls addView on parent directly, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastRemoteImageBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view, for example
    // ivR if the first five were found.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivL;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivR;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.tvNotFormat;
      TextView tvNotFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFormat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so another root type
      // fails with ClassCastException at this point.
      return new LayoutCastRemoteImageBarViewBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivImage, ivL, ivPlay, ivR, tvNotFormat, tvTitle, v1, v2, v3);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
