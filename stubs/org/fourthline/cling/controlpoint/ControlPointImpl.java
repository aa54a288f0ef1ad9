// Stand-in for Cling UPnP (not served): an SSDP search: an M-SEARCH over UDP, the answers' LOCATION and USN handed to
// the registry. The address searched is a setting: system properties cling.ssdp.address (default the
// multicast group 239.255.255.250) and cling.ssdp.port (default 1900); tests and runs point it at 127.0.0.1.
package org.fourthline.cling.controlpoint;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.RegistryImpl;

public class ControlPointImpl implements ControlPoint {
    private static final Logger log = Logger.getLogger(ControlPointImpl.class.getName());

    private final RegistryImpl registry;

    public ControlPointImpl(RegistryImpl registry) {
        this.registry = registry;
    }

    public void search() {
        search(3);
    }

    public void search(int mxSeconds) {
        Thread thread = new Thread(() -> runSearch(mxSeconds), "cling-ssdp-search");
        thread.setDaemon(true);
        thread.start();
    }

    private void runSearch(int mxSeconds) {
        String host = System.getProperty("cling.ssdp.address", "239.255.255.250");
        int port = Integer.getInteger("cling.ssdp.port", 1900);
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + mxSeconds + "\r\n"
                + "ST: ssdp:all\r\n\r\n";
        try (MulticastSocket socket = new MulticastSocket(0)) {
            socket.setTimeToLive(4);
            byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), port));
            // Answers are read only on this search's own socket and only until MX + 1 seconds have
            // passed (4 s for search()), and later answers are lost. Cling keeps receiving answers
            // on its router for as long as it runs.
            long deadline = System.currentTimeMillis() + (mxSeconds + 1) * 1000L;
            byte[] buffer = new byte[8192];
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) break;
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                received(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log.warning("SSDP search on " + host + ":" + port + " failed: " + e);
        }
    }

    /** Reads one search answer: "HTTP/1.1 200 OK" then headers (LOCATION, USN, CACHE-CONTROL). */
    private void received(String message) {
        String[] lines = message.split("\r?\n");
        if (lines.length == 0 || !lines[0].startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<>();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
        }
        String location = headers.get("LOCATION");
        String usn = headers.get("USN");
        if (location == null || usn == null || !usn.startsWith("uuid:")) return;
        int end = usn.indexOf("::");
        UDN udn = UDN.valueOf(end < 0 ? usn : usn.substring(0, end));
        Integer maxAge = null;
        String cache = headers.get("CACHE-CONTROL");
        if (cache != null && cache.contains("max-age=")) {
            try {
                // Only a max-age value that stands alone parses. "max-age=1800, no-cache" fails
                // here and leaves maxAge null, while Cling reads the number out of such a header.
                maxAge = Integer.valueOf(cache.substring(cache.indexOf("max-age=") + 8).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        try {
            registry.discovered(udn, new URL(location), maxAge);
        } catch (Exception e) {
            log.warning("Ignoring search answer with bad LOCATION " + location);
        }
    }
}
