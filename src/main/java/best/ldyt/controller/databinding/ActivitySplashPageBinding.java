/*
 * Gives typed access to the splash layout: an ImageView, a LottieAnimationView and the root
 * ConstraintLayout, which is also exposed as main. inflate builds the tree and delegates to bind.
 * bind looks up the two children in a fixed order and throws an exception naming the first ID that
 * is absent.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySplashPageBinding implements ViewBinding {
  /**
   * The same instance as main, returned from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout main;

  private ActivitySplashPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.icon = icon;
    this.lottieAnimationView = lottieAnimationView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root. parent,
    // if given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_splash_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both icon and lottieAnimationView are
      // missing, only icon is named.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up. This cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and that happens only after both children were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySplashPageBinding((ConstraintLayout) rootView, icon, lottieAnimationView,
          main);
    }
    // Reached only through a break, with id still holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
