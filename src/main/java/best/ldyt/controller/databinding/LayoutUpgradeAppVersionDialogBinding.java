/*
 * Binds the upgrade dialog layout, whose one required child is the AppCompatTextView tvUpgrade, to
 * a typed holder. inflate inflates R.layout.layout_upgrade_app_version_dialog and passes the root
 * to bind.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutUpgradeAppVersionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so bind fails with ClassCastException if the view under this id is
   * not one.
   */
  @NonNull
  public final AppCompatTextView tvUpgrade;

  private LayoutUpgradeAppVersionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvUpgrade) {
    this.rootView = rootView;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeAppVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeAppVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only lends layout params; attachToRoot true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_upgrade_app_version_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeAppVersionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When tvUpgrade is missing, id still holds R.id.tvUpgrade after the break, so the message
    // names it.
    missingId: {
      id = R.id.tvUpgrade;
      AppCompatTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new LayoutUpgradeAppVersionDialogBinding((ConstraintLayout) rootView, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
