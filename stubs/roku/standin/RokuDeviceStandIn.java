// Stand-in for a Roku TV on this machine (no real TV here): serves ECP over HTTP on 127.0.0.1 and answers SSDP
// M-SEARCH on a loopback UDP port, from its own state (three channels and any installed, active app, media player,
// power mode), and prints each request it gets, one line each ("ROKU POST /keypress/Up").
// Settings: system properties roku.standin.http.port (8060) and roku.standin.ssdp.port (1900), or the arguments
// --http-port=N --ssdp-port=N. Run: java roku.standin.RokuDeviceStandIn; in tests: start(httpPort, ssdpPort) / stop().
package roku.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Keeps one simulated TV's state in instance fields and serves it through two listeners that
 * start() brings up: an HTTP handler running on a cached pool of daemon threads, and an SSDP
 * receive loop on its own daemon thread. Every ECP request goes through handle(), which logs it
 * and then reads or changes the state inside a block synchronized on the instance. That is the
 * same monitor taken by install, stop and the synchronized getters. Key presses, launches and
 * /input requests drive a small player model (close, play, pause) whose position is worked out
 * from wall-clock time rather than counted. The request log has its own lock, so the SSDP thread
 * can log without waiting on the instance monitor.
 */
public class RokuDeviceStandIn {
    /** One installed channel. */
    static final class Channel {
        /**
         * Key in the channels map, and the value that /launch and /input path segments and
         * activeApp are matched against.
         */
        final String id;
        final String name;
        final String version;
        /**
         * Packed 0xRRGGBB, split into bytes by icon() for the channel's PNG.
         */
        final int color;

        Channel(String id, String name, String version, int color) {
            this.id = id;
            this.name = name;
            this.version = version;
            this.color = color;
        }
    }

    /**
     * Both servers bind only to this address, so they are reachable from this machine alone.
     */
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final int httpPort;
    private final int ssdpPort;
    private final String serial;
    private final String udn;
    private final String friendlyName = "Stand-in Roku TV";
    /**
     * Insertion order is the order /query/apps lists channels in; putting an existing id replaces
     * its entry but keeps its place.
     */
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    /** Every request line received, in order, as printed. */
    public final List<String> requests = new ArrayList<>();

    private String powerMode = "PowerOn";
    /**
     * An empty string, or any id that is not a channel, makes /query/active-app report the home
     * screen as <app>Roku</app>.
     */
    private String activeApp = "";
    private String mediaPlugin = "";
    private String mediaType = "";
    /**
     * One of "close", "play" or "pause"; mediaPlayer() prints it as the state attribute.
     */
    private String playerState = "close";
    /**
     * Wall-clock millis when play last began or resumed; position() reads it only while state is
     * "play".
     */
    private long playStartedAt;
    /**
     * Milliseconds played before the last resume, so pausing and resuming keeps the position
     * instead of restarting it.
     */
    private long playedBefore;
    /**
     * Text built from Lit_ key presses and trimmed by Backspace; read by tests through getTyped().
     */
    private final StringBuilder typed = new StringBuilder();

    /**
     * All three stay null until startServers(); stop() sets the two sockets back to null.
     */
    private HttpServer http;
    private DatagramSocket ssdp;
    private Thread ssdpThread;

    public RokuDeviceStandIn(int httpPort, int ssdpPort) {
        this.httpPort = httpPort;
        this.ssdpPort = ssdpPort;
        // One serial per HTTP port, so a second stand-in on another port is another TV.
        this.serial = String.format("SI%010d", httpPort);
        // The last group is the port padded to twelve digits, so port 8060 gives
        // uuid:29600009-5406-1005-8080-000000008060.
        this.udn = "uuid:29600009-5406-1005-8080-" + String.format("%012d", httpPort);
        // These three ids are installed on every new instance, before any server starts, so the
        // unsynchronized adds cannot race a request.
        addChannel(new Channel("12", "Netflix", "5.1.2", 0xE50914));
        addChannel(new Channel("837", "YouTube", "2.21.3", 0xFF0000));
        addChannel(new Channel("551012", "Apple TV", "1.4.8", 0x333333));
    }

    private void addChannel(Channel c) {
        channels.put(c.id, c);
    }

    /** Installs a channel, as the TV's channel store does; /query/apps lists it from then on. */
    public synchronized void install(String id, String name) {
        addChannel(new Channel(id, name, "1.0.0", 0x6A1B9A));
    }

