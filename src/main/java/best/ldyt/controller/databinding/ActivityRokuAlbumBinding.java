/*
 * Binds the album screen layout. It resolves a top bar with back container, back icon and title,
 * an ad banner section, a no-data section, a media RecyclerView and an add-file text. inflate
 * builds the tree from the layout resource and always routes it through bind. bind resolves
 * children by ID and wraps the two included sections in their own binding classes. A missing child
 * stops binding with a NullPointerException naming that resource, so no partly filled binding is
 * ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityRokuAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding rather than a plain view, giving typed access to the views inside the
   * included ad banner section.
   */
  @NonNull
  public final LayoutAdmobBannerBaseViewBinding layoutAd;

  @NonNull
  public final LayoutRokuMediaNoDataBinding layoutNoData;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvMediaList;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvTitle;

  private ActivityRokuAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clTopBar,
      @NonNull ImageView ivBack, @NonNull LayoutAdmobBannerBaseViewBinding layoutAd,
      @NonNull LayoutRokuMediaNoDataBinding layoutNoData, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvMediaList, @NonNull TextView tvAddFile, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.layoutAd = layoutAd;
    this.layoutNoData = layoutNoData;
    this.main = main;
    this.rvMediaList = rvMediaList;
    this.tvAddFile = tvAddFile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRokuAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRokuAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root view is returned; when asked, it is added to the parent
    // in the next step.
    View root = inflater.inflate(R.layout.activity_roku_album, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRokuAlbumBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    missingId: {
      // Nine IDs are checked in this order; when several are missing, only the first is reported.
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      // The nested bind performs its own required lookups inside the ad section and can throw for
      // a child missing there.
      LayoutAdmobBannerBaseViewBinding binding_layoutAd = LayoutAdmobBannerBaseViewBinding.bind(layoutAd);

      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      LayoutRokuMediaNoDataBinding binding_layoutNoData = LayoutRokuMediaNoDataBinding.bind(layoutNoData);

      // main is the same object as the root; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_media_list;
      // Assigned straight to RecyclerView through the generic lookup, so a view of another class
      // under rv_media_list fails with ClassCastException.
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.tv_add_file;
      TextView tvAddFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRokuAlbumBinding((ConstraintLayout) rootView, clBack, clTopBar, ivBack,
          binding_layoutAd, binding_layoutNoData, main, rvMediaList, tvAddFile, tvTitle);
    }
    // id holds the ID whose lookup failed. For example, a missing tv_add_file yields its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
