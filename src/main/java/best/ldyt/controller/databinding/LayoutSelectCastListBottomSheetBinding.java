/*
 * Binds the cast-list bottom sheet layout, a LinearLayout root with a back image, a RecyclerView
 * and a title. Only those three children are looked up. clBottomView is the root view itself, so
 * it needs no lookup and can never cause a missing-view error. inflate builds the hierarchy from
 * R.layout.layout_select_cast_list_bottom_sheet and delegates to bind.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutSelectCastListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and as the value of getRoot, so changing it changes the root.
   */
  @NonNull
  public final LinearLayout clBottomView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final TextView tvTitle;

  private LayoutSelectCastListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottomView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvItemList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.ivBack = ivBack;
    this.rvItemList = rvItemList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCastListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCastListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent only supplies layout params here; a true attachToRoot needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_select_cast_list_bottom_sheet, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCastListBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here instead of a missing-view error.
      LinearLayout clBottomView = (LinearLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvItemList;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSelectCastListBottomSheetBinding((LinearLayout) rootView, clBottomView,
          ivBack, rvItemList, tvTitle);
    }
    // Only ivBack, rvItemList or tvTitle can be named here, whichever was first absent in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
