/*
 * Binds the three child views of an audio list item, one image and two text views, to typed
 * fields. inflate builds the item tree and passes its root to bind. bind finds each child in order
 * and throws on the first one missing.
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

public final class ItemRokuAlbumAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every argument has passed bind's null checks.
   */
  private ItemRokuAlbumAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.image = image;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRokuAlbumAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRokuAlbumAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below and only then uses parent, which must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_roku_album_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRokuAlbumAudioBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Example: if image and tv_name are found but tv_type is not, id holds the tv_type id when the
    // break exits, and the message names it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRokuAlbumAudioBinding((ConstraintLayout) rootView, image, tvName, tvType);
    }
    // Turns the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
