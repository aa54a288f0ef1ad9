/*
 * Collects typed references to the cast screen's fourteen child views under a LinearLayout root,
 * three of them nested bindings for an ad area and two remote bars. The static inflate methods
 * produce the view tree and pass it to bind. bind checks each child ID in turn, and any absent one
 * aborts the whole binding with an exception naming it. A returned instance therefore holds a
 * non-null reference in every field.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class FragmentCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, while cvMedia and cvScreenMirroring are CardViews; the cv prefix does
   * not settle the type.
   */
  @NonNull
  public final LinearLayout cvAudio;

  @NonNull
  public final CardView cvMedia;

  @NonNull
  public final LinearLayout cvPhoto;

  @NonNull
  public final CardView cvScreenMirroring;

  @NonNull
  public final LinearLayout cvVideo;

  @NonNull
  public final FrameLayout flBottomBar;

  @NonNull
  public final FrameLayout flSubscribe;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Holds the nested binding, not the raw View; the container view is reached through
   * layoutAd.getRoot().
   */
  @NonNull
  public final LayoutAdmobNativeCastViewBinding layoutAd;

  @NonNull
  public final ConstraintLayout llTopBar;

  /**
   * remoteImageBar and remoteVideoBar use two different binding classes, so the views they expose
   * differ.
   */
  @NonNull
  public final LayoutCastRemoteImageBarViewBinding remoteImageBar;

  @NonNull
  public final LayoutCastRemoteBarViewBinding remoteVideoBar;

  private FragmentCastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvAudio,
      @NonNull CardView cvMedia, @NonNull LinearLayout cvPhoto,
      @NonNull CardView cvScreenMirroring, @NonNull LinearLayout cvVideo,
      @NonNull FrameLayout flBottomBar, @NonNull FrameLayout flSubscribe,
      @NonNull ImageView ivAudio, @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo,
      @NonNull LayoutAdmobNativeCastViewBinding layoutAd, @NonNull ConstraintLayout llTopBar,
      @NonNull LayoutCastRemoteImageBarViewBinding remoteImageBar,
      @NonNull LayoutCastRemoteBarViewBinding remoteVideoBar) {
    this.rootView = rootView;
    this.cvAudio = cvAudio;
    this.cvMedia = cvMedia;
    this.cvPhoto = cvPhoto;
    this.cvScreenMirroring = cvScreenMirroring;
    this.cvVideo = cvVideo;
    this.flBottomBar = flBottomBar;
    this.flSubscribe = flSubscribe;
    this.ivAudio = ivAudio;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.layoutAd = layoutAd;
    this.llTopBar = llTopBar;
    this.remoteImageBar = remoteImageBar;
    this.remoteVideoBar = remoteVideoBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent, so the root is created without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the new root instead of parent.
    // Attaching happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order listed. id is assigned before each one, so after any break it
      // still names the view that failed.
      id = R.id.cvAudio;
      LinearLayout cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.cvMedia;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      LinearLayout cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.cvScreenMirroring;
      CardView cvScreenMirroring = ViewBindings.findChildViewById(rootView, id);
      if (cvScreenMirroring == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      LinearLayout cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.flBottomBar;
      FrameLayout flBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBar == null) {
        break missingId;
      }

      id = R.id.flSubscribe;
      FrameLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      // Nested layouts are first found as plain Views and then wrapped by their own bind. That
      // bind validates their inner IDs and may throw the same kind of exception.
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      LayoutAdmobNativeCastViewBinding binding_layoutAd = LayoutAdmobNativeCastViewBinding.bind(layoutAd);

      id = R.id.llTopBar;
      ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.remoteImageBar;
      View remoteImageBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteImageBar == null) {
        break missingId;
      }
      LayoutCastRemoteImageBarViewBinding binding_remoteImageBar = LayoutCastRemoteImageBarViewBinding.bind(remoteImageBar);

      id = R.id.remoteVideoBar;
      View remoteVideoBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoBar == null) {
        break missingId;
      }
      LayoutCastRemoteBarViewBinding binding_remoteVideoBar = LayoutCastRemoteBarViewBinding.bind(remoteVideoBar);

      // The root is cast only here. A root that is not a LinearLayout therefore fails with
      // ClassCastException, and only after all fourteen child lookups succeeded.
      return new FragmentCastBinding((LinearLayout) rootView, cvAudio, cvMedia, cvPhoto,
          cvScreenMirroring, cvVideo, flBottomBar, flSubscribe, ivAudio, ivPhoto, ivVideo,
          binding_layoutAd, llTopBar, binding_remoteImageBar, binding_remoteVideoBar);
    }
    // Turns the numeric ID into its resource name; for example, a missing flSubscribe produces a
    // message ending in ":id/flSubscribe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
