/*
 * Binds the touchpad layout's three required children to fields under a ConstraintLayout root: a
 * plain View, a TextView and an AppCompatImageView. inflate creates the tree without attaching it
 * and adds it to the parent only on request, then calls bind. bind checks each ID and throws
 * naming the first one it cannot find.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRemoteTouchpadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is held as a plain View, so any view class with the touchPad ID passes. For tvTips
   * and vipTouch, a view of the wrong class fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final View touchPad;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final AppCompatImageView vipTouch;

  /**
   * The constructor is reached only from bind, after all three lookups returned non-null views.
   */
  private LayoutRemoteTouchpadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View touchPad, @NonNull TextView tvTips, @NonNull AppCompatImageView vipTouch) {
    this.rootView = rootView;
    this.touchPad = touchPad;
    this.tvTips = tvTips;
    this.vipTouch = vipTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteTouchpadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteTouchpadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent still shapes its layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_remote_touchpad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteTouchpadViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // IDs are checked in the order touchPad, tvTips, vipTouch. For example, with only vipTouch
    // absent, id holds R.id.vipTouch when the break leaves the block.
    missingId: {
      id = R.id.touchPad;
      View touchPad = ViewBindings.findChildViewById(rootView, id);
      if (touchPad == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vipTouch;
      AppCompatImageView vipTouch = ViewBindings.findChildViewById(rootView, id);
      if (vipTouch == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new LayoutRemoteTouchpadViewBinding((ConstraintLayout) rootView, touchPad, tvTips,
          vipTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
