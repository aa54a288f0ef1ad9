/*
 * Binds an image list item layout whose only required child is one ImageView. inflate builds the
 * tree and passes its root to bind, which checks for that view and throws if it is missing.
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

public final class ItemRokuAlbumImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Private, so the ImageView has already been checked as non-null by bind.
   */
  private ItemRokuAlbumImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRokuAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRokuAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_roku_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRokuAlbumImageBinding bind(@NonNull View rootView) {
    // One child needs only one null check, so no labeled block is used here.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires a ConstraintLayout root, or the cast throws ClassCastException.
    return new ItemRokuAlbumImageBinding((ConstraintLayout) rootView, image);
  }
}
