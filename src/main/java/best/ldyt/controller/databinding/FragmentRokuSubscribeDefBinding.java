/*
 * Holds typed references to the eight child views of one screen layout, so callers use fields
 * instead of repeated lookups. Three of those children are wrapped in their own nested bindings.
 * Either inflate method builds the view tree and passes its root to bind. bind looks each child up
 * once, in a fixed order, and fails on the first one that is absent. Every field is final, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentRokuSubscribeDefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSubscribeBtnItemViewBinding layoutAnnual;

  @NonNull
  public final LayoutSubscribeBtnItemViewBinding layoutLifetime;

  @NonNull
  public final LayoutSubscribeBtnItemViewBinding layoutMonthly;

  @NonNull
  public final LottieAnimationView topLottie;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentRokuSubscribeDefBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSubscribeBtnItemViewBinding layoutAnnual,
      @NonNull LayoutSubscribeBtnItemViewBinding layoutLifetime,
      @NonNull LayoutSubscribeBtnItemViewBinding layoutMonthly,
      @NonNull LottieAnimationView topLottie, @NonNull TextView tvDay,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRestore,
      @NonNull TextView tvTermOfUse) {
    this.rootView = rootView;
    this.layoutAnnual = layoutAnnual;
    this.layoutLifetime = layoutLifetime;
    this.layoutMonthly = layoutMonthly;
    this.topLottie = topLottie;
    this.tvDay = tvDay;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRokuSubscribeDefBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRokuSubscribeDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params and the root is
    // attached by hand below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_roku_subscribe_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRokuSubscribeDefBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_annual;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which leads to the break.
      View layoutAnnual = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnual == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining
      // lookups run.
      LayoutSubscribeBtnItemViewBinding binding_layoutAnnual = LayoutSubscribeBtnItemViewBinding.bind(layoutAnnual);

      id = R.id.layout_lifetime;
      View layoutLifetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLifetime == null) {
        break missingId;
      }
      LayoutSubscribeBtnItemViewBinding binding_layoutLifetime = LayoutSubscribeBtnItemViewBinding.bind(layoutLifetime);

      id = R.id.layout_monthly;
      View layoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthly == null) {
        break missingId;
      }
      LayoutSubscribeBtnItemViewBinding binding_layoutMonthly = LayoutSubscribeBtnItemViewBinding.bind(layoutMonthly);

      // Example: if the three button containers are found but this lookup returns null, id still
      // holds this view's id, the five later lookups are skipped, and the error message names this
      // view.
      id = R.id.top_lottie;
      LottieAnimationView topLottie = ViewBindings.findChildViewById(rootView, id);
      if (topLottie == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentRokuSubscribeDefBinding((ConstraintLayout) rootView,
          binding_layoutAnnual, binding_layoutLifetime, binding_layoutMonthly, topLottie, tvDay,
          tvPrivacyPolicy, tvRestore, tvTermOfUse);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
