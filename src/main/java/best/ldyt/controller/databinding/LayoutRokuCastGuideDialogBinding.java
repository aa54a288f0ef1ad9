/*
 * Binds the cast guide dialog: a tag frame, a Lottie animation view, a tips label, and the root
 * ConstraintLayout, which doubles as the mask view. bind finds the three children by id in order
 * and throws NullPointerException naming the first one missing. maskView needs no lookup, so it
 * can never be the cause of that error, and an instance exists only when all three children were
 * found.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutRokuCastGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTagView;

  @NonNull
  public final LottieAnimationView ivHead;

  /**
   * Always the same object as rootView, so maskView and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout maskView;

  @NonNull
  public final TextView tvTips;

  private LayoutRokuCastGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTagView, @NonNull LottieAnimationView ivHead,
      @NonNull ConstraintLayout maskView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flTagView = flTagView;
    this.ivHead = ivHead;
    this.maskView = maskView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuCastGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuCastGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_cast_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuCastGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_tagView;
      FrameLayout flTagView = ViewBindings.findChildViewById(rootView, id);
      if (flTagView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The generic lookup casts to the variable type, so a view with this id but of another class
      // throws ClassCastException here instead of returning null.
      LottieAnimationView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The mask view is the root layout itself
      ConstraintLayout maskView = (ConstraintLayout) rootView;

      // id is reassigned only after the mask step, so a missing tv_tips is still reported as
      // tv_tips.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast twice, here and for maskView above, both to ConstraintLayout, so a root
      // of another class fails at the earlier cast.
      return new LayoutRokuCastGuideDialogBinding((ConstraintLayout) rootView, flTagView, ivHead,
          maskView, tvTips);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
