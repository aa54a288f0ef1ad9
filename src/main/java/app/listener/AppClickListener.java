package app.listener;

import android.view.View;

import base.FunctionBase;

import best.ldyt.remote.roku_tv.ui.adapter.AppListAdapter;

import functions.CoroutineBody2;
import functions.LikeItem;
import functions.ZeroArgFunction;

public final class AppClickListener implements View.OnClickListener {
   public final int clickType;
   public final FunctionBase item;
   public final AppListAdapter.AppViewHolder holder;
   public final ZeroArgFunction target;

   /**
    * The item must be a LikeItem when clickType is 0 and a CoroutineBody2 otherwise, or onClick
    * fails with a ClassCastException.
    */
   public AppClickListener(ZeroArgFunction target, FunctionBase item, AppListAdapter.AppViewHolder holder, int clickType) {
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
         AppListAdapter.AppViewHolder.handleLikeClick(this.target, (LikeItem)this.item, this.holder, view);
         break;
      default:
         AppListAdapter.AppViewHolder.handleItemClick(this.target, (CoroutineBody2)this.item, this.holder, view);
      }

   }
}
