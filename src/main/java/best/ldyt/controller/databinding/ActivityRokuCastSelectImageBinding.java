/*
 * Gives typed, non-null access to the views of a layout with a top bar, a RecyclerView and two
 * included sub-layouts. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id, wraps the included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. Any required view that cannot be
 * found makes bind throw instead of returning a partly filled object, so every public field of a
 * returned instance is set. An instance holds nothing beyond these final references.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityRokuCastSelectImageBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; the public main field refers to this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout ivCastClose;

  @NonNull
  public final FrameLayout ivL;

  @NonNull
  public final FrameLayout ivPlay;

  @NonNull
  public final FrameLayout ivR;

  /**
   * Holds the included ad banner sub-layout as its own binding rather than as a plain view, so its
   * children are reached through this nested object.
   */
  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  @NonNull
  public final LayoutRokuCastCenterPreviewBinding layoutCenter;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView tvOpenChannel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
   * reaching it is null.
   */
  private ActivityRokuCastSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clTopBar,
      @NonNull ImageView iconPlay, @NonNull ImageView ivBack, @NonNull ConstraintLayout ivCastClose,
      @NonNull FrameLayout ivL, @NonNull FrameLayout ivPlay, @NonNull FrameLayout ivR,
      @NonNull LayoutAdmobBannerBaseViewBinding layoutAd,
      @NonNull LayoutRokuCastCenterPreviewBinding layoutCenter, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvItemList, @NonNull TextView tvOpenChannel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clTopBar = clTopBar;
    this.iconPlay = iconPlay;
    this.ivBack = ivBack;
    this.ivCastClose = ivCastClose;
    this.ivL = ivL;
    this.ivPlay = ivPlay;
    this.ivR = ivR;
    this.layoutAd = layoutAd;
    this.layoutCenter = layoutCenter;
    this.main = main;
    this.rvItemList = rvItemList;
    this.tvOpenChannel = tvOpenChannel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityRokuCastSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when attachToParent is true, adds the root with
   * an explicit addView. Passing parent still lets the inflater build layout params for the root.
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityRokuCastSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_roku_cast_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one not found among rootView's
   * descendants, so the error names only that first missing id even when several are absent.
   */
  @NonNull
  public static ActivityRokuCastSelectImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iconPlay;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCastClose;
      ConstraintLayout ivCastClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCastClose == null) {
        break missingId;
      }

      id = R.id.ivL;
      FrameLayout ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      FrameLayout ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivR;
      FrameLayout ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      // Found as a plain View because the included layout is handed to its own binding's bind,
      // which resolves that layout's children.
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.layoutCenter;
      View layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }
      LayoutRokuCastCenterPreviewBinding binding_layoutCenter = LayoutRokuCastCenterPreviewBinding.bind(layoutCenter);

      // The root doubles as the main field. The cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout, and it runs before rvItemList, tvOpenChannel and
      // tvTitle are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvItemList;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tvOpenChannel;
      TextView tvOpenChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChannel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityRokuCastSelectImageBinding((ConstraintLayout) rootView, clBack, clTopBar,
          iconPlay, ivBack, ivCastClose, ivL, ivPlay, ivR, binding_layoutAd, binding_layoutCenter,
          main, rvItemList, tvOpenChannel, tvTitle);
    }
    // Reached only through a break, with id holding the id of the first missing view;
    // getResourceName turns that id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
