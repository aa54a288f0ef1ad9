/*
 * Binds the channel screen under a ConstraintLayout root: a search layout, an EditText, a search
 * ImageView, a refresh animation, a subscribe frame, a nested ad binding, a top bar and a
 * RecyclerView. inflate creates the tree, and bind resolves the eight children in a fixed
 * sequence. bind then returns a fully populated holder or throws on the first missing ID.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSubscribe;

  /**
   * Typed as LottieAnimationView, not ImageView, despite the iv prefix it shares with ivSearch.
   */
  @NonNull
  public final LottieAnimationView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding over the ad container, already validated by its own bind.
   */
  @NonNull
  public final LayoutAdmobNativeChannelViewBinding layoutAd;

  @NonNull
  public final ConstraintLayout llTopBar;

  /**
   * Only the view reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvAppList;

  private FragmentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flSubscribe, @NonNull LottieAnimationView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull LayoutAdmobNativeChannelViewBinding layoutAd,
      @NonNull ConstraintLayout llTopBar, @NonNull RecyclerView rvAppList) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.flSubscribe = flSubscribe;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.layoutAd = layoutAd;
    this.llTopBar = llTopBar;
    this.rvAppList = rvAppList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the result is a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root; the optional addView then
    // attaches it to parent.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before every lookup so the failure path can name the missing view. Checking
      // stops at the first miss.
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSubscribe;
      FrameLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      LottieAnimationView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // Runs only after layoutAd was found, and it may itself throw if the nested layout lacks a
      // required child.
      LayoutAdmobNativeChannelViewBinding binding_layoutAd = LayoutAdmobNativeChannelViewBinding.bind(layoutAd);

      id = R.id.llTopBar;
      ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rvAppList;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      // Because the cast happens here, a root that is not a ConstraintLayout fails with
      // ClassCastException, but only after every child lookup passed.
      return new FragmentChannelBinding((ConstraintLayout) rootView, clSearch, etSearch,
          flSubscribe, ivRefresh, ivSearch, binding_layoutAd, llTopBar, rvAppList);
    }
    // For example, if etSearch is absent while clSearch exists, id still holds R.id.etSearch and
    // the message ends with ":id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
