/*
 * Kotlin function object that routes one value to a settings-fragment handler chosen by a selector
 * fixed at construction, and returns whatever that handler returns.
 */
package app.ui.settings;

import best.ldyt.remote.roku_tv.ui.fragment.setting.SettingFragment;

import kotlin.jvm.functions.Function1;

public final class SettingCallback implements Function1 {
    public final int selector;
    public final SettingFragment fragment;

    public SettingCallback(SettingFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        int selector = this.selector;
        SettingFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                return SettingFragment.onFirstToggleChanged(fragment, (Boolean) p0);
            case 1:
                return SettingFragment.onSecondToggleChanged(fragment, (Boolean) p0);
            // Any selector other than 0 or 1 treats p0 as an Integer, while 0 and 1 cast it to
            // Boolean, so passing the wrong argument type throws ClassCastException.
            default:
                return SettingFragment.onOptionSelected(fragment, (Integer) p0);
        }
    }
}
