/*
 * Wraps the activity's main layout so callers get typed references to its root ConstraintLayout,
 * its FragmentContainerView and a nested bottom-navigation binding. Both inflate methods create
 * the view tree and pass it to bind. bind resolves each child by ID and binds the nested layout.
 * It then either builds the immutable holder or throws an exception naming the first ID it could
 * not find.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityRokuTvMainBinding implements ViewBinding {
  /**
   * The same object as main; it is kept separately so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityRokuTvMain;

  /**
   * This is a nested binding rather than a View, and its own bind call has already checked the IDs
   * inside the navigation bar.
   */
  @NonNull
  public final LayoutRokuBottomNavigationViewBinding navView;

  private ActivityRokuTvMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navHostFragmentActivityRokuTvMain,
      @NonNull LayoutRokuBottomNavigationViewBinding navView) {
    this.rootView = rootView;
    this.main = main;
    this.navHostFragmentActivityRokuTvMain = navHostFragmentActivityRokuTvMain;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRokuTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so LayoutInflater returns the layout root rather than parent.
    // parent only supplies matching layout params, and attaching is done separately with addView.
    View root = inflater.inflate(R.layout.activity_roku_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRokuTvMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as main, so this cast throws ClassCastException if bind receives
      // anything other than a ConstraintLayout, before any child is looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each lookup stores its ID in id first, so when a break leaves the block, id names exactly
      // the view that was missing.
      id = R.id.nav_host_fragment_activity_roku_tv_main;
      FragmentContainerView navHostFragmentActivityRokuTvMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityRokuTvMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // This call may throw its own missing-ID exception if the nested layout lacks one of its
      // children.
      LayoutRokuBottomNavigationViewBinding binding_navView = LayoutRokuBottomNavigationViewBinding.bind(navView);

      return new ActivityRokuTvMainBinding((ConstraintLayout) rootView, main,
          navHostFragmentActivityRokuTvMain, binding_navView);
    }
    // getResourceName gives the full resource name, so for a missing nav_view the message ends
    // with ":id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
