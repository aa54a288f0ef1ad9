/*
 * A click handler for two widgets, chosen by mode: mode 1 toggles a MaterialCalendar parent's
 * selector, and any other mode passes a navigation bar item click to its menu.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object parent;

    public ClickListener(Object parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1:
                ((MaterialCalendar) parent).toggleVisibleSelector();
                return;
            default:
                MenuItem itemData = ((NavigationBarItemView) v).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) parent;
                // The item is marked checked only when performItemAction returns false. In this
                // branch the view must be a NavigationBarItemView and the parent a
                // NavigationBarMenuView, or the casts throw.
                if (navigationBarMenuView.menu.performItemAction(itemData, navigationBarMenuView.presenter, 0)) {
                    return;
                }
                itemData.setChecked(true);
                return;
        }
    }
}
