// Stand-in for Cling UPnP (not served): a UPnP device type, "urn:<namespace>:device:<type>:<version>".
package org.fourthline.cling.model.types;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * There is no equals or hashCode here, so two DeviceTypes parsed from the same string are unequal.
 * Cling compares them by namespace, type and version.
 */
public class DeviceType {
    public static final Pattern PATTERN =
            Pattern.compile("urn:([a-zA-Z0-9\\-\\.]+):device:([a-zA-Z_0-9\\-]{1,64}):([0-9]+).*");

    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public static DeviceType valueOf(String s) {
        Matcher matcher = PATTERN.matcher(s.trim());
        if (!matcher.matches()) throw new IllegalArgumentException("Can't parse device type string: " + s);
        return new DeviceType(matcher.group(1), matcher.group(2), Integer.parseInt(matcher.group(3)));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
