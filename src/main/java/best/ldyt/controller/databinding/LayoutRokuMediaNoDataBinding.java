/*
 * Wraps an already inflated empty-album view without looking up any child views. bind, its only
 * entry point, rejects a null view and casts the view to ConstraintLayout, so any other root type
 * fails with a ClassCastException.
 */
package best.ldyt.controller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-album block included as layoutNoData (layout_roku_media_no_data); callers use only its
 * root.
 */
public final class LayoutRokuMediaNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRokuMediaNoDataBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuMediaNoDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutRokuMediaNoDataBinding((ConstraintLayout) rootView);
  }
}
