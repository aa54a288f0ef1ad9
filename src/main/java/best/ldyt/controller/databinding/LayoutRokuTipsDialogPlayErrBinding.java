/*
 * Holds typed references to the views of the play-error tips layout. Callers get an instance from
 * inflate, which inflates R.layout.layout_roku_tips_dialog_play_err and passes the root to bind,
 * or by calling bind on an existing root. bind resolves thirteen children by id in a fixed order
 * and stops at the first one that is absent. All references are final and are set once in the
 * private constructor.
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

public final class LayoutRokuTipsDialogPlayErrBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutRokuTipsDialogPlayErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull ConstraintLayout clText, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3,
      @NonNull TextView tvEndTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View v1, @NonNull View v2, @NonNull View v3) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clText = clText;
    this.divider = divider;
    this.icon = icon;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.tvEndTitle = tvEndTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * parent-related layout attributes are not applied.
   */
  @NonNull
  public static LayoutRokuTipsDialogPlayErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuTipsDialogPlayErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false and passes parent only for layout params, then attaches by
    // hand below so the returned root is the layout's own. A true attachToRoot with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_roku_tips_dialog_play_err, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuTipsDialogPlayErrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so on a null result the break leaves id naming that
    // view; only the first missing view in this order is reported.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tvEndTitle;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutRokuTipsDialogPlayErrBinding((ConstraintLayout) rootView, btnOk, clText,
          divider, icon, t1, t2, t3, tvEndTitle, tvSubTitle, tvTitle, v1, v2, v3);
    }
    // getResourceName gives the id in package:type/entry form, so a missing title view yields a
    // message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
