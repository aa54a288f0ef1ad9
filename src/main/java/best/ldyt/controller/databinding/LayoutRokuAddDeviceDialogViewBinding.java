/*
 * Binds the children of the add-device dialog layout, whose root is a LinearLayout, to typed
 * fields. These include a NoCursorEditText input and a LottieAnimationView loading indicator.
 * inflate creates the tree and passes it to bind. bind checks eight IDs in a fixed order, then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing resource. Callers reach the views through the public final fields and
 * the root through getRoot.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;
import best.ldyt.remote.roku_tv.ui.view.NoCursorEditText;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutRokuAddDeviceDialogViewBinding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, matching the cast in bind; a layout with another
   * root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoCursorEditText etInput;

  @NonNull
  public final ImageView icClear;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final LinearLayout llInput;

  /**
   * This field is typed FrameLayout, so the lookup in bind must find a FrameLayout or subclass
   * under this ID, or the assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llOk;

  /**
   * This field is filled from the layout ID tv_find, the only ID in this layout written with an
   * underscore.
   */
  @NonNull
  public final AppCompatTextView tvFind;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so a binding exists only once all eight views were found.
   */
  private LayoutRokuAddDeviceDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull NoCursorEditText etInput, @NonNull ImageView icClear,
      @NonNull LottieAnimationView ivLoading, @NonNull LinearLayout llInput,
      @NonNull FrameLayout llOk, @NonNull AppCompatTextView tvFind, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.icClear = icClear;
    this.ivLoading = ivLoading;
    this.llInput = llInput;
    this.llOk = llOk;
    this.tvFind = tvFind;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuAddDeviceDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuAddDeviceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent still supplies layout parameters; attachment
    // happens by hand below.
    View root = inflater.inflate(R.layout.layout_roku_add_device_dialog_view, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuAddDeviceDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // For example, if etInput, icClear and ivLoading resolve but llInput does not, the block exits
    // with id set to R.id.llInput, and the remaining four views are never searched.
    missingId: {
      id = R.id.etInput;
      NoCursorEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.icClear;
      ImageView icClear = ViewBindings.findChildViewById(rootView, id);
      if (icClear == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llOk;
      FrameLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      // The field name and the ID differ here, so a missing view is reported under tv_find, not
      // tvFind.
      id = R.id.tv_find;
      AppCompatTextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRokuAddDeviceDialogViewBinding((LinearLayout) rootView, etInput, icClear,
          ivLoading, llInput, llOk, tvFind, tvOk, tvTitle);
    }
    // getResourceName turns the integer ID into package:type/entry form, so a missing title ends
    // in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
