/*
 * A one-argument callback that routes a value to one of the discovery activity's handlers, chosen
 * by the integer id fixed at construction. Ids 0 to 9 each cast the argument to the type that
 * handler takes (Boolean, List, DeviceInfo, RokuEcpErr or String) and return the handler's result.
 * Any other id treats the value as a Boolean and closes the screen after a connection.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;
import best.ldyt.remote.roku_tv.bean.RokuEcpErr;
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeviceDiscoveryCallback implements Function1 {
    public final int id;
    public final DeviceDiscoveryActivity activity;

    public DeviceDiscoveryCallback(DeviceDiscoveryActivity deviceDiscoveryActivity, int id) {
        this.id = id;
        this.activity = deviceDiscoveryActivity;
    }

    // The id selects which activity callback receives the value
    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type for an id fails with ClassCastException at the cast, before the
        // handler runs.
        switch (this.id) {
            case 0:
                return DeviceDiscoveryActivity.onSearchingChanged(this.activity, (Boolean) obj);
            case 1:
                return DeviceDiscoveryActivity.onLoadingChanged(this.activity, (Boolean) obj);
            case 2:
                return DeviceDiscoveryActivity.onDeviceListChanged(this.activity, (List) obj);
            case 3:
                return DeviceDiscoveryActivity.onConnectingChanged(this.activity, (Boolean) obj);
            case 4:
                return DeviceDiscoveryActivity.onNetworkChanged(this.activity, (Boolean) obj);
            case 5:
                return DeviceDiscoveryActivity.onEmptyChanged(this.activity, (Boolean) obj);
            case 6:
                return DeviceDiscoveryActivity.onDeviceConnected(this.activity, (DeviceInfo) obj);
            case 7:
                return DeviceDiscoveryActivity.onEcpError(this.activity, (RokuEcpErr) obj);
            case 8:
                return DeviceDiscoveryActivity.onDeviceItemClick(this.activity, (DeviceInfo) obj);
            case 9:
                return DeviceDiscoveryActivity.onIpAddressInput(this.activity, (String) obj);
            default:
                ((Boolean) obj).booleanValue();
                // The default branch, reached by id 10 among others, has already unboxed the
                // value, so a null argument fails before the screen closes; this branch always
                // returns Unit.
                this.activity.connectSuccessClose();
                return Unit.INSTANCE;
        }
    }
}
