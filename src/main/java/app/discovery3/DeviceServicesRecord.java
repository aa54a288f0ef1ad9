/*
 * Keeps one device's view across several explorers, keyed by explorer id (Service.getId()). It
 * holds a route-less copy of the device, a per-explorer DeviceInfo2 holding that explorer's
 * routes, a map of enabled flags, the device's services keyed by service id, and a priority list
 * of explorer ids. updateService handles each discovery report: it enables the explorer, merges
 * the reported fields into the local copy or the explorer's record, and may move that explorer to
 * the front of the priority list. Readers such as getMergedRecord and getFilteredRecord build
 * fresh DeviceInfo2 copies whose inet route comes from the most preferred enabled explorer. Most
 * instance methods lock on the instance, and the unlocked helpers are called here only from locked
 * methods.
 */
package app.discovery3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import androidx.constraintlayout.core.StringConcat;
import app.platform.PlatformCoreManager;
import com.bumptech.glide.DiscoveryCalls;
import data.DeviceInfo2;
import data.DeviceUtils;
import data.ExtendedDeviceInfo;
import data.ExtraData;
import data.InetRoute;
import data.ServiceFlag;
import data.ServiceInfo;
import data.StringUtils;
import util.Log2;
import util.TransportRegistry;

public final class DeviceServicesRecord {
   /**
    * Maps explorer id to Boolean; disableService and disableConflicting write false instead of
    * removing the entry, so a disabled id still shows up in keySet() for the fallback in
    * getMergedRecord.
    */
   public final HashMap enabledStates;
   /**
    * Copy of the constructor's device with routes set to null, since routes are kept per explorer
    * in records; stays null when the constructor got no device.
    */
   public DeviceInfo2 localDevice;
   /**
    * Per-explorer DeviceInfo2 keyed by explorer id, created lazily by getOrCreateRecord; this
    * class reads only their routes.
    */
   public final HashMap records;
   /**
    * Keyed by ServiceInfo.serviceId, which is a separate key space from the explorer ids used by
    * the other maps.
    */
   public final HashMap services;
   /**
    * Explorer ids from most to least preferred, read by findPreferredKey.
    */
   public final LinkedList priorityOrder;

   public DeviceServicesRecord(ServiceInfo service, DeviceInfo2 device) {
      if (device != null) {
         // Nulling routes on the new copy leaves the caller's device object's own field untouched.
         this.localDevice = new DeviceInfo2(device);
         this.localDevice.routes = null;
      }

      this.services = new HashMap();
      if (service != null) {
         this.services.put(service.serviceId, service);
      }

      this.enabledStates = new HashMap();
      this.records = new HashMap();
      this.priorityOrder = new LinkedList<String>();

      synchronized(this) {
         this.priorityOrder.clear();
         // Each addFirst pushes ahead of the previous one, so the list starts as [mdns, tclocal]
         // and mdns is preferred until moveToFront reorders it.
         this.priorityOrder.addFirst("tclocal");
         this.priorityOrder.addFirst("mdns");
      }
   }

   /**
    * Returns the route stored under "inet", or null for a null device, a null or empty route map,
    * or a map without an inet entry.
    */
   public static InetRoute getInetAddress(DeviceInfo2 device) {
      if (device == null) {
         return null;
      } else {
         Map routes = device.routes;
         return routes != null && routes.size() != 0 ? (InetRoute)routes.get("inet") : null;
      }
   }

   /**
    * Looks the id up in the platform service map and returns a one-element list with its route
    * type, or an empty list for an unknown id; callers test the result for "inet".
    */
   public static List getRecordTypes(String id) {
      Service service = (Service)PlatformCoreManager.getInstance().serviceMap.get(id);
      if (service == null) {
         return Collections.emptyList();
      } else {
         ArrayList types = new ArrayList();
         types.add(service.getRouteType());
         return types;
      }
   }

