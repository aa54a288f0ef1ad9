package app.listener;

import android.view.View;

import kotlin.Function;

import best.ldyt.remote.roku_tv.ui.adapter.AppListAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

public final class AppClickListener implements View.OnClickListener {
   public final int clickType;
   public final Function item;
   public final AppListAdapter.AppViewHolder holder;
   public final Function0 target;

   /**
    * The item must be a Function3 when clickType is 0 and a Function2 otherwise, or onClick
    * fails with a ClassCastException.
    */
   public AppClickListener(Function0 target, Function item, AppListAdapter.AppViewHolder holder, int clickType) {
      this.clickType = clickType;
      this.target = target;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // 0 goes to the like handler, any other type to the item handler
      switch(this.clickType) {
      case 0:
         AppListAdapter.AppViewHolder.handleLikeClick(this.target, (Function3)this.item, this.holder, view);
         break;
      default:
         AppListAdapter.AppViewHolder.handleItemClick(this.target, (Function2)this.item, this.holder, view);
      }

   }
}