    /**
     * The ports are bound by the time this returns, so a test can send requests at once.
     */
    public static RokuDeviceStandIn start(int httpPort, int ssdpPort) throws IOException {
        RokuDeviceStandIn tv = new RokuDeviceStandIn(httpPort, ssdpPort);
        tv.startServers();
        return tv;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = Integer.getInteger("roku.standin.http.port", 8060);
        int ssdpPort = Integer.getInteger("roku.standin.ssdp.port", 1900);
        for (String arg : args) {
            // Both prefixes are twelve characters long, so the rest is the number; a non-numeric
            // value throws NumberFormatException, and a repeated argument overrides the earlier
            // one.
            if (arg.startsWith("--http-port=")) httpPort = Integer.parseInt(arg.substring(12));
            if (arg.startsWith("--ssdp-port=")) ssdpPort = Integer.parseInt(arg.substring(12));
        }
        RokuDeviceStandIn tv = start(httpPort, ssdpPort);
        System.out.println("ROKU stand-in: ECP http://127.0.0.1:" + httpPort + "/  SSDP udp 127.0.0.1:" + ssdpPort);
        // Joining the current thread below waits forever, so the process stays up until it is
        // killed, and this hook then closes both servers.
        Runtime.getRuntime().addShutdownHook(new Thread(tv::stop));
        Thread.currentThread().join();
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getSsdpPort() {
        return ssdpPort;
    }

    public synchronized String getActiveApp() {
        return activeApp;
    }

    public synchronized String getTyped() {
        return typed.toString();
    }

    /**
     * A second call finds both fields null and does nothing; closing the datagram socket makes the
     * blocked receive throw, which ends ssdpLoop.
     */
    public synchronized void stop() {
        if (http != null) {
            // A delay of zero stops the server without waiting for open exchanges to finish.
            http.stop(0);
            http = null;
        }
        if (ssdp != null) {
            ssdp.close();
            ssdp = null;
        }
    }

    private void startServers() throws IOException {
        // Backlog of 16 pending connections; the HTTP server starts before the UDP socket is
        // bound.
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 16);
        // Handler threads are daemon, so they do not keep the JVM alive by themselves.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "roku-standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(LOOPBACK, ssdpPort));
        ssdpThread = new Thread(this::ssdpLoop, "roku-standin-ssdp");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    private void log(String line) {
        // Locks the list, not the instance, so callers that hold the instance monitor and the SSDP
        // thread that does not can both log.
        synchronized (requests) {
            requests.add(line);
        }
        System.out.println(line);
    }

    // ---- SSDP ----

    private void ssdpLoop() {
        // Works on a local copy, because stop() sets the field to null while this thread may still
        // be looping.
        DatagramSocket socket = ssdp;
        // One buffer is reused for every packet; a datagram longer than 4096 bytes is cut to fit.
        byte[] buffer = new byte[4096];
        while (socket != null && !socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                continue;
            }
            String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
            // NOTIFY and other SSDP messages are ignored without being logged.
            if (!message.startsWith("M-SEARCH")) continue;
            String st = header(message, "ST");
            // Logged before the ST check, so an M-SEARCH without that header shows as ST=null.
            log("ROKU SSDP M-SEARCH ST=" + st);
            if (st == null) continue;
            if (!st.equals("ssdp:all") && !st.equals("roku:ecp") && !st.equals("upnp:rootdevice")) continue;
            // upnp:rootdevice is echoed back; ssdp:all and roku:ecp are both answered as roku:ecp,
            // and LOCATION points at this instance's HTTP port.
            String answer = "HTTP/1.1 200 OK\r\n"
                    + "CACHE-CONTROL: max-age=3600\r\n"
                    + "ST: " + (st.equals("upnp:rootdevice") ? st : "roku:ecp") + "\r\n"
                    + "USN: " + udn + "\r\n"
                    + "LOCATION: http://127.0.0.1:" + httpPort + "/\r\n"
                    + "EXT:\r\n"
                    + "SERVER: Roku/12.0.0 UPnP/1.0 Roku/12.0.0\r\n\r\n";
            byte[] out = answer.getBytes(StandardCharsets.US_ASCII);
            try {
                // Sent unicast to the address and port the search came from.
                socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the trimmed value of the first line whose name before its first colon matches
     * case-insensitively, so "st: roku:ecp" gives "roku:ecp"; null if no line matches.
     */
    private static String header(String message, String name) {
        for (String line : message.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    // ---- HTTP (ECP) ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // Path and query are taken raw, still percent-encoded; only key names and /input values
        // get decoded further on.
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        log("ROKU " + method + " " + path + (query == null ? "" : "?" + query));
        // The request body is read and thrown away before the reply is written.
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
        }
        int status = 200;
        byte[] body = new byte[0];
        String type = "text/xml; charset=utf-8";
        // The whole dispatch holds the monitor, so an /input fetch makes every other ECP request
        // wait until the download ends.
        synchronized (this) {
            if (method.equals("GET") && path.equals("/")) {
                body = xml(deviceDescription());
            } else if (method.equals("GET") && path.equals("/query/device-info")) {
                body = xml(deviceInfo());
            } else if (method.equals("GET") && path.equals("/query/apps")) {
                body = xml(apps());
            } else if (method.equals("GET") && path.equals("/query/active-app")) {
                body = xml(activeAppXml());
            } else if (method.equals("GET") && path.startsWith("/query/icon/")) {
                // The id is the last path segment, so /query/icon/12 looks up "12"; an unknown id
                // answers 404 with no body.
                Channel c = channels.get(lastSegment(path));
                if (c == null) {
                    status = 404;
                } else {
                    body = icon(c.color);
                    type = "image/png";
                }
            } else if (method.equals("GET") && path.equals("/query/media-player")) {
                body = xml(mediaPlayer());
            } else if (method.equals("POST") && path.startsWith("/keypress/")) {
                // Decoded first, so /keypress/Lit_%20 types a space.
                keypress(URLDecoder.decode(lastSegment(path), StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.startsWith("/launch/")) {
                String id = lastSegment(path);
                if (channels.containsKey(id)) {
                    activeApp = id;
                    // Launching any known channel closes whatever the media player was showing.
                    stopMedia();
                } else {
                    status = 404;
                }
            } else if (method.equals("POST") && path.startsWith("/input/")) {
                // input() returns null when u= is missing or the fetch fails, giving 400.
                status = null == input(lastSegment(path), query) ? 400 : 200;
            } else if (method.equals("POST") && path.equals("/search/browse")) {
                // Only checks that keyword= occurs somewhere in the raw query; nothing is stored.
                status = query == null || !query.contains("keyword=") ? 400 : 200;
            } else {
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, which is how keypress and launch
        // replies go out.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /**
     * A trailing slash gives an empty string, which matches no channel.
     */
    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static byte[] xml(String text) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" + text).getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        // Ampersands are replaced first so the entities added by the later replacements are not
        // escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Prints the port as twelve hex digits in colon-separated pairs; port 8060 (0x1F7C) gives
     * 00:00:00:00:1f:7c.
     */
    private String mac() {
        String hex = String.format("%012x", httpPort);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    private String deviceDescription() {
        return "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>urn:roku-com:device:player:1-0</deviceType>\n"
                + "<friendlyName>" + esc(friendlyName) + "</friendlyName>\n"
                + "<manufacturer>Roku</manufacturer>\n"
                + "<modelDescription>Roku Streaming Player Network Media</modelDescription>\n"
                + "<modelName>Roku TV Stand-in</modelName>\n"
                + "<modelNumber>7000X</modelNumber>\n"
                + "<serialNumber>" + serial + "</serialNumber>\n"
                + "<UDN>" + udn + "</UDN>\n"
                + "</device>\n</root>\n";
    }

    private String deviceInfo() {
        return "<device-info>\n"
                + "<udn>" + udn.substring(5) + "</udn>\n"
                + "<serial-number>" + serial + "</serial-number>\n"
                + "<device-id>" + serial + "</device-id>\n"
                + "<vendor-name>Roku</vendor-name>\n"
                + "<model-name>Roku TV Stand-in</model-name>\n"
                + "<model-number>7000X</model-number>\n"
                + "<wifi-mac>" + mac() + "</wifi-mac>\n"
                + "<user-device-name>" + esc(friendlyName) + "</user-device-name>\n"
                + "<ui-software-version>12.0.0</ui-software-version>\n"
                + "<is-tv>true</is-tv>\n"
                + "<power-mode>" + powerMode + "</power-mode>\n"
                + "</device-info>\n";
    }

    private String apps() {
        StringBuilder sb = new StringBuilder("<apps>\n");
        for (Channel c : channels.values()) {
            sb.append("<app id=\"").append(c.id).append("\" type=\"appl\" version=\"").append(c.version).append("\">")
                    .append(esc(c.name)).append("</app>\n");
        }
        return sb.append("</apps>\n").toString();
    }

    private String activeAppXml() {
        Channel c = channels.get(activeApp);
        return "<active-app>" + (c == null ? "<app>Roku</app>"
                : "<app id=\"" + c.id + "\" type=\"appl\" version=\"" + c.version + "\">" + esc(c.name) + "</app>")
                + "</active-app>\n";
    }

    /**
     * Play started 2000 ms ago after 3000 ms already played gives 5000; while paused only
     * playedBefore counts.
     */
    private long position() {
        return playedBefore + (playerState.equals("play") ? System.currentTimeMillis() - playStartedAt : 0);
    }

    private String mediaPlayer() {
        // The closed player has no plugin, format or position elements.
        if (playerState.equals("close")) {
            return "<player error=\"false\" state=\"close\"/>\n";
        }
        // The plugin is the app id from the /input path; an id that is no channel is named "Media
        // Player".
        Channel c = channels.get(mediaPlugin);
        String name = c == null ? "Media Player" : c.name;
        // t=a reports mp3 audio, t=p a jpeg, and any other value, including the default v, h264
        // video in mp4.
        String format = mediaType.equals("a") ? "audio=\"mp3\" video=\"none\" container=\"mp3\""
                : mediaType.equals("p") ? "audio=\"none\" video=\"jpeg\" container=\"jpeg\""
                : "audio=\"aac\" video=\"h264\" container=\"mp4\" video_res=\"1920x1080\"";
        return "<player error=\"false\" state=\"" + playerState + "\">\n"
                + "<plugin bandwidth=\"0 bps\" id=\"" + esc(mediaPlugin) + "\" name=\"" + esc(name) + "\"/>\n"
                + "<format " + format + "/>\n"
                + "<buffering current=\"1000\" max=\"1000\" target=\"0\"/>\n"
                + "<position>" + position() + " ms</position>\n"
                + "<duration>0 ms</duration>\n"
                + "<is_live>false</is_live>\n"
                + "</player>\n";
    }

    /**
     * mediaType and playStartedAt are left as they are; input() sets both again before the next
     * play.
     */
    private void stopMedia() {
        playerState = "close";
        mediaPlugin = "";
        playedBefore = 0;
    }

    private void keypress(String key) {
        switch (key) {
            case "Home":
                activeApp = "";
                stopMedia();
                break;
            // Play toggles between play and pause, saving the position on pause and restarting the
            // clock on resume; with the player closed it does nothing.
            case "Play":
                if (playerState.equals("play")) {
                    playedBefore = position();
                    playerState = "pause";
                } else if (playerState.equals("pause")) {
                    playStartedAt = System.currentTimeMillis();
                    playerState = "play";
                }
                break;
            // PowerOff dims the display to DisplayOff rather than a deeper standby mode.
            case "PowerOff":
                powerMode = "DisplayOff";
                break;
            case "PowerOn":
                powerMode = "PowerOn";
                break;
            case "Power":
                powerMode = powerMode.equals("PowerOn") ? "DisplayOff" : "PowerOn";
                break;
            case "Backspace":
                if (typed.length() > 0) typed.setLength(typed.length() - 1);
                break;
            // Keys are matched case-sensitively; Lit_a appends "a", and keys such as Up or Select
            // change nothing beyond the log.
            default:
                if (key.startsWith("Lit_")) typed.append(key.substring(4));
        }
    }

    /** Fetches the u= URL from the phone's server; on success that media is reported as playing. */
    private String input(String appId, String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            // Keys stay encoded and only values are decoded, so + becomes a space; pairs without a
            // key are dropped and a repeated key keeps its last value.
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String url = params.get("u");
        if (url == null) return null;
        // The state changes only after the fetch succeeds, so a failed fetch leaves whatever was
        // playing untouched.
        long bytes = fetch(url);
        if (bytes < 0) return null;
        mediaPlugin = appId;
        mediaType = params.getOrDefault("t", "v");
        playedBefore = 0;
        playStartedAt = System.currentTimeMillis();
        playerState = "play";
        log("ROKU playing " + url + " (" + bytes + " bytes)");
        return url;
    }

    /**
     * Returns the number of body bytes read to the end, or -1 for a non-2xx status or any I/O
     * error, waiting up to 5 s to connect and 10 s per read.
     */
    private static long fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() / 100 != 2) return -1;
            long total = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) total += n;
            }
            return total;
        } catch (IOException e) {
            System.out.println("ROKU fetch failed " + url + ": " + e);
            return -1;
        }
    }

    /** A 48x48 PNG in the channel's colour, with a lighter frame. */
    static byte[] icon(int rgb) {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean frame = x < 3 || y < 3 || x >= size - 3 || y >= size - 3;
                int c = frame ? 0xFFFFFF : rgb;
                raw.write((c >> 16) & 0xFF);
                raw.write((c >> 8) & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        // Deflater's default output is a zlib stream, the form PNG requires for IDAT data.
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // Width and height 48 as big-endian ints, bit depth 8, colour type 2 (RGB, no alpha), then
        // default compression, filter and no interlace.
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /**
     * Writes length, type, data, then a CRC-32 computed over the type and data but not the length,
     * as PNG requires.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    /**
     * Big-endian; ByteArrayOutputStream.write keeps only the low eight bits of each shifted value.
     */
    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