   /**
    * Copies changed friendly name, account hash, secondary id, type and extended info from
    * newDevice into oldDevice, then updates the route of the service's route type. An inet route
    * goes into the explorer's own entry in record instead of oldDevice, so each explorer keeps its
    * own inet route. The returned ConnectionFactory carries whether anything changed and whether
    * that inet path was taken; if either device is null, nothing is touched and both flags are
    * false.
    */
   public static ConnectionFactory mergeDeviceRecord(Service service, DeviceInfo2 oldDevice, DeviceInfo2 newDevice, DeviceServicesRecord record) {
      if (newDevice != null && oldDevice != null) {
         boolean changed = false;
         if (!StringUtils.areEqual(oldDevice.friendlyName, newDevice.friendlyName)) {
            oldDevice.friendlyName = newDevice.friendlyName;
            changed = true;
         }

         if (!StringUtils.areEqual(oldDevice.accountHash, newDevice.accountHash)) {
            oldDevice.accountHash = newDevice.accountHash;
            changed = true;
         }

         if (!StringUtils.areEqual(oldDevice.secondaryId, newDevice.secondaryId)) {
            oldDevice.secondaryId = newDevice.secondaryId;
            changed = true;
         }

         int oldType = oldDevice.deviceType;
         int newType = newDevice.deviceType;
         if (oldType != newType) {
            oldDevice.setDeviceType(newType);
            changed = true;
         }

         boolean extendedInfoChanged = updateDeviceExtendedInfo(oldDevice, newDevice.extendedInfo);
         String routeType = service.getRouteType();
         boolean routeChanged;
         boolean inetRecord;
         if (record != null && "inet".equals(routeType)) {
            // The first inet report from an explorer creates its empty record here before the
            // route is written.
            routeChanged = DeviceUtils.updateRoute(record.getOrCreateRecord(service.getId()), newDevice, routeType);
            inetRecord = true;
         } else {
            routeChanged = DeviceUtils.updateRoute(oldDevice, newDevice, routeType);
            inetRecord = false;
         }

         // Every merge step has already run at this point, so short-circuiting in the || cannot
         // skip an update.
         return new ConnectionFactory(changed || extendedInfoChanged || routeChanged, inetRecord);
      } else {
         return new ConnectionFactory(false, false);
      }
   }

   /**
    * Merges newInfo into the device's extended info field by field and returns true if any value
    * changed. A null newInfo keeps the old info. A missing old info is replaced by the newInfo
    * object itself, so later merges modify that same object.
    */
   private static boolean updateDeviceExtendedInfo(DeviceInfo2 device, ExtendedDeviceInfo newInfo) {
      if (newInfo == null) {
         Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
         return false;
      }

      ExtendedDeviceInfo oldInfo = device.extendedInfo;
      if (oldInfo == null) {
         Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
         device.extendedInfo = newInfo;
         return true;
      } else {
         boolean changed = false;
         if (!StringUtils.areEqual(oldInfo.manufacturer, newInfo.manufacturer)) {
            oldInfo.manufacturer = newInfo.manufacturer;
            changed = true;
         }

         if (!StringUtils.areEqual(oldInfo.model, newInfo.model)) {
            oldInfo.model = newInfo.model;
            changed = true;
         }

         if (!StringUtils.areEqual(oldInfo.osName, newInfo.osName)) {
            oldInfo.osName = newInfo.osName;
            changed = true;
         }

         if (!StringUtils.areEqual(oldInfo.osVersion, newInfo.osVersion)) {
            oldInfo.osVersion = newInfo.osVersion;
            changed = true;
         }

         if (!StringUtils.areEqual(oldInfo.hardwareVersion, newInfo.hardwareVersion)) {
            oldInfo.hardwareVersion = newInfo.hardwareVersion;
            changed = true;
         }

         if (!StringUtils.areEqual(oldInfo.softwareVersion, newInfo.softwareVersion)) {
            oldInfo.softwareVersion = newInfo.softwareVersion;
            changed = true;
         }

         ExtraData newCapabilities = newInfo.capabilities;
         Map newDictionary;
         if (newCapabilities != null) {
            newDictionary = newCapabilities.dictionary;
         } else {
            newDictionary = null;
         }

         boolean capabilitiesChanged;
         // Capabilities are merged only when the new dictionary has entries; an empty or missing
         // one never clears the old capabilities.
         if (newDictionary != null && !newDictionary.isEmpty()) {
            ExtraData oldCapabilities = oldInfo.capabilities;
            Map oldDictionary;
            if (oldCapabilities != null) {
               oldDictionary = oldCapabilities.dictionary;
            } else {
               oldDictionary = null;
            }

            // With old entries present, only keys of the new dictionary are compared and written,
            // and keys only in the old one survive; old {a=1,b=2} merged with new {a=3} gives
            // {a=3,b=2}.
            if (oldDictionary != null && !oldDictionary.isEmpty()) {
               capabilitiesChanged = false;
               Iterator keyIterator = newDictionary.keySet().iterator();

               while(keyIterator.hasNext()) {
                  String key = (String)keyIterator.next();
                  String newValue = (String)newDictionary.get(key);
                  String oldValue = (String)oldDictionary.get(key);
                  if (!StringUtils.areEqual(oldValue, newValue)) {
                     if (oldCapabilities.dictionary == null) {
                        oldCapabilities.dictionary = new HashMap();
                     }

                     oldCapabilities.dictionary.put(key, newValue);
                     Log2.debug("WPDeviceUtil", StringConcat.concat((new StringBuilder("updateDeviceExtendedInfoCapabilities: updating value for key=")).append(key), " from=", oldValue, " to=", newValue), null);
                     capabilitiesChanged = true;
                  }
               }
            } else {
               Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.", null);
               // The whole ExtraData object from newInfo is taken over, including its dictionary
               // map.
               oldInfo.capabilities = newCapabilities;
               capabilitiesChanged = true;
            }
         } else {
            Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.", null);
            capabilitiesChanged = false;
         }

         return changed | capabilitiesChanged;
      }
   }

