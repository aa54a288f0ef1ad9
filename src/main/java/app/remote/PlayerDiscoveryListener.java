/*
 * Passes player discovery events on to DeviceManager. Both events first log the entry's name and
 * address. A discovered player then starts a DeviceSyncJob on the manager's coroutine scope, and a
 * lost player is removed at once through removeDeviceByEvent.
 */
package app.remote;

import app.discovery2.DeviceEntry;
import logging.Logger2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerDiscoveryListener {
   public final DeviceManager repository;

   public PlayerDiscoveryListener(DeviceManager repository) {
      this.repository = repository;
   }

   public void onPlayerDiscovered(DeviceEntry entry) {
       DeviceManager manager = this.repository;
       String[] lines = new String[1];
       StringBuilder builder = new StringBuilder();
       // Logging sits outside the try, so a failure while building this line reaches the caller,
       // unlike failures from the launch or the removal.
       lines[0] = builder.append("DeviceSearchRepository playerDiscovered ").append(entry.info.name).append(" ").append(entry.info.address).toString();
       Logger2.log(manager.logger, lines);

       try {
           manager = this.repository;
           // launch returns right away; exceptions thrown inside the sync job go to the manager's
           // scope, not to this catch.
           BuildersKt.launch(manager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, DeviceSyncJobKt.DeviceSyncJob(entry, manager, null));
       } catch (Exception e) {
           e.printStackTrace();
       }

   }

   public void onPlayerLost(DeviceEntry entry) {
       DeviceManager manager = this.repository;
       String[] lines = new String[1];
       StringBuilder builder = new StringBuilder();
       lines[0] = builder.append("DeviceSearchRepository playerLost ").append(entry.info.name).append(" ").append(entry.info.address).toString();
       Logger2.log(manager.logger, lines);

       try {
           this.repository.removeDeviceByEvent(entry);
       } catch (Exception e) {
           e.printStackTrace();
       }

   }
}
