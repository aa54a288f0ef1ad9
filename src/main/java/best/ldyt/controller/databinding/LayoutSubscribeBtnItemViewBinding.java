/*
 * Holds typed references to the subscription button item layout: a ConstraintLayout container, a
 * Lottie animation view and six text views. Instances come from inflate, which inflates
 * R.layout.layout_subscribe_btn_item_view and calls bind, or from bind on an existing root. bind
 * resolves the eight children in declaration order and aborts with an exception naming the first
 * absent id. When all are found, it passes them to the private constructor.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutSubscribeBtnItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSku;

  /**
   * bind needs the view with id ivLoading to be a LottieAnimationView; any other type makes the
   * assignment throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvSkuInfo;

  @NonNull
  public final TextView tvSkuPrices;

  @NonNull
  public final TextView tvSkuPricesOffer;

  @NonNull
  public final TextView tvSkuTitle;

  @NonNull
  public final TextView tvSkuTitle2;

  private LayoutSubscribeBtnItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSku, @NonNull LottieAnimationView ivLoading,
      @NonNull TextView tvOffer, @NonNull TextView tvSkuInfo, @NonNull TextView tvSkuPrices,
      @NonNull TextView tvSkuPricesOffer, @NonNull TextView tvSkuTitle,
      @NonNull TextView tvSkuTitle2) {
    this.rootView = rootView;
    this.clSku = clSku;
    this.ivLoading = ivLoading;
    this.tvOffer = tvOffer;
    this.tvSkuInfo = tvSkuInfo;
    this.tvSkuPrices = tvSkuPrices;
    this.tvSkuPricesOffer = tvSkuPricesOffer;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuTitle2 = tvSkuTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is unattached and its root gets no layout params
   * from a container. The caller attaches getRoot() itself if needed.
   */
  @NonNull
  public static LayoutSubscribeBtnItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeBtnItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with false and adding afterwards keeps the return value the item's own root.
    // Parent must be non-null whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.layout_subscribe_btn_item_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeBtnItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is reassigned before each one. A layout lacking both
    // tvOffer and tvSkuTitle therefore reports only tvOffer, since it is checked first.
    missingId: {
      id = R.id.clSku;
      ConstraintLayout clSku = ViewBindings.findChildViewById(rootView, id);
      if (clSku == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvSkuInfo;
      TextView tvSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuInfo == null) {
        break missingId;
      }

      id = R.id.tvSkuPrices;
      TextView tvSkuPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrices == null) {
        break missingId;
      }

      id = R.id.tvSkuPricesOffer;
      TextView tvSkuPricesOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPricesOffer == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle2;
      TextView tvSkuTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle2 == null) {
        break missingId;
      }

      // All eight children are non-null here, matching the @NonNull fields. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSubscribeBtnItemViewBinding((ConstraintLayout) rootView, clSku, ivLoading,
          tvOffer, tvSkuInfo, tvSkuPrices, tvSkuPricesOffer, tvSkuTitle, tvSkuTitle2);
    }
    // getResourceName produces a package:type/entry string, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
