/*
 * Binds the twenty child views of a settings screen layout to typed final fields. One of those
 * children, layoutAd, is wrapped in a nested binding. The inflate overloads build the tree and
 * pass its root to bind. bind resolves each id in declaration order and stops at the first one
 * missing, throwing an exception that names it. After construction, nothing in the class changes a
 * field, and getRoot returns the root given to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscribeBanner;

  @NonNull
  public final CardView cvVibrate;

  @NonNull
  public final LinearLayout flContact;

  @NonNull
  public final LinearLayout flFaq;

  @NonNull
  public final LinearLayout flFire;

  @NonNull
  public final LinearLayout flLG;

  /**
   * A FrameLayout, unlike most fl fields, which are LinearLayouts; flRateUs is the other
   * FrameLayout, so code that casts these two to LinearLayout would fail.
   */
  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final LinearLayout flPS;

  @NonNull
  public final LinearLayout flPolicy;

  @NonNull
  public final LinearLayout flProManager;

  @NonNull
  public final FrameLayout flRateUs;

  @NonNull
  public final LinearLayout flShare;

  @NonNull
  public final LinearLayout flTerm;

  @NonNull
  public final LinearLayout flUniversal;

  @NonNull
  public final LinearLayout flVibrate;

  @NonNull
  public final ImageView iconNoAds;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * A nested binding, so the ad container's own children are reached through its fields rather
   * than through this class.
   */
  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  /**
   * Typed as a ConstraintLayout despite its prefix; the field type follows the view class in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout llTopBar;

  @NonNull
  public final TextView tvPro;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscribeBanner, @NonNull CardView cvVibrate,
      @NonNull LinearLayout flContact, @NonNull LinearLayout flFaq, @NonNull LinearLayout flFire,
      @NonNull LinearLayout flLG, @NonNull FrameLayout flLanguage, @NonNull LinearLayout flPS,
      @NonNull LinearLayout flPolicy, @NonNull LinearLayout flProManager,
      @NonNull FrameLayout flRateUs, @NonNull LinearLayout flShare, @NonNull LinearLayout flTerm,
      @NonNull LinearLayout flUniversal, @NonNull LinearLayout flVibrate,
      @NonNull ImageView iconNoAds, @NonNull ImageView ivSwitch,
      @NonNull LayoutAdmobBannerBaseViewBinding layoutAd, @NonNull ConstraintLayout llTopBar,
      @NonNull TextView tvPro) {
    this.rootView = rootView;
    this.clSubscribeBanner = clSubscribeBanner;
    this.cvVibrate = cvVibrate;
    this.flContact = flContact;
    this.flFaq = flFaq;
    this.flFire = flFire;
    this.flLG = flLG;
    this.flLanguage = flLanguage;
    this.flPS = flPS;
    this.flPolicy = flPolicy;
    this.flProManager = flProManager;
    this.flRateUs = flRateUs;
    this.flShare = flShare;
    this.flTerm = flTerm;
    this.flUniversal = flUniversal;
    this.flVibrate = flVibrate;
    this.iconNoAds = iconNoAds;
    this.ivSwitch = ivSwitch;
    this.layoutAd = layoutAd;
    this.llTopBar = llTopBar;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout params; attaching
    // happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_subscribe_banner;
      // Example: if this first lookup returns null, id keeps this id, none of the other nineteen
      // lookups run, and the exception names it.
      ConstraintLayout clSubscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeBanner == null) {
        break missingId;
      }

      id = R.id.cv_vibrate;
      CardView cvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (cvVibrate == null) {
        break missingId;
      }

      id = R.id.fl_contact;
      LinearLayout flContact = ViewBindings.findChildViewById(rootView, id);
      if (flContact == null) {
        break missingId;
      }

      id = R.id.fl_faq;
      LinearLayout flFaq = ViewBindings.findChildViewById(rootView, id);
      if (flFaq == null) {
        break missingId;
      }

      id = R.id.fl_fire;
      LinearLayout flFire = ViewBindings.findChildViewById(rootView, id);
      if (flFire == null) {
        break missingId;
      }

      id = R.id.fl_lg;
      LinearLayout flLG = ViewBindings.findChildViewById(rootView, id);
      if (flLG == null) {
        break missingId;
      }

      id = R.id.fl_language;
      FrameLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }

      id = R.id.fl_PS;
      LinearLayout flPS = ViewBindings.findChildViewById(rootView, id);
      if (flPS == null) {
        break missingId;
      }

      id = R.id.fl_policy;
      LinearLayout flPolicy = ViewBindings.findChildViewById(rootView, id);
      if (flPolicy == null) {
        break missingId;
      }

      id = R.id.fl_pro_manager;
      LinearLayout flProManager = ViewBindings.findChildViewById(rootView, id);
      if (flProManager == null) {
        break missingId;
      }

      id = R.id.fl_rate_us;
      FrameLayout flRateUs = ViewBindings.findChildViewById(rootView, id);
      if (flRateUs == null) {
        break missingId;
      }

      id = R.id.fl_share;
      LinearLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.fl_term;
      LinearLayout flTerm = ViewBindings.findChildViewById(rootView, id);
      if (flTerm == null) {
        break missingId;
      }

      id = R.id.fl_universal;
      LinearLayout flUniversal = ViewBindings.findChildViewById(rootView, id);
      if (flUniversal == null) {
        break missingId;
      }

      id = R.id.fl_vibrate;
      LinearLayout flVibrate = ViewBindings.findChildViewById(rootView, id);
      if (flVibrate == null) {
        break missingId;
      }

      id = R.id.icon_no_ads;
      ImageView iconNoAds = ViewBindings.findChildViewById(rootView, id);
      if (iconNoAds == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups, so it sees the container as found
      // here.
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.ll_top_bar;
      ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new FragmentSettingBinding((ConstraintLayout) rootView, clSubscribeBanner, cvVibrate,
          flContact, flFaq, flFire, flLG, flLanguage, flPS, flPolicy, flProManager, flRateUs,
          flShare, flTerm, flUniversal, flVibrate, iconNoAds, ivSwitch, binding_layoutAd, llTopBar,
          tvPro);
    }
    // Only a break reaches this line; id then holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
