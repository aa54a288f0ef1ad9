/*
 * Wraps an inflated subscription guide layout with a ConstraintLayout root and exposes a
 * LinearLayout plus five text views as final fields. inflate creates the view from the layout
 * resource and passes it to bind. bind resolves each id in field order and constructs the binding
 * only when all six are found. It throws with the first missing id's resource name otherwise.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutGuideSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvTips;

  private LayoutGuideSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSub, @NonNull TextView title, @NonNull TextView tvContinue,
      @NonNull TextView tvLifetime, @NonNull TextView tvMonthly, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llSub = llSub;
    this.title = title;
    this.tvContinue = tvContinue;
    this.tvLifetime = tvLifetime;
    this.tvMonthly = tvMonthly;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without attaching it. The attach below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSubscribeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_sub;
      // Returns null when no view under rootView carries this id, and the result is cast to
      // LinearLayout, so another view type under ll_sub throws ClassCastException.
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      // Ids are looked up only under this rootView, so the same title id used by other layouts
      // does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_lifetime;
      TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; if it is not, ClassCastException
      // is thrown after all six children were found.
      return new LayoutGuideSubscribeBinding((ConstraintLayout) rootView, llSub, title, tvContinue,
          tvLifetime, tvMonthly, tvTips);
    }
    // id still holds the id whose lookup returned null. For example, with tv_continue missing, the
    // message names tv_continue and the later tv_lifetime, tv_monthly and tv_tips are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
