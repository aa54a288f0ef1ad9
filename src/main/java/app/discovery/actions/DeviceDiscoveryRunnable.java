/*
 * A Runnable that either starts or stops the activity's device search, depending on the id given
 * at construction.
 */
package app.discovery.actions;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

public final class DeviceDiscoveryRunnable implements Runnable {
    public final int id;
    public final DeviceDiscoveryActivity activity;

    public DeviceDiscoveryRunnable(DeviceDiscoveryActivity deviceDiscoveryActivity, int id) {
        this.id = id;
        this.activity = deviceDiscoveryActivity;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                DeviceDiscoveryActivity.startSearch(this.activity);
                return;
            // Any id other than 0, not only 1, stops the search.
            default:
                DeviceDiscoveryActivity.stopSearch(this.activity);
                return;
        }
    }
}
