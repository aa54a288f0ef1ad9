/*
 * A no-argument supplier that produces one of the activity's lazily created members (the view
 * model, the adapter, the loading dialog or the add-device dialog), picked by a fixed id.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

import kotlin.jvm.functions.Function0;

public final class DeviceDiscoverySupplier implements Function0 {
    public final int id;
    public final DeviceDiscoveryActivity activity;

    public DeviceDiscoverySupplier(DeviceDiscoveryActivity deviceDiscoveryActivity, int id) {
        this.id = id;
        this.activity = deviceDiscoveryActivity;
    }

    // The id selects which activity initializer is called
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DeviceDiscoveryActivity.lazyViewModel(this.activity);
            case 1:
                return DeviceDiscoveryActivity.lazyAdapter(this.activity);
            case 2:
                return DeviceDiscoveryActivity.lazyLoadingDialog(this.activity);
            // Ids other than 0, 1 and 2 all yield the add-device dialog.
            default:
                return DeviceDiscoveryActivity.lazyDeviceAddDialog(this.activity);
        }
    }
}
