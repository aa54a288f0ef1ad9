/*
 * Passes UPnP device events on to DeviceManager. Each addition or removal is first logged through
 * the manager's logger with the device's friendly name and type. A removal is then applied at once
 * through removeDeviceByDevice. An addition instead launches a DeviceDiscoveryJob on the manager's
 * coroutine scope. Exceptions in either path are printed and swallowed, so they never reach the
 * code that fires the event.
 */
package app.remote;

import logging.Logger2;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import upnp.DeviceChangeListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeviceListener implements DeviceChangeListener {
   public final DeviceManager repository;

   public DeviceListener(DeviceManager repository) {
      this.repository = repository;
   }

   @Override
   public final void onDeviceRemoved(Device device) {
       DeviceManager manager = this.repository;

       try {
           Logger2 logger = manager.logger;
           String[] lines = new String[1];
           StringBuilder builder = new StringBuilder("DeviceSearchRepository onDeviceRemoved ");
           DeviceDetails details = device.getDetails();
           String friendlyName;
           // getDetails may return null; the name then shows up as the text "null" in the log
           // line.
           if(details != null) {
               friendlyName = details.getFriendlyName();
           } else {
               friendlyName = null;
           }

           lines[0] = builder.append(friendlyName).append(' ').append(device.getType()).toString();
           Logger2.log(logger, lines);
           manager = this.repository;
           // Runs after logging inside the same try, so an exception while building the log line
           // skips the removal.
           manager.removeDeviceByDevice(device);
       } catch (Exception e) {
           e.printStackTrace();
       }

   }

   @Override
   public final void onDeviceAdded(Device device) {
       DeviceManager manager = this.repository;

       try {
           Logger2 logger = manager.logger;
           String[] lines = new String[1];
           StringBuilder builder = new StringBuilder("DeviceSearchRepository onDeviceAdded ");
           DeviceDetails details = device.getDetails();
           String friendlyName;
           if(details != null) {
               friendlyName = details.getFriendlyName();
           } else {
               friendlyName = null;
           }

           lines[0] = builder.append(friendlyName).append(' ').append(device.getType()).toString();
           Logger2.log(logger, lines);
           DeviceManager owner = this.repository;
           // launch returns right away and the job runs on the manager's scope, so exceptions
           // thrown inside the job go to that scope, not to this catch.
           BuildersKt.launch(owner.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceDiscoveryJob(owner, device, null));
       } catch (Exception e) {
           e.printStackTrace();
       }

   }
}