   /**
    * Logs one metric whose name encodes the sorted explorer ids and which of them share an inet
    * route. Each name is followed by an underscore, and the group indexes are joined with dots.
    * For explorers {a,b,c}, where b passes the route check against a and c passes it against none,
    * the name is INET_EXPLORERS_a_b_c_0.0.2. An empty set gives INET_EXPLORERS_NONENONE.
    */
   public final void logInetExplorers(TreeSet explorers) {
      StringBuilder names = new StringBuilder();
      if (explorers.size() == 0) {
         names.append("NONE");
      } else {
         Iterator nameIterator = explorers.iterator();

         while(nameIterator.hasNext()) {
            String explorer = (String)nameIterator.next();
            names.append(explorer);
            names.append("_");
         }
      }

      StringBuilder groups = new StringBuilder();
      if (explorers.size() == 0) {
         groups.append("NONE");
      } else {
         InetRoute[] routes = new InetRoute[explorers.size()];
         Iterator routeIterator = explorers.iterator();

         int index;
         for(index = 0; routeIterator.hasNext(); ++index) {
            String explorer = (String)routeIterator.next();
            // getOrCreateRecord adds an empty record for an explorer that has none yet, so logging
            // can grow records.
            DeviceInfo2 record = this.getOrCreateRecord(explorer);
            routes[index] = getInetAddress(record);
         }

         int count = explorers.size();
         int[] groupIndexes = new int[count];

         // Each explorer is labelled with the index of the first earlier explorer that passes the route check
         for(index = 0; index < count; ++index) {
            groupIndexes[index] = index;
            boolean found = false;

            for(int other = 0; other < index && !found; ++other) {
               InetRoute route = routes[index];
               InetRoute otherRoute = routes[other];
               boolean matches;
               if (route == null) {
                  // A missing route is checked as an empty InetRoute, and two missing routes never
                  // match.
                  matches = otherRoute != null && !DeviceUtils.isRouteChanged(new InetRoute(), otherRoute);
               } else {
                  matches = !DeviceUtils.isRouteChanged(new InetRoute(route), otherRoute);
               }

               if (matches) {
                  groupIndexes[index] = other;
                  found = true;
               }
            }

            if (index != 0) {
               groups.append(".");
            }

            groups.append(groupIndexes[index]);
         }
      }

      Log2.logMetric("INET_EXPLORERS_" + names + groups, 1, 1.0D);
   }

   /**
    * Only an id already in the list is moved; an unknown id is ignored, not added.
    */
   public final synchronized void moveToFront(String id) {
      if (this.priorityOrder.remove(id)) {
         this.priorityOrder.addFirst(id);
      }

   }

