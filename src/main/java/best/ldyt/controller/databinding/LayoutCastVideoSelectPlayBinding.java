/*
 * Gives typed access to the cast playback controls layout: a root ConstraintLayout, one ImageView,
 * nine FrameLayout controls and one TextView. Both inflate overloads end in bind. bind looks up
 * each child id in a fixed order and builds the object only after every lookup succeeds. A missing
 * child stops the lookup and is reported as a NullPointerException naming that resource, so
 * dropping or renaming an id in the layout fails at binding time rather than at first use.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * ViewBinding for {@code R.layout.layout_cast_video_select_play}
 */
@SuppressWarnings("all")
public final class LayoutCastVideoSelectPlayBinding implements ViewBinding {
  /**
   * Same instance that bind received; getRoot returns it, so it is the view callers attach to a
   * parent or window.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final FrameLayout ivFwd;

  @NonNull
  public final FrameLayout ivL;

  @NonNull
  public final FrameLayout ivList;

  @NonNull
  public final FrameLayout ivPlay;

  @NonNull
  public final FrameLayout ivR;

  @NonNull
  public final FrameLayout ivRev;

  @NonNull
  public final FrameLayout ivVolumeDown;

  @NonNull
  public final FrameLayout ivVolumeM;

  @NonNull
  public final FrameLayout ivVolumeUp;

  @NonNull
  public final TextView tvOpenChannel;

  private LayoutCastVideoSelectPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPlay, @NonNull FrameLayout ivFwd, @NonNull FrameLayout ivL,
      @NonNull FrameLayout ivList, @NonNull FrameLayout ivPlay, @NonNull FrameLayout ivR,
      @NonNull FrameLayout ivRev, @NonNull FrameLayout ivVolumeDown, @NonNull FrameLayout ivVolumeM,
      @NonNull FrameLayout ivVolumeUp, @NonNull TextView tvOpenChannel) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.ivFwd = ivFwd;
    this.ivL = ivL;
    this.ivList = ivList;
    this.ivPlay = ivPlay;
    this.ivR = ivR;
    this.ivRev = ivRev;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeM = ivVolumeM;
    this.ivVolumeUp = ivVolumeUp;
    this.tvOpenChannel = tvOpenChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastVideoSelectPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from XML are dropped; prefer the three-argument overload when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastVideoSelectPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // parent still shapes the layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_cast_video_select_play, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastVideoSelectPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw after this block; the success path returns from
    // inside, so that code runs only when a view is missing.
    missingId: {
      id = R.id.iconPlay;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.iv_fwd;
      FrameLayout ivFwd = ViewBindings.findChildViewById(rootView, id);
      if (ivFwd == null) {
        break missingId;
      }

      id = R.id.iv_l;
      FrameLayout ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.iv_list;
      FrameLayout ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_play;
      FrameLayout ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_r;
      FrameLayout ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.iv_rev;
      FrameLayout ivRev = ViewBindings.findChildViewById(rootView, id);
      if (ivRev == null) {
        break missingId;
      }

      id = R.id.iv_volume_down;
      FrameLayout ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.iv_volume_m;
      FrameLayout ivVolumeM = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeM == null) {
        break missingId;
      }

      id = R.id.iv_volume_up;
      FrameLayout ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      id = R.id.tvOpenChannel;
      TextView tvOpenChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChannel == null) {
        break missingId;
      }

      return new LayoutCastVideoSelectPlayBinding((ConstraintLayout) rootView, iconPlay, ivFwd, ivL,
          ivList, ivPlay, ivR, ivRev, ivVolumeDown, ivVolumeM, ivVolumeUp, tvOpenChannel);
    }
    // Lookups run in field order, so only the first gap is named: with both iv_fwd and iv_list
    // absent, id still holds iv_fwd when the block is left, and the message names iv_fwd alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
