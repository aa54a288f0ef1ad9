/*
 * Binds a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * carries only the root. inflate builds the tree from the layout resource and passes it to bind,
 * which wraps the root without any lookups.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import best.ldyt.controller.R;

public final class ActivityRokuCastOnlineImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRokuCastOnlineImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuCastOnlineImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRokuCastOnlineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_roku_cast_online_image, parent, false);
    // A non-null parent is required when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRokuCastOnlineImageBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityRokuCastOnlineImageBinding((LinearLayout) rootView);
  }
}
