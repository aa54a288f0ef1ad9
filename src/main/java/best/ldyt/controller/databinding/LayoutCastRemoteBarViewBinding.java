/*
 * Binds the layout_cast_remote_bar_view layout, whose root is a ConstraintLayout, to fifteen
 * required child views: a nested ConstraintLayout, seven ImageViews, two TextViews and five plain
 * views. inflate creates the root from the layout, attaches it to a parent when asked, and passes
 * it to bind, which can also wrap a root inflated elsewhere. bind resolves the ids one after
 * another and builds the binding only once every one is found; the first miss stops the method
 * with a NullPointerException naming that id. Unlike the CardView bindings, the root is not itself
 * one of the looked-up fields.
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

public final class LayoutCastRemoteBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView.
   */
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
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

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

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  private LayoutCastRemoteBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull ImageView ivL, @NonNull ImageView ivPlay, @NonNull ImageView ivR,
      @NonNull ImageView ivVolumeDown, @NonNull ImageView ivVolumeUp,
      @NonNull TextView tvNotFormat, @NonNull TextView tvTitle, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View v4,
      @NonNull View v5) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivL = ivL;
    this.ivPlay = ivPlay;
    this.ivR = ivR;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.tvNotFormat = tvNotFormat;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastRemoteBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastRemoteBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the attach happens below so bind sees the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_cast_remote_bar_view, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastRemoteBarViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that came back null.
    missingId: {
      // Lookups run in the order the fields are declared, starting with clContent; with clContent
      // and ivClose present but ivImage missing, the exception names ivImage.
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

      // The volume views are required too; a layout without them cannot be bound by this class.
      id = R.id.ivVolumeDown;
      ImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivVolumeUp;
      ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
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

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup succeeds, so a root of another
      // type fails with ClassCastException only at this point.
      return new LayoutCastRemoteBarViewBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivImage, ivL, ivPlay, ivR, ivVolumeDown, ivVolumeUp, tvNotFormat, tvTitle, v1,
          v2, v3, v4, v5);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
