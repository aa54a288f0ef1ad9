/*
 * Wraps a loading dialog layout that has no bound children, so the binding holds only its
 * ConstraintLayout root.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.ldyt.controller.R;

public final class LayoutRokuDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRokuDialogLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs before bind, so when attachToParent is true the root is already in the parent by
   * the time the binding is built.
   */
  @NonNull
  public static LayoutRokuDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to check, bind only rejects a null root with a NullPointerException whose
   * message is "rootView", then casts; a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutRokuDialogLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRokuDialogLoadingBinding((ConstraintLayout) rootView);
  }
}
