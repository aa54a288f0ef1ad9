/*
 * Binds a list item layout whose only required child is one TextView. inflate builds the tree and
 * passes its root to bind, which checks for that view and throws if it is absent.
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

public final class ItemLanguageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Private, so the TextView reaching here has already been checked as non-null.
   */
  private ItemLanguageViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; if attachToParent is true, the code below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_language_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageViewBinding bind(@NonNull View rootView) {
    // With one child, a single null check replaces the labeled block used for several lookups.
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the layout's root to be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemLanguageViewBinding((ConstraintLayout) rootView, text);
  }
}
