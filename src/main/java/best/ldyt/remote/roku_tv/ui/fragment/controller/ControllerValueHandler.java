/*
 * One-argument callback that feeds values into ControllerFragment by kind: 0 a Boolean connection
 * state, 1 a DeviceInfo, any other kind a Boolean keyboard-shown state. Casts are not checked
 * against kind, and the handler's return becomes the result.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;

import kotlin.jvm.functions.Function1;

public final class ControllerValueHandler implements Function1 {

    public final int kind;

    public final ControllerFragment fragment;

    public ControllerValueHandler(ControllerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ControllerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return ControllerFragment.onConnectedChanged(fragment, (Boolean) obj);
            case 1:
                return ControllerFragment.onDeviceInfoChanged(fragment, (DeviceInfo) obj);
            default:
                return ControllerFragment.onKeyboardShownChanged(fragment, (Boolean) obj);
        }
    }
}
