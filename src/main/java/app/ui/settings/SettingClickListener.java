/*
 * Click listener that maps one integer kind, fixed at construction, to one of fourteen click
 * handlers on the settings fragment, passing along the fragment and the clicked view. A single
 * class serves all fourteen handlers, and callers choose the handler only through the kind passed
 * to the constructor.
 */
package app.ui.settings;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.fragment.setting.SettingFragment;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Kinds 0 through 12 select the first through thirteenth handlers in order; for example, kind
     * 4 calls onFifthItemClicked.
     */
    public final int kind;
    public final SettingFragment fragment;

    /**
     * The listener holds a strong reference to the fragment, so the fragment stays reachable for
     * as long as the listener is.
     */
    public SettingClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                SettingFragment.onFirstItemClicked(fragment, view);
                return;
            case 1:
                SettingFragment.onSecondItemClicked(fragment, view);
                return;
            case 2:
                SettingFragment.onThirdItemClicked(fragment, view);
                return;
            case 3:
                SettingFragment.onFourthItemClicked(fragment, view);
                return;
            case 4:
                SettingFragment.onFifthItemClicked(fragment, view);
                return;
            case 5:
                SettingFragment.onSixthItemClicked(fragment, view);
                return;
            case 6:
                SettingFragment.onSeventhItemClicked(fragment, view);
                return;
            case 7:
                SettingFragment.onEighthItemClicked(fragment, view);
                return;
            case 8:
                SettingFragment.onNinthItemClicked(fragment, view);
                return;
            case 9:
                SettingFragment.onTenthItemClicked(fragment, view);
                return;
            case 10:
                SettingFragment.onEleventhItemClicked(fragment, view);
                return;
            case 11:
                SettingFragment.onTwelfthItemClicked(fragment, view);
                return;
            case 12:
                SettingFragment.onThirteenthItemClicked(fragment, view);
                return;
            // Every other value reaches the fourteenth handler: 13, but also negatives and
            // anything above 13, so an out-of-range kind is never rejected.
            default:
                SettingFragment.onFourteenthItemClicked(fragment, view);
                return;
        }
    }
}
