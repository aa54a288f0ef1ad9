/*
 * A click listener that forwards a view click, together with the clicked view, to one of five
 * static handlers on the discovery activity, picked by the id given at construction.
 */
package app.discovery.actions;

import android.view.View;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;

public final class DeviceDiscoveryClickListener implements View.OnClickListener {
    public final int id;
    public final DeviceDiscoveryActivity activity;

    /**
     * The id is final, so one listener stays bound to one handler for its whole life.
     */
    public DeviceDiscoveryClickListener(DeviceDiscoveryActivity deviceDiscoveryActivity, int id) {
        this.id = id;
        this.activity = deviceDiscoveryActivity;
    }

    // The id selects which activity handler receives the click
    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                DeviceDiscoveryActivity.onBackClick(this.activity, view);
                return;
            case 1:
                DeviceDiscoveryActivity.onRefreshClick(this.activity, view);
                return;
            case 2:
                DeviceDiscoveryActivity.onAddDeviceClick(this.activity, view);
                return;
            case 3:
                DeviceDiscoveryActivity.onHelpClick(this.activity, view);
                return;
            // Every id outside 0 to 3, negative or larger, lands here and acts as retry.
            default:
                DeviceDiscoveryActivity.onRetryClick(this.activity, view);
                return;
        }
    }
}
