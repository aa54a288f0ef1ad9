/*
 * Binds a confirm dialog with a message label and two text-view buttons, no and ok, under a
 * ConstraintLayout root. inflate creates the tree, and bind resolves tv_msg, tv_no and tv_ok in
 * that order, throwing NullPointerException with the first missing id's resource name.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRokuConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  /**
   * Private; only bind creates instances, so every field is non-null once an instance exists.
   */
  private LayoutRokuConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsg, @NonNull TextView tvNo, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached and without
   * parent-derived layout parameters, so the caller must attach getRoot itself.
   */
  @NonNull
  public static LayoutRokuConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new LayoutRokuConfirmDialogBinding((ConstraintLayout) rootView, tvMsg, tvNo, tvOk);
    }
    // Example: if tv_no is missing, the message names tv_no and tv_ok is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
