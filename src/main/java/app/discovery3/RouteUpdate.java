/*
 * Pairs a DeviceInfo2 with a map of attributes and has no behavior of its own.
 */
package app.discovery3;

import java.util.Map;

import data.DeviceInfo2;

public final class RouteUpdate {
   public DeviceInfo2 device;
   public Map attributes;
}
