/*
 * Binds the layout_admob_native_exit_dialog_view layout, a CardView root plus three required
 * views, into one object of final fields. inflate produces the root and passes it to bind. bind
 * checks v1, v2 and v3 in order and throws at the first absent id, naming it by resource name.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutAdmobNativeExitDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root cast to CardView, held alongside rootView as the same instance.
   */
  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  private LayoutAdmobNativeExitDialogViewBinding(@NonNull CardView rootView,
      @NonNull CardView adViewContainer, @NonNull View v1, @NonNull View v2,
      @NonNull View v3) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobNativeExitDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobNativeExitDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so bind always gets this layout's root.
    View root = inflater.inflate(R.layout.layout_admob_native_exit_dialog_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobNativeExitDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and leads to the exception, with
    // id set to the last id tried.
    missingId: {
      CardView adViewContainer = (CardView) rootView;

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      return new LayoutAdmobNativeExitDialogViewBinding((CardView) rootView, adViewContainer,
          v1, v2, v3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
