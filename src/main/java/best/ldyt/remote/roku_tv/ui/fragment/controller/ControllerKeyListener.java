/*
 * Key listener whose target depends on kind: for 0 the target must be a ControllerFragment and
 * keys go to onKeyboardKey; otherwise it is cast to y6_2 and handed to y6_2.a. A target of the
 * wrong class throws ClassCastException, and the returned boolean tells the view whether the key
 * was consumed.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.y6_2;

public final class ControllerKeyListener implements View.OnKeyListener {

    public final int kind;

    public final Object target;

    public ControllerKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ControllerFragment.onKeyboardKey(
                        (ControllerFragment) target, view, keyCode, event);
            default:
                return y6_2.a((y6_2) target, view, keyCode, event);
        }
    }
}
