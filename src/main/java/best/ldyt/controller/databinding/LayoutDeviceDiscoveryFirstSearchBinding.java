/*
 * Holds typed references to the first-search device discovery layout: two ImageViews and two
 * TextViews under a ConstraintLayout root. inflate creates the views and hands them to bind. bind
 * resolves iv_loading, iv_wifi, tvSubTitle and tv_title in that order, and either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * ViewBinding for {@code R.layout.layout_device_discovery_first_search}
 */
@SuppressWarnings("all")
public final class LayoutDeviceDiscoveryFirstSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each view has passed its null check, so every field is non-null
   * for the life of the object.
   */
  private LayoutDeviceDiscoveryFirstSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView ivWifi, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivWifi = ivWifi;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDiscoveryFirstSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDiscoveryFirstSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params fit it; false keeps the returned view as
    // this layout's root.
    View root = inflater.inflate(R.layout.layout_device_discovery_first_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDiscoveryFirstSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If iv_loading is missing, the block is left after one lookup and the remaining three are
    // never tried.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDeviceDiscoveryFirstSearchBinding((ConstraintLayout) rootView, ivLoading,
          ivWifi, tvSubTitle, tvTitle);
    }
    // id is the last value assigned before the break, which is exactly the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
