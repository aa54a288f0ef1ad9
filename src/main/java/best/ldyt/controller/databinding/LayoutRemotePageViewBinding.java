/*
 * Binds the children of a remote-page layout to fields: two FrameLayout containers, a LinearLayout
 * toggle row and a ViewPager2, all under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind checks the four views in declaration order and stops at the first absent
 * one with a NullPointerException naming its resource.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import best.ldyt.controller.R;

public final class LayoutRemotePageViewBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRemoteDials;

  @NonNull
  public final FrameLayout flRemoteTouchpad;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutRemotePageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRemoteDials, @NonNull FrameLayout flRemoteTouchpad,
      @NonNull LinearLayout llToggle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flRemoteDials = flRemoteDials;
    this.flRemoteTouchpad = flRemoteTouchpad;
    this.llToggle = llToggle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without adding it, so
    // the attach step below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.layout_remote_page_view, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // The order of checks decides which view is reported when several are absent. If both
    // flRemoteDials and viewPager are missing, only flRemoteDials is named.
    missingId: {
      id = R.id.flRemoteDials;
      FrameLayout flRemoteDials = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteDials == null) {
        break missingId;
      }

      id = R.id.flRemoteTouchpad;
      FrameLayout flRemoteTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteTouchpad == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root's type is first checked here. A root that is not a ConstraintLayout throws
      // ClassCastException even when all four children were found.
      return new LayoutRemotePageViewBinding((ConstraintLayout) rootView, flRemoteDials,
          flRemoteTouchpad, llToggle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
