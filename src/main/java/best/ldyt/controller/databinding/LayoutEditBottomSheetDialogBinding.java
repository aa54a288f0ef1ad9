/*
 * Gives typed access to the edit bottom sheet layout: a NoCursorEditText input, one ImageView and
 * two TextViews under a ConstraintLayout root. Either inflate overload delegates to bind. bind
 * resolves et_input, iv_close, tv_t and tv_tips in order and returns the binding only if all four
 * exist; otherwise it throws with the first missing id's name.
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
import best.ldyt.remote.roku_tv.ui.view.NoCursorEditText;

/**
 * ViewBinding for {@code R.layout.layout_edit_bottom_sheet_dialog}
 */
@SuppressWarnings("all")
public final class LayoutEditBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom NoCursorEditText, so a plain EditText under et_input in the layout fails
   * the cast in bind with ClassCastException.
   */
  @NonNull
  public final NoCursorEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvTips;

  private LayoutEditBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoCursorEditText etInput, @NonNull ImageView ivClose, @NonNull TextView tvT,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvT = tvT;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps root as the layout's own view for bind; parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_edit_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The success path returns from inside this block, so falling out of it always means a lookup
    // returned null.
    missingId: {
      id = R.id.et_input;
      NoCursorEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutEditBottomSheetDialogBinding((ConstraintLayout) rootView, etInput, ivClose,
          tvT, tvTips);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/et_input, which
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