   /**
    * Returns a fresh copy of the local device whose inet route comes from the most preferred
    * enabled explorer. If none is enabled, it falls back to the most preferred id ever stored in
    * enabledStates, even a disabled one. Without any candidate in priorityOrder, the copy keeps
    * localDevice's routes unchanged.
    */
   public final synchronized DeviceInfo2 getMergedRecord() {
      DeviceInfo2 local = this.localDevice;
      // Throws NullPointerException when the constructor got no device, before any copy is made.
      local.getClass();
      DeviceInfo2 merged = new DeviceInfo2(local);
      String key = this.findPreferredKey(this.getEnabledKeys());
      String preferred = key;
      if (key == null) {
         preferred = this.findPreferredKey(this.enabledStates.keySet());
      }

      if (preferred != null) {
         DeviceInfo2 record = this.getOrCreateRecord(preferred);
         // getInetAddress can return null here, for example when the preferred explorer has no
         // inet route yet; putRoute is called regardless.
         merged.putRoute(getInetAddress(record), "inet");
      }

      return merged;
   }

   /**
    * With filter true, returns the merged record cut down to the route types of enabled explorers,
    * or null when isAnyEnabled is false; with filter false, returns the merged record unfiltered.
    */
   public final synchronized DeviceInfo2 getFilteredRecord(boolean filter) {
      DeviceInfo2 merged = this.getMergedRecord();
      if (this.isAnyEnabled() && filter) {
         this.filterRoutes(merged);
         return merged;
      } else {
         return filter ? null : merged;
      }
   }

   /**
    * This method locks on this instance. Record routes are stored under their route type. Local
    * routes then overwrite entries with the same key.
    */
   public final synchronized DeviceInfo2 getCombinedRecord() {
      DeviceInfo2 local = this.localDevice;
      local.getClass();
      DeviceInfo2 combined = new DeviceInfo2(local);
      HashMap routes = new HashMap();
      Iterator recordIterator = this.records.entrySet().iterator();

      // HashMap iteration order decides which record wins when two records hold the same route
      // type, so that winner is not tied to priorityOrder.
      while(recordIterator.hasNext()) {
         Map.Entry record = (Map.Entry)recordIterator.next();
         Map recordRoutes = ((DeviceInfo2)record.getValue()).routes;
         if (recordRoutes != null) {
            Iterator routeIterator = recordRoutes.entrySet().iterator();

            while(routeIterator.hasNext()) {
               Map.Entry route = (Map.Entry)routeIterator.next();
               routes.put(route.getKey(), route.getValue());
            }
         }
      }

      Map localRoutes = local.routes;
      if (localRoutes != null) {
         Iterator localIterator = localRoutes.entrySet().iterator();

         while(localIterator.hasNext()) {
            Map.Entry route = (Map.Entry)localIterator.next();
            routes.put(route.getKey(), route.getValue());
         }
      }

      combined.routes = routes;
      return combined;
   }

