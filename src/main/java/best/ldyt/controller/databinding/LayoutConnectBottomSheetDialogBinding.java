/*
 * Binds the connect bottom sheet layout to typed fields: a plain View divider, two ImageViews and
 * four TextViews under a ConstraintLayout root. Callers inflate through either overload or call
 * bind on an already inflated view. bind checks the seven ids one after another and constructs the
 * object only when all are present; otherwise it throws naming the first absent id.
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
 * ViewBinding for {@code R.layout.layout_connect_bottom_sheet_dialog}
 */
@SuppressWarnings("all")
public final class LayoutConnectBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries the divider id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvAutoTitle;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTitle;

  private LayoutConnectBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivClose, @NonNull ImageView ivSwitch,
      @NonNull TextView tvAutoTitle, @NonNull TextView tvConnect, @NonNull TextView tvDevice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
    this.tvAutoTitle = tvAutoTitle;
    this.tvConnect = tvConnect;
    this.tvDevice = tvDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the root then gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root pointing at the layout's own root view, which bind needs;
    // adding to parent afterwards gives the same attachment without changing what inflate returns.
    View root = inflater.inflate(R.layout.layout_connect_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this block with id still set to the id just tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvAutoTitle;
      TextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitle == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view whose root is another class
      // throws ClassCastException even when all seven children exist.
      return new LayoutConnectBottomSheetDialogBinding((ConstraintLayout) rootView, divider,
          ivClose, ivSwitch, tvAutoTitle, tvConnect, tvDevice, tvTitle);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/tv_connect if
    // that child was the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
