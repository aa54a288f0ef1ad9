/*
 * Binds the six child views of a list item layout to typed fields for quick access. inflate
 * creates the item tree and passes its root to bind. bind finds each child in a fixed order and
 * throws on the first one missing, naming its id. The fields never change after construction.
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

public final class ItemDeviceListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivState;

  /**
   * Holds an ImageView despite its prefix; the field type is taken from the view found by bind.
   */
  @NonNull
  public final ImageView tvAd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecent;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemDeviceListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clState, @NonNull ImageView icon, @NonNull ImageView ivState,
      @NonNull ImageView tvAd, @NonNull TextView tvName, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.clState = clState;
    this.icon = icon;
    this.ivState = ivState;
    this.tvAd = tvAd;
    this.tvName = tvName;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_device_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_state;
      // Example: if this returns null, id stays the cl_state id, the five later lookups are
      // skipped, and the exception names cl_state.
      ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      ImageView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemDeviceListViewBinding((ConstraintLayout) rootView, clState, icon, ivState,
          tvAd, tvName, tvRecent);
    }
    // Converts the numeric id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
