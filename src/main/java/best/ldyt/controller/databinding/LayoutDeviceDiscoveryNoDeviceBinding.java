/*
 * Wraps the no-device discovery layout: an ImageView, two TextViews and a LinearLayout under a
 * ConstraintLayout root, reachable as final fields once bind succeeds. The inflate overloads
 * create the view tree and delegate to bind. bind looks up imageView, textView, tv_connect_new and
 * tv_msg in order, returns a binding when all four exist, and otherwise throws a
 * NullPointerException with the missing resource name.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * ViewBinding for {@code R.layout.layout_device_discovery_no_device}
 */
@SuppressWarnings("all")
public final class LayoutDeviceDiscoveryNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Typed LinearLayout, so if the tv_connect_new view in the layout is another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvConnectNew;

  @NonNull
  public final TextView tvMsg;

  private LayoutDeviceDiscoveryNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull LinearLayout tvConnectNew, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.tvConnectNew = tvConnectNew;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDiscoveryNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDiscoveryNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_discovery_no_device, parent, false);
    if (attachToParent) {
      // Done manually because the inflate call above never attaches; with a null parent and
      // attachToParent true this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDiscoveryNoDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_connect_new;
      LinearLayout tvConnectNew = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectNew == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutDeviceDiscoveryNoDeviceBinding((ConstraintLayout) rootView, imageView,
          textView, tvConnectNew, tvMsg);
    }
    // Reached only from a break inside the block above; the returned name is appended to the fixed
    // message, giving text like Missing required view with ID: followed by the package-qualified
    // id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
