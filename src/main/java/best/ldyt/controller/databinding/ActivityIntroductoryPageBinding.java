/*
 * Binds the introductory page layout to typed references for its root, close icon, background,
 * subscribe section and two native ad sections. The two inflate methods build the view tree from
 * the layout resource and then hand it to bind. bind can also be called on a tree inflated
 * elsewhere. It looks up each required child by ID and wraps each included section in that
 * section's own binding class. If any child is absent, bind throws a NullPointerException that
 * names the missing resource.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * The constructor is private and only bind calls it, so every field points to a view that was
 * found in the tree when the binding was built.
 */
public final class ActivityIntroductoryPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGuideBottomNativeAdBinding bottomNativeAd;

  @NonNull
  public final LayoutGuideFullNativeAdBinding fullNativeAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ItemRokuStartPageViewBinding layoutBg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutGuideSubscribeBinding subscribe;

  private ActivityIntroductoryPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGuideBottomNativeAdBinding bottomNativeAd,
      @NonNull LayoutGuideFullNativeAdBinding fullNativeAd, @NonNull ImageView ivClose,
      @NonNull ItemRokuStartPageViewBinding layoutBg, @NonNull ConstraintLayout main,
      @NonNull LayoutGuideSubscribeBinding subscribe) {
    this.rootView = rootView;
    this.bottomNativeAd = bottomNativeAd;
    this.fullNativeAd = fullNativeAd;
    this.ivClose = ivClose;
    this.layoutBg = layoutBg;
    this.main = main;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new tree stays detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout root itself; the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_introductory_page, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductoryPageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing, only the first one
      // checked is reported.
      id = R.id.bottom_native_ad;
      View bottomNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomNativeAd == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for a child missing inside that
      // included section.
      LayoutGuideBottomNativeAdBinding binding_bottomNativeAd = LayoutGuideBottomNativeAdBinding.bind(bottomNativeAd);

      id = R.id.full_native_ad;
      View fullNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (fullNativeAd == null) {
        break missingId;
      }
      LayoutGuideFullNativeAdBinding binding_fullNativeAd = LayoutGuideFullNativeAdBinding.bind(fullNativeAd);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }
      ItemRokuStartPageViewBinding binding_layoutBg = ItemRokuStartPageViewBinding.bind(layoutBg);

      // The root doubles as main; this cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.subscribe;
      View subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }
      LayoutGuideSubscribeBinding binding_subscribe = LayoutGuideSubscribeBinding.bind(subscribe);

      return new ActivityIntroductoryPageBinding((ConstraintLayout) rootView, binding_bottomNativeAd,
          binding_fullNativeAd, ivClose, binding_layoutBg, main, binding_subscribe);
    }
    // id still holds the ID of the lookup that failed. For example, if iv_close is absent, the
    // message carries the full resource name of R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
