package best.ldyt.controller.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The banner block included as layoutAd (layout_admob_banner_base_view); callers use only its root,
 * the cover and container views are looked up by id (RemoteFragment.loadBanner).
 */
public final class LayoutAdmobBannerBaseViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutAdmobBannerBaseViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobBannerBaseViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutAdmobBannerBaseViewBinding((FrameLayout) rootView);
  }
}
