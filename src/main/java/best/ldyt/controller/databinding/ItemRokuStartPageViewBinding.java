/*
 * Gives typed access to the guide page item layout: its root and the image child, which is
 * required. inflate never attaches during inflation; it adds the root to the parent itself when
 * asked, then hands the view to bind. bind is the only place the image is looked up.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * Typed handle to the background image of item_roku_start_page_view (the guide pages).
 */
public final class ItemRokuStartPageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemRokuStartPageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRokuStartPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_roku_start_page_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, the caller has to pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRokuStartPageViewBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    // A layout without R.id.image fails here, with the id's resource name, instead of yielding a
    // binding with a null image.
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root of the layout to be a ConstraintLayout.
    return new ItemRokuStartPageViewBinding((ConstraintLayout) rootView, image);
  }
}
