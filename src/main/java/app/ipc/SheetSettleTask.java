/*
 * A Runnable that, when run, makes the stored BottomSheetBehavior start settling the stored view
 * toward the stored state, passing false as the last argument.
 */
package app.ipc;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSettleTask implements Runnable {

    public final Object behavior;
    public final Object view;
    public final int state;

    public SheetSettleTask(BottomSheetBehavior bottomSheetBehavior, View view, int state) {

        this.behavior = bottomSheetBehavior;

        this.view = view;

        this.state = state;
    }

    @Override
    public final void run() {

        ((BottomSheetBehavior) behavior).startSettling((View) view, state, false);
    }
}
