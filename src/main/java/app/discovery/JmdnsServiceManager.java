/*
 * Tracks discovered mDNS records and per-device service lists, and turns service events into
 * device and service updates. processServiceAdded compares a parsed service name with
 * MdnsRecordCache and sets the parsed record's version: 3 asks for a full exchange, and 2 marks a
 * complete record whose hash is known to the local hash table. processServiceResolved decodes the
 * TXT properties into a DeviceInfo2 and a ServiceInfo, and calls exchangeServices only when both
 * succeed. exchangeServices stores the resulting DeviceServices in devices, marks the record
 * completed, sets its version to 1, and notifies the delegate when something changed.
 */
package app.discovery;

import android.database.Cursor;
import android.util.Log;
import app.core.DiscoveryDelegate;
import app.discovery.events.MdnsServiceEvent;
import app.discovery.events.MdnsServiceInfoImpl;
import app.discovery3.DiscoveryConfig;
import app.discovery3.DiscoveryStore;
import app.discovery3.ServiceRegistry;
import app.log.Log2;
import app.log.TransportRegistry;
import app.mdns.ResolvedService;
import app.model.DeviceInfo2;
import app.model.DeviceServices;
import app.model.DeviceUtils;
import app.model.InetRoute;
import app.model.ServiceFlag;
import app.model.ServiceInfo;
import app.model.StringUtils;
import app.platform.PlatformCoreManager;
import app.service.DataService;
import app.service.ServiceLocator;
import app.storage.HashServicesProvider;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import net.belvelio.discovery.MdnsServiceInfo;
import net.belvelio.discovery.ServiceEvent;
import unnamed.KeyFactory;

public final class JmdnsServiceManager {

    /**
     * Maps device uuid to its last DeviceServices; both writers in this class hold this object's
     * monitor.
     */
    public HashMap devices;

    public DiscoveryStore store;
    public ServiceRegistry serviceRegistry;
    public DiscoveryConfig discoveryConfig;
    public SignalGate gate;
    public MdnsRecordCache recordCache;

    public final synchronized void clearCache() {
        Log2.info("JmdnsServiceManager", "clearCacheForDiscoveryManager2()", null);
        devices.clear();
    }

    /**
     * Clears only the mDNS record cache and leaves the devices map alone; clearCache does the
     * reverse.
     */
    public final synchronized void clearDiscoveredCache() {
        recordCache.clear();
    }

