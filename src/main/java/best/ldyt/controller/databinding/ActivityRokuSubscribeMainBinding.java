/*
 * Binds a ConstraintLayout-rooted layout that holds a close ImageView and a FragmentContainerView.
 * inflate delegates to bind, which requires both views before it builds the binding. If either
 * view is missing, bind throws with the first missing id.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityRokuSubscribeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FragmentContainerView subscribeNavHostFragment;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private ActivityRokuSubscribeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull FragmentContainerView subscribeNavHostFragment) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.subscribeNavHostFragment = subscribeNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuSubscribeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with addView
   * rather than by the inflater.
   */
  @NonNull
  public static ActivityRokuSubscribeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_roku_subscribe_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRokuSubscribeMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // ivClose is checked before the fragment container, so if both are missing the message names
    // ivClose's id.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subscribe_nav_host_fragment;
      FragmentContainerView subscribeNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (subscribeNavHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRokuSubscribeMainBinding((ConstraintLayout) rootView, ivClose,
          subscribeNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
