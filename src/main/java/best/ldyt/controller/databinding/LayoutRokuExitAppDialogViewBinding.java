/*
 * Binds an exit confirmation dialog: a message label, no and ok labels, and an embedded ad layout
 * wrapped in its own nested binding. bind finds the layout_ad container, passes it to
 * LayoutAdmobNativeExitDialogViewBinding.bind, then looks up the three labels in order, stopping
 * at the first missing id. The result is rooted at a LinearLayout.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRokuExitAppDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a nested binding rather than a View, so callers reach the ad's children through
   * layoutAd's own fields.
   */
  @NonNull
  public final LayoutAdmobNativeExitDialogViewBinding layoutAd;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  private LayoutRokuExitAppDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAdmobNativeExitDialogViewBinding layoutAd, @NonNull TextView tvMsg,
      @NonNull TextView tvNo, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.tvMsg = tvMsg;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuExitAppDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuExitAppDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_exit_app_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuExitAppDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_ad;
      // Found as a plain View and passed whole to the nested bind, which does its own child
      // lookups.
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // Runs before tv_msg is checked, and nothing here catches what the nested bind throws, so
      // its exception propagates ahead of any missing-label error.
      LayoutAdmobNativeExitDialogViewBinding binding_layoutAd = LayoutAdmobNativeExitDialogViewBinding.bind(layoutAd);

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

      return new LayoutRokuExitAppDialogViewBinding((LinearLayout) rootView, binding_layoutAd,
          tvMsg, tvNo, tvOk);
    }
    // Only lookups in this class reach here; id names the first of layout_ad, tv_msg, tv_no, tv_ok
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