    /**
     * Returns a stored device only when the cached record is complete and matches in hash and
     * sequence and the store holds the device. Otherwise it updates or adds the record and returns
     * null so the caller asks for resolution. Throws IllegalArgumentException when the name cannot
     * be parsed.
     */
    public final DeviceInfo2 processServiceAdded(String serviceName) {
        StringBuilder sb = new StringBuilder();
        sb.append("processServiceAdded ");
        String prefix = KeyFactory.concat(sb.toString(), serviceName);
        AvahiMdnsRecord record = AvahiMdnsRecord.parseService(serviceName);
        if (record == null) {
            throw new IllegalArgumentException("Could not create a mdns record. Service Name:");
        }
        MdnsRecordCache cache = recordCache;
        AvahiMdnsRecord existingRecord;
        synchronized (cache) {

            // The existing record is found by the sid and uuid parsed from the name, under the
            // cache's monitor.
            existingRecord = cache.get(record.getSid(), record.getUuid());
        }
        if (existingRecord != null) {
            boolean completed = existingRecord.isCompleted();
            boolean hashMatch = existingRecord.getHash().equals(record.getHash());
            boolean sequenceMatch = record.getSequence() == existingRecord.getSequence();
            String hash = record.getHash();
            boolean knownHash;

            // Decides knownHash by looking the new hash up in the local hashservices table. It is
            // true only when a row exists whose hash column is non-empty; a missing locator, a
            // missing provider or any query exception gives false.
            ServiceLocator locator = PlatformCoreManager.getSharedInstance();
            if (locator != null) {
                HashServicesProvider hashServicesProvider = ((DataService)locator.getService(DataService.class)).core.hashServicesProvider;
                if (hashServicesProvider != null) {
                    Cursor cursor = null;
                    boolean result = false;

                    try {
                        cursor = hashServicesProvider.database.query("hashservices", new String[] { "hash" }, "hash=?", new String[] { hash }, (String)null, (String)null, (String)null);
                        if (cursor != null && cursor.moveToFirst()) {
                            result = !StringUtils.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception e) {
                        Log2.error("AndroidHashServicesProvider", "Fail to query database", e);
                    } finally {
                        if (cursor != null) {
                            // The cursor is closed in finally whether the query succeeded or not.
                            cursor.close();
                        }

                    }

                    knownHash = result;
                } else {
                    Log2.debug("DiscoveryStore", "hash service provider doesn't exist", (Throwable)null);
                    knownHash = false;
                }
            } else {
                knownHash = false;
            }



            boolean hashKnown = knownHash;
            // If the record is incomplete or its hash changed, the new record gets version 2 when
            // its hash is known and 3 otherwise. Example: a completed record whose hash changed to
            // one stored in the table gets version 2.
            if (!completed || !hashMatch) {

                Log2.debug("JmdnsServiceManager", prefix + " Known record, complete=" + completed + " sameHash=" + hashMatch, (Throwable)null);
                recordCache.update(existingRecord, record);
                record.version = hashKnown ? 2 : 3;
                return null;
            }


            // Same hash but a new sequence number forces a full exchange, version 3, even if the
            // hash is known.
            if (!sequenceMatch) {
                Log2.debug("JmdnsServiceManager", prefix + " Known record, different sequence.", (Throwable)null);
                recordCache.update(existingRecord, record);
                record.version = 3;
                return null;
            }

            // Everything matches, so the stored device is returned; the listener passes it on
            // instead of queuing a resolve.
            DeviceInfo2 device = this.store.getDevice(record.getUuid(), false);
            if (device != null) {

                Log2.debug("JmdnsServiceManager", prefix + " Known record, in DiscoveryStore.", (Throwable)null);
                return device;
            }

            Log2.debug("JmdnsServiceManager", prefix + " Known record, not in DiscoveryStore.", (Throwable)null);
            recordCache.update(existingRecord, record);
            record.version = 3;
            return null;
        }


        // A sid and uuid pair not seen before is added with version 3.
        Log2.debug("JmdnsServiceManager", prefix + " Unknown record.", (Throwable)null);
        record.version = 3;
        recordCache.add(record);
        return null;
    }

    /**
     * Works from the record cached for serviceName; without one it only logs and returns.
     */
    public final void exchangeServices(DeviceInfo2 device, String serviceName) {
        DeviceServices services = null;
        AvahiMdnsRecord record = this.recordCache.getByServiceName(serviceName);
        if (record == null) {
            Log2.warning("JmdnsServiceManager", "Cannot find the record. Service Name: " + serviceName, null);
            return;
        }
        // Version 3 goes straight to the exchange call. Any other version first tries the call
        // given the record's hash, and falls back to the same exchange call when that returns
        // null.
        if (record.version == 3) {
            Log2.info("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);
            services = com.bumptech.glide.d.n(
                    device,
                    this.discoveryConfig,
                    "inet",
                    this.serviceRegistry,
                    this.store);
        } else {
            Log2.info("JmdnsServiceManager", "Services found with known hash", null);
            // Look up services using the hash.
            services = com.bumptech.glide.d.t(
                    device,
                    record.getHash(),
                    this.store,
                    this.discoveryConfig,
                    this.serviceRegistry,
                    true);
            if (services == null) {
                services = com.bumptech.glide.d.n(
                        device,
                        this.discoveryConfig,
                        "inet",
                        this.serviceRegistry,
                        this.store);
            }
        }


        if (services != null) {
            synchronized(record) {
                // Marked completed only when services were obtained; serviceResolved then treats
                // the name as resolved, and processServiceAdded can return a stored device for it.
                record.completed = true;
            }

            List serviceList = services.services;
            if (serviceList == null) {
                Log2.error("DiscoveryStore", "Invalid input null services, can't sort", null);
            } else {
                // The list is sorted before it is stored, so the equality check below compares
                // lists in the same order.
                Collections.sort(serviceList, DiscoveryStore.SERVICE_COMPARATOR);
            }
            DeviceServices oldDls;
            synchronized (this) {
                // put returns the previous entry for the same uuid, or null for a new device.
                oldDls = (DeviceServices)this.devices.put(services.device.uuid, services);
            }
            // The delegate is notified for a new device, a changed device or a changed service
            // list; an identical re-resolution stays silent.
            if (oldDls == null || !oldDls.device.isEqual(services.device) || !oldDls.services.equals(services.services)) {
                ((DiscoveryDelegate) ((DiscoveryDelegate) this.discoveryConfig).inner).onServicesUpdated(this.serviceRegistry, services);
            }
        }

        // Set to 1 even when no services were obtained.
        record.version = 1;
    }

    /**
     * Builds a device from the resolved address, port and TXT keys, and builds a description that
     * must pass several checks. Each failed check logs and leaves its result null, and the service
     * exchange runs only when both results were built.
     */
    public void processServiceResolved(ServiceEvent event) {
        DeviceInfo2 devInfo = null;
        ServiceInfo desc = null;
        MdnsServiceEvent serviceEvent = (MdnsServiceEvent) event;
        String name = serviceEvent.name;
        MdnsServiceInfo info = serviceEvent.info;
        Object resolvedServiceLock = ResolvedService.LOCK;
        AvahiMdnsRecord cachedRecord = this.recordCache.getByServiceName(name);
        ResolvedService resolvedService = new ResolvedService();
        resolvedService.info = info;
        resolvedService.record = cachedRecord;

        // Decode the TXT record properties; a key without a value reads as "true"
        HashMap txtRecords = new HashMap<>();
        MdnsServiceInfoImpl infoImpl = (MdnsServiceInfoImpl) info;
        Map properties = infoImpl.getTextProperties();
        Set keys = properties != null ? properties.keySet() : Collections.emptySet();
        // The keys are copied into a Vector, so the loop does not walk the live key set while each
        // value is read again under the info's monitor.
        Enumeration keyEnumeration = new Vector<>(keys).elements();
        while (keyEnumeration.hasMoreElements()) {
            String key = (String) keyEnumeration.nextElement();
            String value = null;
            synchronized (infoImpl) {
                // A key with a null byte array stays in the map with a null value. NO_VALUE is
                // matched by reference, not by content.
                byte[] bytes = (byte[]) infoImpl.getTextProperties().get(key);
                if (bytes != null) {
                    if (bytes == MdnsServiceInfo.NO_VALUE) {
                        value = "true";
                    } else {
                        value = MdnsServiceInfoImpl.readUtf(bytes, 0, bytes.length);
                    }
                }
            }
            txtRecords.put(key, value);
        }
        resolvedService.txtRecords = txtRecords;

        MdnsServiceInfo resolvedInfo = resolvedService.info;
        // A break from this labelled block leaves devInfo null while still going on to the
        // description block.
        populateDevice:
        if (resolvedInfo.getInetAddresses() != null && resolvedInfo.getInetAddresses().length != 0) {
            // Only the first address is used. A textual IPv6 address such as fe80::1 moves into
            // ipv6 and leaves ipv4 null.
            String ipv4 = resolvedInfo.getInetAddresses()[0].getHostAddress();
            String ipv6;
            try {
                InetAddress address = InetAddress.getByName(ipv4);
                if (ipv4 != null) {
                    if (address instanceof Inet4Address) {
                        ipv6 = null;
                    } else if (address instanceof Inet6Address) {
                        ipv6 = ipv4;
                        ipv4 = null;
                    } else {
                        ipv4 = null;
                        ipv6 = null;
                    }
                } else {
                    ipv4 = null;
                    ipv6 = null;
                }
            } catch (Exception e) {
                Log.e("WhisperLink - RouteUtil", "Exception setting ipv4 or ipv6 address", e);
                ipv4 = null;
                ipv6 = null;
            }
            InetRoute route;
            // A route exists only when at least one of ipv4 and ipv6 is non-empty.
            if (StringUtils.isEmpty(ipv4) && StringUtils.isEmpty(ipv6) && StringUtils.isEmpty(null)) {
                route = null;
            } else {
                route = new InetRoute();
                route.hardwareAddress = null;
                route.ipv4 = ipv4;
                route.ipv6 = ipv6;
            }
            // The service's advertised port becomes the route's unsecure port.
            route.setUnsecurePort(((MdnsServiceInfoImpl) resolvedInfo).port);
            HashMap records = resolvedService.txtRecords;
            // The TXT key dpv must parse to a value other than -1, or no device is built.
            if (records != null && !records.isEmpty() && ResolvedService.parseInt(-1, (String) records.get("dpv")) != -1) {
                DeviceInfo2 device = new DeviceInfo2();
                // The uuid comes from TXT key u; when that is empty, the cached record's uuid is
                // used, and without either the device is dropped.
                String uuid = (String) records.get("u");
                if (StringUtils.isEmpty(uuid)) {
                    AvahiMdnsRecord serviceRecord = resolvedService.record;
                    if (serviceRecord == null) {
                        Log2.error("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.", null);
                        break populateDevice;
                    }
                    String recordUuid = serviceRecord.getUuid();
                    if (StringUtils.isEmpty(recordUuid)) {
                        Log2.error("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.", null);
                        break populateDevice;
                    }
                    device.uuid = recordUuid;
                } else {
                    device.uuid = uuid;
                }
                String deviceUuid = device.uuid;
                if (StringUtils.isEmpty(deviceUuid)) {
                    ArrayList transports = TransportRegistry.transports;
                } else if (deviceUuid.equals(TransportRegistry.getLocalUuid())) {
                    Log2.error("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device", null);
                    break populateDevice;
                }
                String friendlyName = (String) records.get("n");
                if (StringUtils.isEmpty(friendlyName)) {
                    // With no n key, the uuid doubles as the friendly name.
                    device.friendlyName = device.uuid;
                } else {
                    device.friendlyName = friendlyName;
                }
                // A missing or unparseable t key gives device type 0.
                device.setDeviceType(ResolvedService.parseInt(0, (String) records.get("t")));
                device.accountHint = (String) records.get("at");
                device.category = (String) records.get("c");
                device.family = (String) records.get("fy");
                if (records.containsKey("pv")) {
                    device.setProtocolVersion(ResolvedService.parseInt(0, (String) records.get("pv")));
                }
                if (!StringUtils.isEmpty("inet")) {
                    // The sp port must be positive and differ from the unsecure port. Example:
                    // port 4000 with sp 4001 adds the route under inet and sets devInfo, while sp
                    // 4000 or a missing sp gets logged and leaves devInfo null.
                    int securePort = ResolvedService.parseInt(-1, (String) records.get("sp"));
                    if (securePort > 0 && securePort != route.unsecurePort) {
                        route.setSecurePort(securePort);
                        device.addRoute(route, "inet");
                        DeviceUtils.applyExtendedInfo(device, (String) records.get("ad"));
                        devInfo = device;
                        break populateDevice;
                    }
                    Log2.error("AndroidMdnsUtil", "Unable to find secure port for Device: " + device.uuid, null);
                } else {
                    Log2.error("AndroidMdnsUtil", "Unable to create route for Device: " + device.uuid, null);
                }
            } else {
                Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
            }
        } else {
            Log2.debug("AndroidMdnsUtil", "No ipv4 address", null);
        }

        HashMap txts = resolvedService.txtRecords;
        populateDescription:
        if ((txts != null && !txts.isEmpty() ? ResolvedService.parseInt(-1, (String) txts.get("dpv")) : -1) == -1) {
            Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
        } else {
            ServiceInfo description = new ServiceInfo();
            // The sid comes from TXT key i, or otherwise from the cached record's sid.
            String sid = (String) txts.get("i");
            if (StringUtils.isEmpty(sid)) {
                AvahiMdnsRecord serviceRecord = resolvedService.record;
                if (serviceRecord == null) {
                    Log2.error("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    break populateDescription;
                }
                String recordSid = serviceRecord.getSid();
                if (StringUtils.isEmpty(recordSid)) {
                    Log2.error("AndroidMdnsUtil", "Unable to get sid for Description", null);
                    break populateDescription;
                }
                description.sid = recordSid;
            } else {
                description.sid = sid;
            }
            // Any sid other than this one literal leaves desc null.
            if (!"amzn.dmgr".equals(description.sid)) {
                Log2.info("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
            } else {
                // Each issetFlags index is set right after its field: 0 for access level, 1
                // security, 2 flags, 3 version and 4 minimum version.
                int accessLevel = description.accessLevel = ResolvedService.parseInt(0, (String) txts.get("a"));
                description.issetFlags[0] = true;
                ArrayList transports = TransportRegistry.transports;
                // The access level is ANDed with the value computed from LOCAL, PRIVATE and
                // HIDDEN, and any overlap rejects the description.
                if ((accessLevel & com.bumptech.glide.d.q(new ServiceFlag[]{ServiceFlag.LOCAL, ServiceFlag.PRIVATE, ServiceFlag.HIDDEN})) != 0) {
                    Log2.error("AndroidMdnsUtil", "Rejecting DeviceManager description, needs to be publicly accessible.", null);
                } else {
                    short version = description.version = (short) ResolvedService.parseInt(0, (String) txts.get("v"));
                    description.issetFlags[3] = true;
                    // The peer's v must be at least 2, and its mv at most 2. Example: v=3 with
                    // mv=2 is accepted, while mv=3 is rejected.
                    if (version < 2) {
                        Log2.error("AndroidMdnsUtil", "Other DeviceManager version is too low to use this version of DeviceManager", null);
                    } else {
                        description.security = ResolvedService.parseInt(0, (String) txts.get("s"));
                        description.issetFlags[1] = true;
                        description.flags = ResolvedService.parseInt(0, (String) txts.get("f"));
                        description.issetFlags[2] = true;
                        short minVersion = description.minSupportedVersion = (short) ResolvedService.parseInt(0, (String) txts.get("mv"));
                        description.issetFlags[4] = true;
                        if (minVersion <= 2) {
                            description.friendlyName = (String) txts.get("sn");
                            desc = description;
                        } else {
                            Log2.error("AndroidMdnsUtil", "Other DeviceManager requires higher version, ignoring service", null);
                        }
                    }
                }
            }
        }

        // Both results are required; a device with no valid description, or the reverse, only
        // logs.
        if (devInfo != null && desc != null) {
            this.exchangeServices(devInfo, name);
        } else {
            Log2.error("JmdnsServiceManager", "Failed to populate device or description", null);
        }
    }
}
