/*
 * Empty ViewModel subclass that adds no state or behavior.
 */
package best.ldyt.remote.roku_tv.ui.fragment.setting;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel extends ViewModel {}
