// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class k5_2 extends FrameLayout {
    public k5_2(android.content.Context context) { super(context); }

    /** Puts the view into this container with the given layout. */
    public static void L(k5_2 self, View view, FrameLayout.LayoutParams params) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        self.addView(view, params);
    }
}
