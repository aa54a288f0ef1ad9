/*
 * Binds a refresh footer made of an icon and a label under a ConstraintLayout root. inflate builds
 * the tree, and bind checks iv_refresh then tv_refresh, throwing NullPointerException with the
 * missing id's name, so an instance exists only when both views are present.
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

public final class LayoutRokuDiscoveryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first, so a layout lacking both refresh views reports iv_refresh.
   */
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvRefresh;

  private LayoutRokuDiscoveryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuDiscoveryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is called on it directly.
   */
  @NonNull
  public static LayoutRokuDiscoveryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_discovery_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuDiscoveryFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutRokuDiscoveryFooterBinding((ConstraintLayout) rootView, ivRefresh,
          tvRefresh);
    }
    // id holds whichever of the two lookups failed; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
