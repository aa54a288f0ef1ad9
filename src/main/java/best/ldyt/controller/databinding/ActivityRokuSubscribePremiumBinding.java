/*
 * Binds a layout with three numbered sets of views to typed fields. Each set has containers,
 * background images, Lottie animation views, and title, description and price texts. The layout
 * also has a background image, a close container, a text image and countdown views. Inflate builds
 * the tree and calls bind, which resolves every id in a fixed order and constructs the binding
 * only if all of them are found. A returned instance therefore never holds a null field, and the
 * class keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityRokuSubscribePremiumBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCl1;

  @NonNull
  public final ConstraintLayout btnCl2;

  @NonNull
  public final ConstraintLayout btnCl3;

  @NonNull
  public final ImageView btnIvBg1;

  @NonNull
  public final ImageView btnIvBg2;

  @NonNull
  public final ImageView btnIvBg3;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as FrameLayout, not ImageView, so the close control is a container in this layout; the
   * lookup in bind casts to this type.
   */
  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final ImageView ivCountDown;

  /**
   * One Lottie animation view for each numbered set; bind requires all three to be present.
   */
  @NonNull
  public final LottieAnimationView ivLoading1;

  @NonNull
  public final LottieAnimationView ivLoading2;

  @NonNull
  public final LottieAnimationView ivLoading3;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final TextView subDesc1;

  @NonNull
  public final TextView subDesc2;

  @NonNull
  public final TextView subDesc3;

  @NonNull
  public final TextView subPrice1;

  @NonNull
  public final TextView subPrice2;

  @NonNull
  public final TextView subPrice3;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView subTitle3;

  /**
   * This text and the ivCountDown image are separate views, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvCountDown;

  /**
   * The parameter order must match the argument order in bind exactly. Most parameters share a
   * type, so a swap would still compile and would bind the wrong view to a field.
   */
  private ActivityRokuSubscribePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCl1, @NonNull ConstraintLayout btnCl2,
      @NonNull ConstraintLayout btnCl3, @NonNull ImageView btnIvBg1, @NonNull ImageView btnIvBg2,
      @NonNull ImageView btnIvBg3, @NonNull ImageView ivBg, @NonNull FrameLayout ivClose,
      @NonNull ImageView ivCountDown, @NonNull LottieAnimationView ivLoading1,
      @NonNull LottieAnimationView ivLoading2, @NonNull LottieAnimationView ivLoading3,
      @NonNull ImageView ivText, @NonNull TextView subDesc1, @NonNull TextView subDesc2,
      @NonNull TextView subDesc3, @NonNull TextView subPrice1, @NonNull TextView subPrice2,
      @NonNull TextView subPrice3, @NonNull TextView subTitle1, @NonNull TextView subTitle2,
      @NonNull TextView subTitle3, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.btnCl1 = btnCl1;
    this.btnCl2 = btnCl2;
    this.btnCl3 = btnCl3;
    this.btnIvBg1 = btnIvBg1;
    this.btnIvBg2 = btnIvBg2;
    this.btnIvBg3 = btnIvBg3;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCountDown = ivCountDown;
    this.ivLoading1 = ivLoading1;
    this.ivLoading2 = ivLoading2;
    this.ivLoading3 = ivLoading3;
    this.ivText = ivText;
    this.subDesc1 = subDesc1;
    this.subDesc2 = subDesc2;
    this.subDesc3 = subDesc3;
    this.subPrice1 = subPrice1;
    this.subPrice2 = subPrice2;
    this.subPrice3 = subPrice3;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.subTitle3 = subTitle3;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuSubscribePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and added with addView only when attachToParent
   * is true, which requires parent to be non-null. Otherwise passing parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static ActivityRokuSubscribePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_roku_subscribe_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-three lookups in declaration order. The first one that finds nothing breaks out
   * with id still set. For example, a layout missing both sub_price_2 and tvCountDown reports
   * sub_price_2.
   */
  @NonNull
  public static ActivityRokuSubscribePremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cl_1;
      ConstraintLayout btnCl1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCl1 == null) {
        break missingId;
      }

      id = R.id.btn_cl_2;
      ConstraintLayout btnCl2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCl2 == null) {
        break missingId;
      }

      id = R.id.btn_cl_3;
      ConstraintLayout btnCl3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCl3 == null) {
        break missingId;
      }

      id = R.id.btn_iv_bg_1;
      ImageView btnIvBg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnIvBg1 == null) {
        break missingId;
      }

      id = R.id.btn_iv_bg_2;
      ImageView btnIvBg2 = ViewBindings.findChildViewById(rootView, id);
      if (btnIvBg2 == null) {
        break missingId;
      }

      id = R.id.btn_iv_bg_3;
      ImageView btnIvBg3 = ViewBindings.findChildViewById(rootView, id);
      if (btnIvBg3 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // The generic lookup result is cast to FrameLayout on assignment, so a view with this id but
      // of another class throws ClassCastException here instead of breaking out.
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCountDown;
      ImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.ivLoading1;
      // Lottie views are found the same way as platform views; the assignment casts to
      // LottieAnimationView, so a different view class with this id throws ClassCastException.
      LottieAnimationView ivLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading1 == null) {
        break missingId;
      }

      id = R.id.ivLoading2;
      LottieAnimationView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading2 == null) {
        break missingId;
      }

      id = R.id.ivLoading3;
      LottieAnimationView ivLoading3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading3 == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.sub_desc_1;
      TextView subDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (subDesc1 == null) {
        break missingId;
      }

      id = R.id.sub_desc_2;
      TextView subDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (subDesc2 == null) {
        break missingId;
      }

      id = R.id.sub_desc_3;
      TextView subDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (subDesc3 == null) {
        break missingId;
      }

      id = R.id.sub_price_1;
      TextView subPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (subPrice1 == null) {
        break missingId;
      }

      id = R.id.sub_price_2;
      TextView subPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (subPrice2 == null) {
        break missingId;
      }

      id = R.id.sub_price_3;
      TextView subPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (subPrice3 == null) {
        break missingId;
      }

      id = R.id.sub_title_1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title_2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.sub_title_3;
      TextView subTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3 == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. The root cast throws
      // ClassCastException if the layout's top level is not a ConstraintLayout.
      return new ActivityRokuSubscribePremiumBinding((ConstraintLayout) rootView, btnCl1, btnCl2,
          btnCl3, btnIvBg1, btnIvBg2, btnIvBg3, ivBg, ivClose, ivCountDown, ivLoading1, ivLoading2,
          ivLoading3, ivText, subDesc1, subDesc2, subDesc3, subPrice1, subPrice2, subPrice3,
          subTitle1, subTitle2, subTitle3, tvCountDown);
    }
    // Reached only through a break, with id holding the first missing view's id, which
    // getResourceName turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
