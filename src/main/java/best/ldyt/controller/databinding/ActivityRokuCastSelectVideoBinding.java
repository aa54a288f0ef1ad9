/*
 * Binds a CoordinatorLayout-rooted layout to typed fields. The inflate overloads build the view
 * tree and delegate to bind. bind resolves each required child by id in a fixed order, wraps four
 * included sub-layouts in their own binding objects, and only then calls the private constructor.
 * A missing view aborts bind with an exception naming the first id that was not found, so a
 * returned binding never has null fields.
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

public final class ActivityRokuCastSelectVideoBinding implements ViewBinding {
  /**
   * The top-level CoordinatorLayout returned by getRoot; the main field holds the same reference.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout ivCastClose;

  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  /**
   * The bottom-sheet sub-layout, kept as its nested binding so that its own children are reachable
   * through it.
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

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityRokuCastSelectVideoBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityRokuCastSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when attachToParent is true, so
   * parent must be non-null in that case. Passing parent still lets the inflater derive layout
   * params for the root.
   */
  @NonNull
  public static ActivityRokuCastSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_roku_cast_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so when a view is missing the break leaves id set
   * to exactly that view's id. For example, if layoutBottom were absent, id would hold its id, and
   * the lookups for layoutCenter, layoutPlay and tvTitle would never run.
   */
  @NonNull
  public static ActivityRokuCastSelectVideoBinding bind(@NonNull View rootView) {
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

      id = R.id.layoutAd;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.layoutBottom;
      // Found as a plain View and then wrapped by the nested binding's bind, which resolves the
      // sub-layout's children itself.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      LayoutSelectCastListBottomSheetBinding binding_layoutBottom = LayoutSelectCastListBottomSheetBinding.bind(layoutBottom);

      id = R.id.layoutCenter;
      View layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }
      LayoutRokuCastCenterPreviewBinding binding_layoutCenter = LayoutRokuCastCenterPreviewBinding.bind(layoutCenter);

      id = R.id.layoutPlay;
      View layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }
      LayoutCastVideoSelectPlayBinding binding_layoutPlay = LayoutCastVideoSelectPlayBinding.bind(layoutPlay);

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout; it
      // runs before tvTitle is checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRokuCastSelectVideoBinding((CoordinatorLayout) rootView, clBack, clTopBar,
          ivBack, ivCastClose, binding_layoutAd, binding_layoutBottom, binding_layoutCenter,
          binding_layoutPlay, main, tvTitle);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
