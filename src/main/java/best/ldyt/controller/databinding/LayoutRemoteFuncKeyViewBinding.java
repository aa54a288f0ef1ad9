/*
 * Wraps an inflated remote-control key panel with a ConstraintLayout root. It exposes twelve
 * FrameLayout key areas and three AppCompatImageView icons as final fields. inflate builds the
 * view from the layout resource and hands it to bind. bind finds all fifteen children in a fixed
 * order and constructs the binding only when none is missing. Callers therefore get either a fully
 * populated binding or a NullPointerException naming the first absent id. getRoot returns the
 * bound ConstraintLayout for adding to a screen.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRemoteFuncKeyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve fl fields are the key areas; each is a FrameLayout found directly under rootView by
   * its own id.
   */
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flFunc;

  @NonNull
  public final FrameLayout flFwd;

  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flRev;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final FrameLayout flVolDown;

  @NonNull
  public final FrameLayout flVolMute;

  @NonNull
  public final FrameLayout flVolUp;

  /**
   * The three vip icons are separate image views found by their own ids, not children reached
   * through the matching key areas.
   */
  @NonNull
  public final AppCompatImageView vipBack;

  @NonNull
  public final AppCompatImageView vipKeyboard;

  @NonNull
  public final AppCompatImageView vipVolUp;

  private LayoutRemoteFuncKeyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flFunc, @NonNull FrameLayout flFwd,
      @NonNull FrameLayout flHome, @NonNull FrameLayout flKeyboard, @NonNull FrameLayout flPlay,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flRev, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout flVolDown, @NonNull FrameLayout flVolMute, @NonNull FrameLayout flVolUp,
      @NonNull AppCompatImageView vipBack, @NonNull AppCompatImageView vipKeyboard,
      @NonNull AppCompatImageView vipVolUp) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flFunc = flFunc;
    this.flFwd = flFwd;
    this.flHome = flHome;
    this.flKeyboard = flKeyboard;
    this.flPlay = flPlay;
    this.flRefresh = flRefresh;
    this.flRev = flRev;
    this.flSearch = flSearch;
    this.flVolDown = flVolDown;
    this.flVolMute = flVolMute;
    this.flVolUp = flVolUp;
    this.vipBack = vipBack;
    this.vipKeyboard = vipKeyboard;
    this.vipVolUp = vipVolUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteFuncKeyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteFuncKeyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent shapes layout params without attaching.
    // Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remote_func_key_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteFuncKeyViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_back;
      // findChildViewById returns null if no view under rootView has this id. A non-FrameLayout
      // view under fl_back throws ClassCastException at this assignment rather than being reported
      // as missing.
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_func;
      FrameLayout flFunc = ViewBindings.findChildViewById(rootView, id);
      if (flFunc == null) {
        break missingId;
      }

      id = R.id.fl_fwd;
      FrameLayout flFwd = ViewBindings.findChildViewById(rootView, id);
      if (flFwd == null) {
        break missingId;
      }

      id = R.id.fl_home;
      FrameLayout flHome = ViewBindings.findChildViewById(rootView, id);
      if (flHome == null) {
        break missingId;
      }

      // Lookups follow the field order, so when several ids are absent only the earliest in this
      // sequence is reported; for example, missing fl_keyboard and fl_search reports fl_keyboard.
      id = R.id.fl_keyboard;
      FrameLayout flKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_rev;
      FrameLayout flRev = ViewBindings.findChildViewById(rootView, id);
      if (flRev == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.fl_vol_down;
      FrameLayout flVolDown = ViewBindings.findChildViewById(rootView, id);
      if (flVolDown == null) {
        break missingId;
      }

      id = R.id.fl_vol_mute;
      FrameLayout flVolMute = ViewBindings.findChildViewById(rootView, id);
      if (flVolMute == null) {
        break missingId;
      }

      id = R.id.fl_vol_up;
      FrameLayout flVolUp = ViewBindings.findChildViewById(rootView, id);
      if (flVolUp == null) {
        break missingId;
      }

      // The vip icons are looked up after all twelve key areas, so any missing key area is
      // reported before a missing icon.
      id = R.id.vip_back;
      AppCompatImageView vipBack = ViewBindings.findChildViewById(rootView, id);
      if (vipBack == null) {
        break missingId;
      }

      id = R.id.vip_keyboard;
      AppCompatImageView vipKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vipKeyboard == null) {
        break missingId;
      }

      id = R.id.vip_vol_up;
      AppCompatImageView vipVolUp = ViewBindings.findChildViewById(rootView, id);
      if (vipVolUp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException even with all fifteen children found.
      return new LayoutRemoteFuncKeyViewBinding((ConstraintLayout) rootView, flBack, flFunc, flFwd,
          flHome, flKeyboard, flPlay, flRefresh, flRev, flSearch, flVolDown, flVolMute, flVolUp,
          vipBack, vipKeyboard, vipVolUp);
    }
    // Reached only by a break, so id is the id whose lookup returned null. For example, if only
    // vip_vol_up is missing, every other lookup succeeds and the message names vip_vol_up in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