   /**
    * Removes in place every route whose type is not a route type of an enabled explorer, using the
    * iterator's remove so the map can change during iteration. A device without routes is only
    * logged.
    */
   public final void filterRoutes(DeviceInfo2 device) {
      if (device.getRoutesSize() == 0) {
         Log2.debug("DeviceServicesRecord", TransportRegistry.describe(this.localDevice) + " is enabled but it does not have any routes.", null);
      } else {
         Map routes = device.routes;
         HashSet enabledRoutes = this.getEnabledRoutes();
         Iterator iterator = routes.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry route = (Map.Entry)iterator.next();
            if (!enabledRoutes.contains(route.getKey())) {
               iterator.remove();
            }
         }

      }
   }

   /**
    * Does the opposite of filterRoutes: it removes the route types of enabled explorers from the
    * merged record and keeps the rest. When nothing is enabled, the merged record is returned
    * whole.
    */
   public final synchronized DeviceInfo2 getRecordWithoutEnabledRoutes() {
      DeviceInfo2 merged = this.getMergedRecord();
      boolean noneEnabled;
      if (!this.isAnyEnabled()) {
         noneEnabled = true;
      } else {
         noneEnabled = false;
      }

      if (noneEnabled) {
         return merged;
      } else {
         Iterator iterator = this.getEnabledRoutes().iterator();

         while(iterator.hasNext()) {
            merged.routes.remove((String)iterator.next());
         }

         return merged;
      }
   }

   public final HashSet getEnabledKeys() {
      HashMap states = this.enabledStates;
      HashSet keys = new HashSet(states.keySet().size());
      Iterator iterator = states.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         // Unboxing here requires every stored state to be a non-null Boolean.
         if ((Boolean)states.get(key)) {
            keys.add(key);
         }
      }

      return keys;
   }

   /**
    * The TreeSet keeps ids sorted, so logInetExplorers builds the same metric name for the same
    * set of explorers.
    */
   public final TreeSet getInetEnabledKeys() {
      HashSet enabledKeys = this.getEnabledKeys();
      TreeSet inetKeys = new TreeSet();
      Iterator iterator = enabledKeys.iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if (getRecordTypes(key).contains("inet")) {
            inetKeys.add(key);
         }
      }

      return inetKeys;
   }

   /**
    * Union of getRecordTypes over enabled ids; ids unknown to the platform add nothing.
    */
   public final HashSet getEnabledRoutes() {
      HashSet routes = new HashSet();
      HashMap states = this.enabledStates;
      Iterator iterator = states.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if ((Boolean)states.get(key)) {
            routes.addAll(getRecordTypes(key));
         }
      }

      return routes;
   }

   /**
    * Walks priorityOrder and returns the first id contained in keys, or null; an id absent from
    * priorityOrder is never returned.
    */
   public final synchronized String findPreferredKey(Set keys) {
      Iterator iterator = this.priorityOrder.iterator();

      String key;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         key = (String)iterator.next();
      } while(!keys.contains(key));

      return key;
   }

   /**
    * A lazily created record is stored right away, so repeated calls for one id return the same
    * object.
    */
   public final synchronized DeviceInfo2 getOrCreateRecord(String id) {
      DeviceInfo2 existing = (DeviceInfo2)this.records.get(id);
      DeviceInfo2 record;
      if (existing == null) {
         record = new DeviceInfo2();
         this.records.put(id, record);
      } else {
         record = existing;
      }

      return record;
   }

   /**
    * Returns an empty list when no explorer is enabled. For a device accepted by
    * TransportRegistry.isLocal, it leaves out services with an empty or reserved id, or with the
    * HIDDEN or PRIVATE bit set. For any other device, it returns every service.
    */
   public final synchronized ArrayList getFilteredServices() {
      ArrayList result = new ArrayList();
      if (this.isAnyEnabled()) {
         if (TransportRegistry.isLocal(this.localDevice)) {
            Iterator iterator = this.services.values().iterator();

            while(iterator.hasNext()) {
               ServiceInfo service = (ServiceInfo)iterator.next();
               if (service != null) {
                  String serviceId = service.serviceId;
                  boolean visible;
                  if (!StringUtils.isEmpty(serviceId) && !TransportRegistry.isReserved(serviceId)) {
                     ServiceFlag[] hiddenFlags = new ServiceFlag[]{ServiceFlag.HIDDEN, ServiceFlag.PRIVATE};
                     // Both flags are combined into one mask, and any overlap with service.flags
                     // hides the service.
                     if ((service.flags & DiscoveryCalls.toBitmask(hiddenFlags)) == 0) {
                        visible = true;
                     } else {
                        visible = false;
                     }
                  } else {
                     visible = false;
                  }

                  if (visible) {
                     result.add(service);
                  }
               }
            }
         } else {
            result.addAll(this.services.values());
         }
      }

      return result;
   }

   public final synchronized ServiceInfo getService(String serviceId) {
      return (ServiceInfo)this.services.get(serviceId);
   }

   /**
    * Returns the service only when isAnyEnabled equals the requested state, so passing false looks
    * up services of a device with nothing enabled.
    */
   public final synchronized ServiceInfo getServiceIf(String serviceId, boolean enabled) {
      return this.isAnyEnabled() == enabled ? (ServiceInfo)this.services.get(serviceId) : null;
   }

   public final synchronized ArrayList getAllServices() {
      ArrayList result = new ArrayList();
      result.addAll(this.services.values());
      return result;
   }

   /**
    * A local device counts as enabled even with no stored state; otherwise it is enough that one
    * stored state is true.
    */
   public final synchronized boolean isAnyEnabled() {
      if (TransportRegistry.isLocal(this.localDevice)) {
         return true;
      } else {
         Iterator iterator = this.enabledStates.keySet().iterator();

         String key;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            key = (String)iterator.next();
         } while(!(Boolean)this.enabledStates.get(key));

         return true;
      }
   }

   public final synchronized boolean isEnabled(String id) {
      boolean enabled;
      // An id with no entry counts as disabled.
      if (this.enabledStates.containsKey(id)) {
         enabled = (Boolean)this.enabledStates.get(id);
      } else {
         enabled = false;
      }

      return enabled;
   }

   /**
    * Returns true only if the explorer was enabled. If it has a record, every explorer whose inet
    * route matches that record's route is disabled as well.
    */
   public final synchronized boolean disableService(Service service) {
      String id = service.getId();
      if (this.enabledStates.containsKey(id) && (Boolean)this.enabledStates.get(id)) {
         this.enabledStates.put(id, false);
         if (this.records.containsKey(id)) {
            this.disableConflicting((DeviceInfo2)this.records.get(id));
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Writes false for each record whose inet route passes the same route check as in
    * logInetExplorers against the device's inet route. Ids that had no state before gain a false
    * entry, which then counts in the keySet() fallback of getMergedRecord. Does nothing when
    * localDevice is null.
    */
   public final synchronized void disableConflicting(DeviceInfo2 device) {
      if (this.localDevice != null) {
         InetRoute route = getInetAddress(device);
         Iterator iterator = this.records.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            InetRoute otherRoute = getInetAddress((DeviceInfo2)entry.getValue());
            boolean matches;
            if (route == null) {
               matches = otherRoute != null && !DeviceUtils.isRouteChanged(new InetRoute(), otherRoute);
            } else {
               matches = !DeviceUtils.isRouteChanged(new InetRoute(route), otherRoute);
            }

            if (matches) {
               this.enabledStates.put(entry.getKey(), false);
            }
         }
      }
   }

   public final synchronized boolean removeService(String serviceId) {
      if (this.services.containsKey(serviceId)) {
         this.services.remove(serviceId);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns true when the id is new or the stored service is not sameAs the given one; for an
    * equal service, the stored object stays and false is returned.
    */
   public final synchronized boolean addService(ServiceInfo service) {
      String serviceId = service.serviceId;
      if (this.services.containsKey(serviceId)) {
         if (!((ServiceInfo)this.services.get(serviceId)).sameAs(service)) {
            this.services.put(serviceId, service);
            return true;
         }

         return false;
      }

      this.services.put(serviceId, service);
      return true;
   }

   /**
    * Enables the explorer and returns true, or false if it was already enabled. An inet explorer
    * gets a discovery metric. The explorers metric is logged only when the inet-enabled set grew,
    * which happens exactly when this id is an inet explorer. Metric failures are logged and
    * swallowed, so the new state is kept.
    */
   public final boolean enableService(String id) {
      synchronized(this) {
         if (this.isEnabled(id)) {
            return false;
         } else {
            // This snapshot is taken before the state change, so the size comparison below can see
            // that a new inet explorer joined.
            TreeSet before = this.getInetEnabledKeys();
            this.enabledStates.put(id, true);

            try {
               if (getRecordTypes(id).contains("inet")) {
                  Log2.logMetric("INET_DISCOVERY_" + id, 1, 1.0D);
               }

               TreeSet after = this.getInetEnabledKeys();
               if (before.size() != after.size()) {
                  this.logInetExplorers(after);
               }
            } catch (Exception e) {
               Log2.debug("DeviceServicesRecord", "Caught error when generating ", e);
            }

            return true;
         }
      }
   }

   /**
    * Returns true when the explorer was newly enabled or the merge changed something. A newly
    * enabled explorer whose inet route went into its own record moves to the front of
    * priorityOrder, unless it is tclocal or not already listed. This makes the latest inet
    * explorer the one getMergedRecord prefers.
    */
   public final synchronized boolean updateService(Service service, DeviceInfo2 device) {
      boolean enabled = this.enableService(service.getId());
      // Passing this as record makes inet routes land in this explorer's entry in records instead
      // of in localDevice.
      ConnectionFactory result = mergeDeviceRecord(service, this.localDevice, device, this);
      if (enabled && result.inetRecord && !"tclocal".equals(service.getId())) {
         this.moveToFront(service.getId());
      }

      return enabled || result.changed;
   }
}
