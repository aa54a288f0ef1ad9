/*
 * Binds the audio selection screen layout, whose root is a CoordinatorLayout. It resolves a top
 * bar with back container, back icon and title, a close container, and four included sections: an
 * ad banner, a bottom sheet list, a center preview and play controls. inflate builds the tree from
 * the layout resource and always hands it to bind. bind finds each child by ID and wraps included
 * sections in their own binding classes. A missing child ends binding with a NullPointerException
 * naming that resource, so a returned binding always has every field filled.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityRokuCastSelectAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a ConstraintLayout, matching the type bind looks it up as.
   */
  @NonNull
  public final ConstraintLayout ivCastClose;

  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  /**
   * Typed access to the included bottom sheet section; its inner views were resolved by that
   * section's own bind.
   */
  @NonNull
  public final LayoutSelectCastListBottomSheetBinding layoutBottom;

  @NonNull
  public final LayoutRokuCastCenterPreviewBinding layoutCenter;

  @NonNull
  public final LayoutCastVideoSelectPlayBinding layoutPlay;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextView tvTitle;

  private ActivityRokuCastSelectAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clTopBar,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout ivCastClose,
      @NonNull LayoutAdmobBannerBaseViewBinding layoutAd,
      @NonNull LayoutSelectCastListBottomSheetBinding layoutBottom,
      @NonNull LayoutRokuCastCenterPreviewBinding layoutCenter,
      @NonNull LayoutCastVideoSelectPlayBinding layoutPlay, @NonNull CoordinatorLayout main,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivCastClose = ivCastClose;
    this.layoutAd = layoutAd;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutPlay = layoutPlay;
    this.main = main;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuCastSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRokuCastSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root is returned and attaching happens only
    // in the explicit step below.
    View root = inflater.inflate(R.layout.activity_roku_cast_select_audio, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRokuCastSelectAudioBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    missingId: {
      // Nine IDs are checked in this order, and the first missing one is the one reported.
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cast_close;
      // The generic lookup assigns the view as a ConstraintLayout, so a view of another class
      // under iv_cast_close throws ClassCastException.
      ConstraintLayout ivCastClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCastClose == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind may itself throw if a child inside the bottom sheet section is absent.
      LayoutSelectCastListBottomSheetBinding binding_layoutBottom = LayoutSelectCastListBottomSheetBinding.bind(layoutBottom);

      id = R.id.layout_center;
      View layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }
      LayoutRokuCastCenterPreviewBinding binding_layoutCenter = LayoutRokuCastCenterPreviewBinding.bind(layoutCenter);

      id = R.id.layout_play;
      View layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }
      LayoutCastVideoSelectPlayBinding binding_layoutPlay = LayoutCastVideoSelectPlayBinding.bind(layoutPlay);

      // The root is exposed as main; the cast throws ClassCastException if the layout root is not
      // a CoordinatorLayout.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and main are the same object, so getRoot() and main always refer to one view.
      return new ActivityRokuCastSelectAudioBinding((CoordinatorLayout) rootView, clBack, clTopBar,
          ivBack, ivCastClose, binding_layoutAd, binding_layoutBottom, binding_layoutCenter,
          binding_layoutPlay, main, tvTitle);
    }
    // id holds the last ID tried. For example, a missing layout_play puts the full resource name
    // of R.id.layout_play into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
