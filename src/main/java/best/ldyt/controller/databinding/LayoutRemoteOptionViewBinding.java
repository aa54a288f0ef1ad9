/*
 * Binds the children of a remote-option layout to typed fields, so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind. It finds seven required views inside the
 * given root and returns them with the root, or throws naming the first one that is absent. The
 * fields are final and set once by the private constructor, so a binding always reflects one
 * inflated tree; a fresh tree needs another inflate.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRemoteOptionViewBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout. bind casts its argument to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flCenter;

  @NonNull
  public final ConstraintLayout flDown;

  @NonNull
  public final ConstraintLayout flLeft;

  @NonNull
  public final ConstraintLayout flRight;

  @NonNull
  public final ConstraintLayout flUp;

  @NonNull
  public final View viewBgCenter;

  @NonNull
  public final AppCompatImageView vipCenter;

  /**
   * The constructor is private, so instances only come from bind, after every view has been
   * checked non-null.
   */
  private LayoutRemoteOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flCenter, @NonNull ConstraintLayout flDown,
      @NonNull ConstraintLayout flLeft, @NonNull ConstraintLayout flRight,
      @NonNull ConstraintLayout flUp, @NonNull View viewBgCenter,
      @NonNull AppCompatImageView vipCenter) {
    this.rootView = rootView;
    this.flCenter = flCenter;
    this.flDown = flDown;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.flUp = flUp;
    this.viewBgCenter = viewBgCenter;
    this.vipCenter = vipCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_remote_option_view, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteOptionViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed. For example,
    // if flCenter is found but flDown is not, the message names the flDown entry and flLeft onward
    // are never searched.
    missingId: {
      id = R.id.flCenter;
      ConstraintLayout flCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCenter == null) {
        break missingId;
      }

      id = R.id.flDown;
      ConstraintLayout flDown = ViewBindings.findChildViewById(rootView, id);
      if (flDown == null) {
        break missingId;
      }

      id = R.id.flLeft;
      ConstraintLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flRight;
      ConstraintLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.flUp;
      ConstraintLayout flUp = ViewBindings.findChildViewById(rootView, id);
      if (flUp == null) {
        break missingId;
      }

      id = R.id.viewBgCenter;
      View viewBgCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCenter == null) {
        break missingId;
      }

      id = R.id.vipCenter;
      AppCompatImageView vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      return new LayoutRemoteOptionViewBinding((ConstraintLayout) rootView, flCenter, flDown,
          flLeft, flRight, flUp, viewBgCenter, vipCenter);
    }
    // getResourceName gives the full package:type/entry form, so a missing flDown is reported as
    // its package followed by ":id/flDown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
