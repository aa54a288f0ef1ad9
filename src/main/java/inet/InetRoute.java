package inet;

/** A local network route as NetworkRouteTask (kind 2) builds it: addresses, ports and the endpoint uri. */
public class InetRoute {
    public String macAddress;
    public String ipv4;
    public String ipv6;
    public String uri;
    public int unsecurePort = -1;
    public int securePort = -1;
    /** Whether unsecurePort (0) and securePort (1) were set. */
    public final boolean[] isSet = new boolean[2];

    public void copyPortsFrom(InetRoute other) {
        if (other == null) return;
        unsecurePort = other.unsecurePort;
        securePort = other.securePort;
        isSet[0] = other.isSet[0];
        isSet[1] = other.isSet[1];
    }
}
