/*
 * Serves several jobs through one Callable, chosen by kind. Kinds 0 and 1 run a DAO's delete-all
 * statement. Kind 2 scans network interfaces for a local route. Any other kind trims, and possibly
 * rebuilds, a Resource. The target is cast to whatever type the kind needs. The scan takes the
 * first qualifying wlan or eth interface, copies ports from the shared WifiContext under its lock,
 * builds an escaped endpoint uri, and returns the route, or null when none qualifies.
 */
package app.room.query;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteStatement;

import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao_Impl;
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao_Impl;

import kotlin.Unit;
import inet.InetRoute;
import inet.StringUtils;
import logging.Log2;
import resource.Resource;
import wifi.WifiContext;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Callable;

public final class NetworkRouteTask implements Callable {
    /**
     * Cast by kind: UserAddDeviceDao_Impl for 0, UserLocalDao_Impl for 1, WifiContext for 2, and
     * Resource otherwise. A mismatch throws ClassCastException.
     */
    public final Object target;
    public int kind;

    public NetworkRouteTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 2, the interface scan.
     */
    public NetworkRouteTask(WifiContext wifiContext) {
        this(wifiContext, 2);
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                deleteAll();
                return Unit.INSTANCE;
            }
            // Kind 1 reaches the default branch of deleteAll, which works on the local DAO.
            case 1: {
                deleteAll();
                return Unit.INSTANCE;
            }
            case 2: {
                InetRoute inetRoute = null;
                WifiContext wifiContext = (WifiContext) target;
                try {
                    // Interfaces are visited in enumeration order, and the first one that yields a
                    // route wins.
                    Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                    while (interfaceEnumeration.hasMoreElements()) {
                        NetworkInterface networkInterface = interfaceEnumeration.nextElement();
                        String interfaceName = networkInterface.getName();
                        // Only names starting with wlan or eth, in any case, are considered; for
                        // example wlan0 and ETH1 match, but lo does not.
                        if (!StringUtils.isEmpty(interfaceName) && interfaceName.matches("(?i)(wlan|eth).*")) {
                            byte[] bytes = networkInterface.getHardwareAddress();
                            if (bytes == null) {
                                // Before Android 11 an interface without a hardware address is skipped
                                if (Build.VERSION.SDK_INT < 30) {
                                    continue;
                                }
                                // From Android 11 the scan continues without a MAC, so the route's
                                // macAddress stays null.
                                Log2.warning("TExternalSocketFactory", "Android 11+ does not allow to use Mac address", null);
                            }
                            String route = null;
                            String mask = null;
                            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                            while (true) {
                                // Only an IPv4 address counts; otherwise no address is used
                                if (!addresses.hasMoreElements()) {
                                    route = null;
                                    break;
                                }
                                InetAddress address = addresses.nextElement();
                                // Loopback and link-local addresses are passed over. A kept
                                // non-IPv4 address does not end the loop.
                                if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                                    route = address.getHostAddress();
                                    // Cuts the text at the last occurrence of the interface name,
                                    // dropping a scope suffix that contains it.
                                    int index = route.lastIndexOf(networkInterface.getName());
                                    if (index != -1) route = route.substring(0, index);
                                    if (address instanceof Inet4Address) {
                                        break;
                                    }
                                }
                            }
                            // Once past this check, the route is built and returned, so the search
                            // stops at this interface.
                            if (!StringUtils.isEmpty(route) || !StringUtils.isEmpty(null)) {
                                StringBuilder stringBuilder;
                                String macStr = null;
                                if (bytes != null) {
                                    stringBuilder = new StringBuilder();
                                    // Each byte becomes two lowercase hex digits joined by colons.
                                    // Formatter shows negative bytes unsigned, so {0x02,
                                    // (byte)0xAB} gives 02:ab.
                                    for (byte b : bytes) {
                                        if (stringBuilder.length() > 0) stringBuilder.append(':');
                                        stringBuilder.append(String.format("%02x", b));
                                    }
                                    macStr = stringBuilder.toString();
                                }
                                inetRoute = new InetRoute();
                                inetRoute.macAddress = macStr;
                                inetRoute.ipv4 = route;
                                inetRoute.ipv6 = null;
                                // Ports are copied from the context's localRoute while holding its
                                // lock, so the copy cannot interleave with other code synchronized
                                // on that lock.
                                synchronized (wifiContext.lock) {
                                    inetRoute.copyPortsFrom(wifiContext.localRoute);
                                }
                                // getConnectionInfo may return null, in which case ssid is null.
                                WifiManager wifiManager = (WifiManager) wifiContext.context.getSystemService("wifi");
                                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
                                boolean error = false;
                                // A route needs an address and at least one set, non-negative port
                                if (inetRoute.ipv4 == null || !((inetRoute.isSet[0] && inetRoute.unsecurePort >= 0) || (inetRoute.isSet[1] && inetRoute.securePort >= 0))) {
                                    Log2.info("RouteUtil", "Incomplete or null inet route", null);
                                    error = true;
                                }
                                // An incomplete route keeps a null uri but is still returned
                                // below.
                                if (error) mask = null;
                                else {
                                    // Backslashes and colons are escaped so they do not break the uri fields
                                    String localSsid = ssid != null ? ssid.replaceAll("\\\\", "\\\\\\\\").replaceAll(":", "\\\\:") : null;
                                    // A null or empty SSID also leaves the uri null.
                                    if (StringUtils.isEmpty(localSsid)) {
                                        Log2.info("RouteUtil", "Invalid local SSID", null);
                                    } else {
                                        String macStrOne = null;
                                        if (inetRoute.macAddress != null)
                                            macStrOne = inetRoute.macAddress.replaceAll("\\\\", "\\\\\\\\").replaceAll(":", "\\\\:");
                                        String uri = "uri:urn:inet-endpoint:" +
                                                "ssid:" + localSsid +
                                                ":mac:" + macStrOne +
                                                ":ipv4:" + inetRoute.ipv4 +
                                                ":unsec:" + inetRoute.unsecurePort +
                                                ":sec:" + inetRoute.securePort;
                                        Log2.debug("RouteUtil", "Created uri for local inet route", null);
                                        mask = uri;
                                    }
                                }
                                inetRoute.uri = mask;
                                // The SSID is fetched again only for the debug log.
                                WifiManager wiMan = (WifiManager) wifiContext.context.getSystemService("wifi");
                                WifiInfo info = wiMan.getConnectionInfo();
                                String cur = info != null ? info.getSSID() : null;
                                Log2.debug("TExternalSocketFactory", "Current SSID" + "=" + cur, null);
                                Log2.info("TExternalSocketFactory", "Valid inet route retrived on interface " + networkInterface.getName(), null);
                                return inetRoute;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the scan is logged and ends the search, falling through
                    // to the null return.
                    Log.wtf("TExternalSocketFactory", "Can't find local address", e);
                }
                Log2.warning("TExternalSocketFactory", "No valid inet route available", null);
                return null;
            }
        }
        // Other kinds lock on the Resource itself, so trim and rebuild cannot overlap other code
        // synchronized on it.
        synchronized (target) {
            // Nothing is done while writer is null, and the result is null either way.
            if (((Resource) target).writer != null) {
                ((Resource) target).trim();
                if (((Resource) target).needsRebuild()) {
                    ((Resource) target).rebuild();
                    ((Resource) target).pendingOps = 0;
                }
            }
            return null;
        }
    }

    /**
     * Kind 0 deletes through the device DAO and any other kind through the local DAO. Each branch
     * acquires the shared statement and runs it in a transaction that commits only if
     * setTransactionSuccessful is reached. The outer finally releases the statement even when the
     * transaction fails.
     */
    public final Unit deleteAll() {
        Unit unit = Unit.INSTANCE;
        switch (kind){
            case 0:{
                UserAddDeviceDao_Impl addImpl = (UserAddDeviceDao_Impl) target;
                SupportSQLiteStatement stmt = addImpl.__preparedStmtOfDeleteAll.acquire();
                try {
                    ((UserAddDeviceDao_Impl) target).__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        ((UserAddDeviceDao_Impl) target).__db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((UserAddDeviceDao_Impl) target).__db.endTransaction();
                    }
                } finally {
                    addImpl.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
            default:{
                UserLocalDao_Impl daoImpl = (UserLocalDao_Impl) target;
                SupportSQLiteStatement stmt = daoImpl.__preparedStmtOfDeleteAll.acquire();
                try {
                    ((UserLocalDao_Impl) target).__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        ((UserLocalDao_Impl) target).__db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((UserLocalDao_Impl) target).__db.endTransaction();
                    }
                } finally {
                    daoImpl.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }
    }
}
