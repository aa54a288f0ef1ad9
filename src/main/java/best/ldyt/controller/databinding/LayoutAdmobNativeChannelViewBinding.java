/*
 * Binds the layout_admob_native_channel_view layout to typed fields for its CardView root, a
 * LottieAnimationView and four further views. The one-argument inflate delegates with no parent.
 * The three-argument inflate inflates and optionally attaches, and both overloads hand the root to
 * bind. bind checks the ids lottieAnimationView, v1, v2, v3 and v4 in that order and throws a
 * NullPointerException with the resource name of the first one that is absent. adViewContainer and
 * rootView are the same object.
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

public final class LayoutAdmobNativeChannelViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the cast root itself; no separate lookup is made for it.
   */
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

  private LayoutAdmobNativeChannelViewBinding(@NonNull CardView rootView,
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
  public static LayoutAdmobNativeChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobNativeChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_admob_native_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobNativeChannelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView fails here with a ClassCastException, before any id is
      // checked.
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

      return new LayoutAdmobNativeChannelViewBinding((CardView) rootView, adViewContainer,
          lottieAnimationView, v1, v2, v3, v4);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
