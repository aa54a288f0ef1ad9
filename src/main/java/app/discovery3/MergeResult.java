/*
 * Holds the outcome of merging a device record: the merged DeviceRecord, a device-changed flag,
 * the names of changed routes, and maps of services found, lost and changed. toString summarizes
 * these for logs. The collections stay null until set, and toString treats each null as empty.
 */
package app.discovery3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import data.DeviceRecord;
import data.ServiceInfo;

public final class MergeResult {
   public Map servicesChanged;
   public Map servicesFound;
   public Map servicesLost;
   public DeviceRecord merged;
   public ArrayList routesChanged;
   public boolean deviceChanged;

   public MergeResult() {
      this.routesChanged = null;
      this.servicesFound = null;
      this.servicesLost = null;
      this.servicesChanged = null;
   }

   /**
    * Creates the route list on first use, so callers need not check it for null.
    */
   public static void addRouteChange(MergeResult result, String route) {
      if (result.routesChanged == null) {
         result.routesChanged = new ArrayList();
      }

      result.routesChanged.add(route);
   }

   @Override
   public final String toString() {
      // merged must be set before this runs, since its device and services are read without null
      // checks.
      StringBuffer buffer = new StringBuffer("MergeResult uuid=");
      buffer.append(this.merged.device.uuid);
      buffer.append(" acct=");
      buffer.append(this.merged.device.accountHash);
      buffer.append(" deviceChanged=");
      buffer.append(this.deviceChanged);
      buffer.append(" routesChanged=");
      List routes = this.routesChanged;
      Object routesText = routes;
      if (routes == null) {
         routesText = Collections.emptyList();
      }

      buffer.append(routesText);
      buffer.append(" svcFound=");
      Map found = this.servicesFound;
      if (found == null) {
         found = Collections.emptyMap();
      }

      buffer.append(found.keySet());
      buffer.append(" svcLost=");
      Map lost = this.servicesLost;
      if (lost == null) {
         lost = Collections.emptyMap();
      }

      buffer.append(lost.keySet());
      buffer.append(" svcs=[");
      Map foundServices = this.servicesFound;
      if (foundServices == null) {
         foundServices = Collections.emptyMap();
      }

      // Only the sizes are compared: when found and merged services have equal counts, a marker
      // replaces the id list, even if the ids differ.
      if (foundServices.size() == this.merged.services.size()) {
         buffer.append("<same_as_found>]");
      } else {
         Iterator iterator = this.merged.services.iterator();

         while(iterator.hasNext()) {
            ServiceInfo service = (ServiceInfo)iterator.next();
            buffer.append(service.serviceId);
            buffer.append(" ");
         }

         buffer.append("]");
      }

      // append returns the same buffer, so changedBuffer and buffer are one object.
      StringBuffer changedBuffer = buffer.append(" svcChanged=");
      Map changed = this.servicesChanged;
      if (changed == null) {
         changed = Collections.emptyMap();
      }

      changedBuffer.append(changed.keySet());
      return buffer.toString();
   }
}
