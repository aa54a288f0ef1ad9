/*
 * Binds a bottom bar built from four numbered ConstraintLayout containers, four icons and four
 * labels to twelve public fields, all under a LinearLayout root. Both inflate overloads build the
 * layout without letting the inflater attach it, optionally add it to the parent, then pass it to
 * bind. bind checks the ids in a fixed order: the four containers, then the four icons, then the
 * four texts, stopping at the first id with no matching descendant. An instance therefore exists
 * only when all twelve views were found.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class LayoutRokuBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers are checked before icons and texts, so when several views are missing the error
   * names the earliest container.
   */
  @NonNull
  public final ConstraintLayout clTab1;

  @NonNull
  public final ConstraintLayout clTab2;

  @NonNull
  public final ConstraintLayout clTab3;

  @NonNull
  public final ConstraintLayout clTab4;

  @NonNull
  public final ImageView tabIcon1;

  @NonNull
  public final ImageView tabIcon2;

  @NonNull
  public final ImageView tabIcon3;

  @NonNull
  public final ImageView tabIcon4;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final TextView tabText3;

  @NonNull
  public final TextView tabText4;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null once one
   * exists.
   */
  private LayoutRokuBottomNavigationViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTab1, @NonNull ConstraintLayout clTab2,
      @NonNull ConstraintLayout clTab3, @NonNull ConstraintLayout clTab4,
      @NonNull ImageView tabIcon1, @NonNull ImageView tabIcon2, @NonNull ImageView tabIcon3,
      @NonNull ImageView tabIcon4, @NonNull TextView tabText1, @NonNull TextView tabText2,
      @NonNull TextView tabText3, @NonNull TextView tabText4) {
    this.rootView = rootView;
    this.clTab1 = clTab1;
    this.clTab2 = clTab2;
    this.clTab3 = clTab3;
    this.clTab4 = clTab4;
    this.tabIcon1 = tabIcon1;
    this.tabIcon2 = tabIcon2;
    this.tabIcon3 = tabIcon3;
    this.tabIcon4 = tabIcon4;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no parent-derived LayoutParams;
    // they apply only when a parent is passed to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roku_bottom_navigation_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives a break and reaches
    // the error path.
    int id;
    missingId: {
      id = R.id.cl_tab1;
      ConstraintLayout clTab1 = ViewBindings.findChildViewById(rootView, id);
      if (clTab1 == null) {
        break missingId;
      }

      id = R.id.cl_tab2;
      ConstraintLayout clTab2 = ViewBindings.findChildViewById(rootView, id);
      if (clTab2 == null) {
        break missingId;
      }

      id = R.id.cl_tab3;
      ConstraintLayout clTab3 = ViewBindings.findChildViewById(rootView, id);
      if (clTab3 == null) {
        break missingId;
      }

      id = R.id.cl_tab4;
      ConstraintLayout clTab4 = ViewBindings.findChildViewById(rootView, id);
      if (clTab4 == null) {
        break missingId;
      }

      id = R.id.tab_icon1;
      ImageView tabIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon1 == null) {
        break missingId;
      }

      id = R.id.tab_icon2;
      ImageView tabIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon2 == null) {
        break missingId;
      }

      id = R.id.tab_icon3;
      ImageView tabIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon3 == null) {
        break missingId;
      }

      id = R.id.tab_icon4;
      ImageView tabIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon4 == null) {
        break missingId;
      }

      id = R.id.tab_text1;
      TextView tabText1 = ViewBindings.findChildViewById(rootView, id);
      if (tabText1 == null) {
        break missingId;
      }

      id = R.id.tab_text2;
      TextView tabText2 = ViewBindings.findChildViewById(rootView, id);
      if (tabText2 == null) {
        break missingId;
      }

      id = R.id.tab_text3;
      TextView tabText3 = ViewBindings.findChildViewById(rootView, id);
      if (tabText3 == null) {
        break missingId;
      }

      id = R.id.tab_text4;
      TextView tabText4 = ViewBindings.findChildViewById(rootView, id);
      if (tabText4 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new LayoutRokuBottomNavigationViewBinding((LinearLayout) rootView, clTab1, clTab2,
          clTab3, clTab4, tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabText1, tabText2, tabText3,
          tabText4);
    }
    // Example: if only tab_text3 is missing, the ten earlier lookups succeed, id holds
    // R.id.tab_text3, tab_text4 is never checked, and the thrown message names tab_text3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
