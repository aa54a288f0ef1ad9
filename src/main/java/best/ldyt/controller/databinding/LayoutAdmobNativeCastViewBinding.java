/*
 * Inflates or wraps the layout_admob_native_cast_view layout and holds its required child views in
 * final fields. Both inflate overloads end in bind, which can also take a root that was inflated
 * elsewhere. bind looks the ids up in a fixed order and builds the binding only when all five are
 * found; otherwise it throws, naming the first one missing. The CardView root is stored twice, as
 * rootView and as adViewContainer.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutAdmobNativeCastViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  private LayoutAdmobNativeCastViewBinding(@NonNull CardView rootView,
      @NonNull CardView adViewContainer, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.lottieAnimationView = lottieAnimationView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobNativeCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobNativeCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so the parent only supplies layout params, and bind then receives
    // the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.layout_admob_native_cast_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobNativeCastViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    missingId: {
      CardView adViewContainer = (CardView) rootView;

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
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

      return new LayoutAdmobNativeCastViewBinding((CardView) rootView, adViewContainer,
          lottieAnimationView, v1, v2, v3, v4);
    }
    // getResourceName gives the package:type/entry form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
