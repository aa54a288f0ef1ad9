/*
 * Wraps one inflated guide layout whose root is a ConstraintLayout and exposes seven required
 * children as final fields. One of them, layoutAd, is held as a nested binding rather than a raw
 * view. Both inflate overloads inflate the layout resource and pass the result to bind. bind looks
 * up each child id in a fixed order and reaches the private constructor only after every lookup
 * succeeds.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutGuideBottomNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView guidePoint;

  @NonNull
  public final AppCompatImageView guidePoint2;

  @NonNull
  public final AppCompatImageView guidePoint3;

  /**
   * Built from the view found under layout_ad, so that view's own children are reached through
   * this binding and not looked up again here.
   */
  @NonNull
  public final LayoutAdmobNativeSearchViewBinding layoutAd;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutGuideBottomNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView guidePoint, @NonNull AppCompatImageView guidePoint2,
      @NonNull AppCompatImageView guidePoint3, @NonNull LayoutAdmobNativeSearchViewBinding layoutAd,
      @NonNull TextView next, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidePoint = guidePoint;
    this.guidePoint2 = guidePoint2;
    this.guidePoint3 = guidePoint3;
    this.layoutAd = layoutAd;
    this.next = next;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideBottomNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideBottomNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // the parent's type, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.layout_guide_bottom_native_ad, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // when asking to attach. Attaching happens before bind, so the root is already added if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideBottomNativeAdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guide_point;
      // findChildViewById returns null when no view under rootView has this id. Its result is cast
      // to the declared type, so a view of another type under this id throws ClassCastException
      // here.
      AppCompatImageView guidePoint = ViewBindings.findChildViewById(rootView, id);
      if (guidePoint == null) {
        break missingId;
      }

      id = R.id.guide_point_2;
      AppCompatImageView guidePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (guidePoint2 == null) {
        break missingId;
      }

      id = R.id.guide_point_3;
      AppCompatImageView guidePoint3 = ViewBindings.findChildViewById(rootView, id);
      if (guidePoint3 == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // This nested bind runs before next, text and title are checked, so any exception it raises
      // comes ahead of a missing-view error for those three.
      LayoutAdmobNativeSearchViewBinding binding_layoutAd = LayoutAdmobNativeSearchViewBinding.bind(layoutAd);

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException even when every child was found.
      return new LayoutGuideBottomNativeAdBinding((ConstraintLayout) rootView, guidePoint,
          guidePoint2, guidePoint3, binding_layoutAd, next, text, title);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    // For example, with guide_point and guide_point_2 present but guide_point_3 absent, the
    // message names guide_point_3 in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
