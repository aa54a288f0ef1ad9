/*
 * Binds the controller screen under a ConstraintLayout root: a top layout, power and state icons,
 * a connect row, a device-connect text, a subscribe frame and three nested bindings for an ad
 * banner, function keys and a remote page. inflate builds the tree, and bind resolves the nine
 * children in order. bind constructs the holder only when all of them are present and otherwise
 * throws with the first missing ID.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class FragmentControllerBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; unlike the other layouts it is not also
   * exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final FrameLayout flSubscribe;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivState;

  /**
   * Three fields hold nested bindings rather than Views, and the views inside each are reached
   * through that binding.
   */
  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  @NonNull
  public final LayoutRemoteFuncKeyViewBinding layoutFunc;

  @NonNull
  public final LayoutRemotePageViewBinding layoutPage;

  @NonNull
  public final LinearLayout llConnectView;

  @NonNull
  public final TextView tvDeviceConnect;

  private FragmentControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopLayout, @NonNull FrameLayout flSubscribe,
      @NonNull ImageView ivPower, @NonNull ImageView ivState,
      @NonNull LayoutAdmobBannerBaseViewBinding layoutAd,
      @NonNull LayoutRemoteFuncKeyViewBinding layoutFunc,
      @NonNull LayoutRemotePageViewBinding layoutPage, @NonNull LinearLayout llConnectView,
      @NonNull TextView tvDeviceConnect) {
    this.rootView = rootView;
    this.clTopLayout = clTopLayout;
    this.flSubscribe = flSubscribe;
    this.ivPower = ivPower;
    this.ivState = ivState;
    this.layoutAd = layoutAd;
    this.layoutFunc = layoutFunc;
    this.layoutPage = layoutPage;
    this.llConnectView = llConnectView;
    this.tvDeviceConnect = tvDeviceConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params derived from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the call returns the layout root. parent only
    // shapes the layout params, and addView attaches the root afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id, looks the view up among rootView's descendants and breaks out on null.
      // The first missing ID in this order is the one reported.
      id = R.id.clTopLayout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.flSubscribe;
      FrameLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found. A missing ID inside the ad layout
      // is therefore reported before later top-level views such as layoutFunc are checked.
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.layoutFunc;
      View layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }
      LayoutRemoteFuncKeyViewBinding binding_layoutFunc = LayoutRemoteFuncKeyViewBinding.bind(layoutFunc);

      id = R.id.layoutPage;
      View layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }
      // The same pattern applies to layoutPage: its own bind validates that layout's children.
      LayoutRemotePageViewBinding binding_layoutPage = LayoutRemotePageViewBinding.bind(layoutPage);

      id = R.id.llConnectView;
      LinearLayout llConnectView = ViewBindings.findChildViewById(rootView, id);
      if (llConnectView == null) {
        break missingId;
      }

      id = R.id.tvDeviceConnect;
      TextView tvDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnect == null) {
        break missingId;
      }

      // The root cast occurs only after all nine lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new FragmentControllerBinding((ConstraintLayout) rootView, clTopLayout, flSubscribe,
          ivPower, ivState, binding_layoutAd, binding_layoutFunc, binding_layoutPage, llConnectView,
          tvDeviceConnect);
    }
    // Only the labeled block's breaks reach here. The exception is a NullPointerException whose
    // message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
