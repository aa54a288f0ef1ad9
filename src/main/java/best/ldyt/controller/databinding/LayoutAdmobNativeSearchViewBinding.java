/*
 * Gives typed access to the views of the layout_admob_native_search_view layout: the CardView
 * root, which doubles as adViewContainer, a LottieAnimationView and four more views. Inflating
 * goes through inflate, which may add the root to a parent and then calls bind; bind can also be
 * used on a root inflated elsewhere. A binding is built only when all five lookups succeed. The
 * first missing id ends the method with a NullPointerException carrying that id's resource name.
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

public final class LayoutAdmobNativeSearchViewBinding implements ViewBinding {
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

  private LayoutAdmobNativeSearchViewBinding(@NonNull CardView rootView,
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
  public static LayoutAdmobNativeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobNativeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the return value as the inflated
    // root, which bind requires.
    View root = inflater.inflate(R.layout.layout_admob_native_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobNativeSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a CardView.
      CardView adViewContainer = (CardView) rootView;

      // The lookups run in a fixed order: lottieAnimationView, then v1 to v4.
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

      return new LayoutAdmobNativeSearchViewBinding((CardView) rootView, adViewContainer,
          lottieAnimationView, v1, v2, v3, v4);
    }
    // For example, if v3 is absent the message ends with the resource name of R.id.v3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
