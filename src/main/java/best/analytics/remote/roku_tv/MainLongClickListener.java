/*
 * Hands long clicks to passThroughLongClick and returns its boolean, which tells Android whether
 * the click was consumed.
 */
package best.analytics.remote.roku_tv;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        return RokuTvMainActivity.passThroughLongClick(v);
    }
}
