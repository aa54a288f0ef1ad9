/*
 * Wraps a base transport with a text header handshake that has to finish before payload bytes pass
 * through. On open, a client writes a POST request made of header lines and then reads the reply's
 * status line and headers. A server instead reads and validates the request, fills its service and
 * device fields from it, and queues a status reply that goes out on the first write or flush.
 * Reads pass through readResponseHeaders and writes through writeResponseHeaders, and the pending
 * flags make each side's handshake step run once. Small writes gather in a 1470-byte buffer
 * guarded by lock. An associated transport may be opened alongside this one and is closed with it.
 */
package transport;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.socket.SocketTransport;
import app.socket.Transport;
import app.socket.TransportException;
import config.ExecutorConfig;
import errors.ResponseError;
import handlers.ProtocolHandler;
import layer.LayerException;
import locator.ServiceLocator;
import model.ActivityClickListener;
import model.ConnectionState;
import model.DeviceInfo2;
import model.DeviceUtils;
import model.InetRoute;
import model.ServiceInfo;
import model.StringUtils;
import unnamed.Checks;
import util.Log2;
import util.RegistryHandle;
import util.TransportRegistry;

/**
 * WhisperLink transport layered on top of a base transport. A connection starts with an
 * HTTP/1.0 style header exchange before any payload is passed through.
 *
 * <p>Client request:
 * POST /whisperlink HTTP/1.0
 * x-amzn-dev-uuid, x-amzn-dev-name, x-amzn-dev-type, x-amzn-dev-version --Device information
 * x-amzn-cli-app-id --Client's AppID
 * x-amzn-svc-uuid, x-amzn-svc-version --Service information
 * x-amzn-protocol --Client message protocol
 * x-amzn-loc-pub-key, x-amzn-rem-pub-key --Public keys
 * x-amzn-channel, x-amzn-assoc-trans-id
 * x-amzn-connection-id, x-amzn-connection-version, x-amzn-connection-metadata
 * x-amzn-svc-hash, x-amzn-account-hint, x-amzn-amzn-dev-type
 * x-amzn-app-conn, x-amzn-ser-read-timeout
 * (empty line)
 *
 * <p>Server response:
 * HTTP/1.0 responseCode OK|Fail
 * optional headers (x-amzn-assoc-trans-port)
 * (empty line)
 *
 * <p>Response codes other than 200 are reported as errors:
 * <ul>
 * <li>400 = Unable to parse connection request
 * <li>401 = Authentication error
 * <li>404 = Remote service can't be found or started
 * <li>500 = Remote service internal error
 * <li>501 = Unsupported protocol
 * <li>503 = Server busy
 * <li>504 = WP core busy
 * <li>505 = Caller device can't be found
 * <li>506, 507 = Failed to get direct application connection
 * </ul>
 */

public final class WhisperLinkTransport extends ForwardingTransport {

    /**
     * Shared by all instances and used only to pick connection ids in the range 0 to 8191.
     */
    public static final Random random = new Random();

    public ServiceInfo service;
    public DeviceInfo2 device;
    public String clientAppId;
    public final DeviceInfo2 remoteDevice;
    public String protocol;
    /**
     * Handler built from the request's protocol header on the server side; it stays null when that
     * header is absent.
     */
    public ProtocolHandler protocolInfo;
    /**
     * Set to true by openConnection once the request has been written or read; isOpen also needs
     * the wrapped transport to be open.
     */
    public final AtomicBoolean opened = new AtomicBoolean();
    public String channel;
    /**
     * Chooses the handshake direction: a client writes the request and reads the reply, a server
     * reads the request and writes the reply.
     */
    public final boolean isClient;
    /**
     * Cleared the first time readResponseHeaders runs, or once the server has read the request, so
     * the reply is parsed at most once.
     */
    public boolean readHeadersPending;
    /**
     * Cleared when writeResponseHeaders runs; it is set back to true only when the reply write
     * fails with transport code 0 or 1.
     */
    public boolean writeHeadersPending;
    /**
     * On a client this holds the headers parsed from the reply; on a server it holds extra headers
     * to send in the reply, and stays null unless an associated port is added.
     */
    public HashMap headers;
    public StringBuilder requestBuilder;
    /**
     * Stays -1 until a status is decided; the server sends 200 if it is still -1 when the reply is
     * written.
     */
    public int responseCode;
    /**
     * Its size must match the 1470 threshold used in write and flushBuffer.
     */
    public byte[] writeBuffer;
    public int bufferedLength;
    /**
     * Guards writeBuffer and bufferedLength in write and flushBuffer.
     */
    public final Object lock = new Object();
    /**
     * Generated randomly at construction; on a server it is replaced by the request's
     * connection-id header, which makes it null if that header is missing.
     */
    public String connectionId;
    public String serviceHash;
    public int connectionVersion;
    public String connectionMetadata;
    public String accountHint;
    public String amznDeviceType;
    /**
     * Cache filled by the first successful assembleDevice call.
     */
    public DeviceInfo2 assembledDevice;
    public boolean appConnection;
    public String appConnInfo;

    /**
     * A second transport set up next to this one, by the client after a 200 reply that carries a
     * port, or by the server for a requested associated id.
     */
    public Transport associatedTransport;

    /**
     * -1 means no read-timeout header is sent with the request.
     */
    public int serverReadTimeout = -1;

    /**
     * Result of validateHeaders; it stays 0 when no TransportEndpoint service is registered.
     */
    public int validationResult;
    public Object token;
    public String localPublicKey;
    public String remotePublicKey;
    public String assocTransId;
    /**
     * Kept separate from isClient; it decides whether the request's channel and public keys are
     * adopted and how validateHeaders treats endpoints.
     */
    public final boolean server;

    /**
     * Replaces a null service or device with an empty one, so later header code can read their
     * fields without null checks. Only a client takes its app id from the locator, because a
     * server reads the app id from the request instead.
     */
    public WhisperLinkTransport(
            Transport transport,
            String assocTransId,
            ServiceInfo service,
            DeviceInfo2 device,
            DeviceInfo2 remoteDevice,
            boolean client,
            String channel,
            String protocol,
            boolean server,
            String serviceHash,
            int connectionVersion,
            String info2,
            String accountHint,
            String amznDeviceType) {
        super(transport);
        this.assocTransId = assocTransId;
        this.service = service;
        if (service == null) {
            this.service = new ServiceInfo(null, 0, (short) -1);
        }
        this.protocol = protocol;
        this.protocolInfo = null;
        this.device = device;
        if (device == null) {
            this.device = new DeviceInfo2();
        }
        if (client) {
            this.clientAppId = ServiceLocator.getInstance().getAppId();
        }

        this.remoteDevice = remoteDevice;
        this.wrapped = transport;
        this.isClient = client;
        this.channel = channel;
        this.readHeadersPending = true;
        this.writeHeadersPending = true;
        this.headers = null;
        this.requestBuilder = null;
        this.opened.set(false);
        this.responseCode = -1;
        this.server = server;
        // Allocated at 1470 bytes, the same limit write uses to choose between buffering and a
        // direct write.
        this.writeBuffer = new byte[1470];
        this.bufferedLength = 0;
        // Stored as decimal text, for example "517", and sent by the client as the connection-id
        // header.
        this.connectionId = Integer.toString(random.nextInt(8192));
        this.serviceHash = serviceHash;
        this.connectionVersion = connectionVersion;
        this.connectionMetadata = info2;
        this.accountHint = accountHint;
        this.amznDeviceType = amznDeviceType;
        this.validationResult = 0;
        this.assembledDevice = null;
        if (!this.server && ServiceLocator.getInstance().hasService(TransportEndpoint.class)) {
            // fails whenever an endpoint is registered
            Checks.notNull(ServiceLocator.getInstance().getService(TransportEndpoint.class));
            throw null;
        }

        Log2.debug(
                "TWhisperLinkTransport",
                "Created TWhisperLinkTransport.  Token?"
                        + Boolean.toString(this.token != null),
                null);
    }

    /**
     * Appends "key:value\r\n" with no space after the colon, which parseHeaders accepts because it
     * skips spaces after the colon. A null value leaves the header out entirely, so optional
     * fields such as the account hint cost nothing when unset.
     */
    public static void writeHeader(StringBuilder request, String key, String value) {
        if (value == null) {
            return;
        }

        // If the first carriage return in the value is directly followed by a line feed, the
        // header is dropped and logged rather than written.
        int pos = value.indexOf('\r');
        if (pos != -1 && pos < (value.length() - 1) && value.charAt(pos + 1) == '\n') {
            Log2.error("TWhisperLinkTransport", "Attempted inserting invalid header (contains CRLF)- " + key + ":" + value, null);
            return;
        }

        request.append(key).append(':').append(value).append("\r\n");
    }

    /**
     * Scans the registry services that pass the transport filter for one whose sid equals the
     * given uuid, then applies the security check to it. The handle is released in finally on
     * every path, including the not-found exception. The uuid must be non-null;
     * readConnectionHeaders checks this before calling.
     */
    public static void verifyService(String serviceUuid) throws TransportException {
        RegistryHandle handle = TransportRegistry.openRegistry();
        try {
            ActivityClickListener registry = (ActivityClickListener) handle.getRegistry();
            for (Object entry : registry.getServices(TransportRegistry.getServiceFilter())) {
                ServiceInfo service = (ServiceInfo) entry;
                if (serviceUuid.equals(service.sid)) {
                    checkServiceSecurity(service);
                    return;
                }
            }

            throw new TransportException("Verification failed. Service not found:" + serviceUuid);
        } finally {
            handle.release();
        }
    }

    /**
     * Translates a reply status into a ResponseError holding an internal error number, for example
     * 503 becomes 1002 and 404 becomes 1003. Any code not listed, such as 302, maps to -1. The
     * error is returned rather than thrown, so the caller decides when to throw it.
     */
    public static ResponseError errorForResponseCode(int code) {
        int error;
        String errorExplanation;

        if (code == 400) {
            error = 650;
            errorExplanation = "Sever unable to parse connection request";
        } else if (code == 501) {
            error = 605;
            errorExplanation = "Server unable to use specified connection protocols";
        } else if (code == 503) {
            error = 1002;
            errorExplanation = "Server busy. Doesn't accept new connections";
        } else if (code == 504) {
            error = 1001;
            errorExplanation = "WP Core busy. Doesn't accept new connections";
        } else if (code == 404) {
            error = 1003;
            errorExplanation = "Remote service can't be found or started.";
        } else if (code == 500) {
            error = 1004;
            errorExplanation = "Remote service internal error";
        } else if (code == 401) {
            error = 1005;
            errorExplanation = "Remote device authentication error";
        } else if (code == 505) {
            error = 1008;
            errorExplanation = "Caller device can't be found on remote device";
        } else if (code == 506 || code == 507) {
            error = 1013;
            errorExplanation = "Failed to get direct application connection";
        } else {
            error = -1;
            errorExplanation = "Unknown error returned from server";
        }

        return new ResponseError(error, errorExplanation);
    }

    /**
     * Scans line from index i with a five-state machine and puts each "name:value\r\n" pair into
     * headers. For example "a: b\r\nc:\r\n" stores a="b" and c="". Spaces before a name and after
     * the colon are skipped, but trailing spaces in a value are kept. A value is stored only when
     * a carriage return ends it. A repeated name overwrites the earlier value.
     */
    public static void parseHeaders(int i, String line, HashMap headers) {
        final int NONE = 0;
        final int FIELD_NAME = 1;
        final int FIELD_DELIM = 2;
        final int FIELD_VALUE = 3;
        final int FIELD_END = 4;

        int state = NONE;

        String name = null;
        int tokenStart = -1;
        char previous = 0;

        while (i < line.length()) {
            final char c = line.charAt(i);
            switch (state) {
                case NONE:
                    switch (c) {
                        case ' ':
                            break;
                        default:
                            state = FIELD_NAME;
                            tokenStart = i;
                            break;
                    }
                    break;
                case FIELD_NAME:
                    switch (c) {
                        case ':':
                            // The name is everything from the first non-space character up to the
                            // colon, taken as written with no case folding.
                            name = line.substring(tokenStart, i);
                            state = FIELD_DELIM;
                            tokenStart = -1;
                            break;
                    }
                    break;
                case FIELD_DELIM:
                    switch (c) {
                        case ' ':
                            break;
                        case '\r':
                            // A colon directly followed by the line end stores an empty string
                            // rather than leaving the name out.
                            headers.put(name, "");
                            state = FIELD_END;
                            break;
                        default:
                            state = FIELD_VALUE;
                            tokenStart = i;
                            break;
                    }
                    break;
                case FIELD_VALUE:
                    switch (c) {
                        case '\r':
                            headers.put(name, line.substring(tokenStart, i));
                            state = FIELD_END;
                            break;
                    }
                    break;
                case FIELD_END:
                    // After a value ends, characters are ignored until a line feed directly
                    // follows a carriage return, which starts the next header.
                    if ((c == '\n') && (previous == '\r')) {
                        state = NONE;
                        tokenStart = -1;
                    }
                    break;
            }

            ++i;
            previous = c;
        }
    }

    /**
     * Throws when the library check on the service's security value against
     * ConnectionState.ENCRYPTED holds. A client calls it before sending its request, and a server
     * calls it through verifyService.
     */
    public static void checkServiceSecurity(ServiceInfo service) throws TransportException {
        int serviceSec = service.security;
        ArrayList registeredProtocols = TransportRegistry.protocols;
        if (com.bumptech.glide.d.j(serviceSec, ConnectionState.ENCRYPTED)) {
            throw new TransportException(
                    "Cannot allow service requiring encryption over unsecure port.  Service:"
                            + service.sid);
        }
    }

    /**
     * Does nothing unless isOpen is true, so a transport whose wrapped side already closed does
     * not close its associated transport here. Pending reply headers and buffered bytes are
     * flushed first. A flush error is only logged, and the finally block still closes both
     * transports.
     */
    @Override
    public final void close() {
        if (!isOpen()) {
            return;
        }

        try {
            flush();
        } catch (TransportException e) {
            Log2.error("TWhisperLinkTransport", "Exception when flushing", e);
        } finally {
            if (associatedTransport != null) {
                associatedTransport.close();
            }
            wrapped.close();
        }

        final String dname = (remoteDevice != null) ? remoteDevice.uuid : "null";
        Log2.info(  "TWhisperLinkTransport",
                "Closing connection for Service: "+service.sid+" on Device "+dname+" isClient: "
                    + isClient + " Connection Id: "+connectionId+" Channel: "+channel,null);
    }

    /**
     * When writeResponseHeaders returns false because the peer dropped the connection, the
     * buffered bytes are neither written nor reported as an error. The wrapped transport is
     * flushed only while it is open. Any other exception from it becomes a TransportException.
     */
    @Override
    public final void flush() throws TransportException {
        if (!writeResponseHeaders()) {
            return;
        }
        flushBuffer();
        if (wrapped.isOpen()) {
            try {
                wrapped.flush();
            } catch (TransportException e) {
                throw e;
            } catch (Exception e) {
                // errors from the wrapped flush are passed to the caller
                throw new TransportException(e);
            }
        }
    }

    @Override
    public final String getDelegateInfo() {
        return wrapped.getDelegateInfo();
    }

    @Override
    public final boolean isOpen() {
        // Both conditions are needed, so a closed base transport makes this transport report
        // closed even after a completed handshake.
        return opened.get() && wrapped.isOpen();
    }

    @Override
    public final void open() throws TransportException {
        openConnection();
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws TransportException {
        // The first read on a client consumes the reply headers before payload bytes are returned.
        // It throws code 1 if the transport is not open.
        readResponseHeaders();
        return wrapped.read(buf, off, len);
    }

    @Override
    public final int readPartial(byte[] buf, int offset) throws TransportException {
        readResponseHeaders();
        return wrapped.readPartial(buf, offset);
    }

    /**
     * A closed transport is only logged here, and the wrapped transport reports any real failure.
     * If the server reply cannot be sent yet, the data is dropped silently.
     */
    @Override
    public final void write(byte[] buf, int off, int len) throws TransportException {
        if (!isOpen()) {
            Log2.info("TWhisperLinkTransport", "Transport not open, and writing", null);
        }
        if (!writeResponseHeaders()) {
            return;
        }
        synchronized (lock) {
            // Chunks larger than 1470 bytes bypass the buffer, but bytes already buffered are sent
            // first so their order is kept.
            if (len > 1470) {
                flushBuffer();
                wrapped.write(buf, off, len);
            } else {
                // For example, with 1000 bytes buffered and a write of 600, the 1000 bytes are
                // flushed and the 600 start a fresh buffer. A write that fills it to exactly 1470
                // stays buffered.
                if ((bufferedLength + len) > 1470) {
                    flushBuffer();
                }
                System.arraycopy(buf, off, writeBuffer, bufferedLength, len);
                bufferedLength += len;
            }
        }
    }

    /**
     * Runs the client's reply parsing once. The pending flag is cleared before reading, so a
     * failed read is not retried on the next call. A server returns right after clearing the flag.
     */
    public final void readResponseHeaders() throws TransportException {
        if (!isOpen()) {
            throw new TransportException(1);
        }

        if (readHeadersPending) {
            readHeadersPending = false;
        }

        else {
            return;
        }

        if (!isClient) {
            return;
        }

        headers = new HashMap();
        String response;
        try {
            Transport wrapped = this.wrapped;
            ArrayList registeredProtocols = TransportRegistry.protocols;
            // The header protocol has to talk to a base transport, so stacking two of these
            // transports is rejected.
            if (wrapped instanceof WhisperLinkTransport) {
                throw new LayerException(
                        "Must use base layer transport for reading and writing response headers");
            }
            // Uses mode 1 for the reply; the request is read and written with mode 0.
            response = new HttpHeaderProtocol(wrapped, 1).readHeaders();
        } catch (ProtocolByteException e) {
            Log2.error(
                    "TWhisperLinkTransport",
                    "Failed reading response header in HTTP. First byte: " + (int) e.code,
                    null);
            throw new TransportException(e);
        } catch (ResponseError recoverableException) {
            throw recoverableException;
        } catch (TransportException e) {
            throw e;
        } catch (LayerException e) {
            throw new TransportException(e);
        }

        // Defaults to 400 so that a missing or malformed status line ends in error 650 below.
        responseCode = 400;

        // For "HTTP/1.0 200 OK\r\n" the space search from index 5 finds index 8, so the code runs
        // from 9 up to the space at 12 and gives "200".
        if (response.startsWith("HTTP/")) {
            int codeStartPos = response.indexOf(' ', 5);
            if (codeStartPos != -1) {
                codeStartPos += 1;
                int codeEndPos;
                for (codeEndPos = codeStartPos; codeEndPos < response.length(); codeEndPos += 1) {
                    char c = response.charAt(codeEndPos);
                    if (c == ' ' || c == '\r' || c == '\n') {
                        break;
                    }
                }

                // The code is only parsed when a delimiter follows it; an unparsable code skips the headers
                boolean parseRemainingHeaders = true;
                // If the code reaches the end of the text with no delimiter, nothing is parsed,
                // and the missing line end then raises error 604.
                if (codeEndPos < response.length()) {
                    try {
                        int parsedCode = Integer.parseInt(response.substring(codeStartPos, codeEndPos));
                        // A literal -1 is logged and the default 400 is kept.
                        if (parsedCode == -1) {
                            Log2.error(
                                    "TWhisperLinkTransport",
                                    "Invalid response code in response header.",
                                    null);
                        } else {
                            responseCode = parsedCode;
                        }
                    } catch (NumberFormatException e) {
                        Log2.error(
                                "TWhisperLinkTransport",
                                "Failed to parse int!! :" + response.substring(codeStartPos, codeEndPos),
                                null);
                        parseRemainingHeaders = false;
                    }
                }

                if (parseRemainingHeaders) {
                    int lineEnd = response.indexOf("\r\n", codeStartPos);
                    if (lineEnd == -1) {
                        throw new ResponseError(604, "Invalid header format.");
                    }
                    lineEnd += 2;
                    parseHeaders(lineEnd, response, headers);
                }
            }
        }

        Log2.debug(
                "TWhisperLinkTransport",
                "First read of Client. Resp=" + responseCode + ", remote?" + (wrapped instanceof SocketTransport),
                null);

        // Any status other than 200 is thrown as its mapped error, and the reply headers are not
        // used.
        if (responseCode != 200) {
            throw errorForResponseCode(responseCode);
        } else {
            // Only a client built with an associated id opens a second transport, and only when
            // the server returned a non-empty port header. The factory for that id turns the port
            // into a route, which is opened with no timeout and no retries. openConnection opens
            // it after this method returns.
            if (assocTransId != null) {
                String remoteTransportPort = (String) headers.get("x-amzn-assoc-trans-port");
                if (!StringUtils.isEmpty(remoteTransportPort)) {
                    //Open a transport :
                    String channel = this.assocTransId;
                    TransportFactory registry = ServiceLocator.getInstance().getTransportFactory(channel);
                    if (registry == null) {
                        throw new TransportException("Could not find factory for channel :" + channel);
                    }
                    InetRoute route = registry.createChannel(remoteTransportPort);
                    Log2.debug("TTransportManager", "Route obtained from channel :"+channel+" is :"+route, null);
                    ConnectionParams connectionParams = new ConnectionParams();
                    connectionParams.channel = route;
                    connectionParams.timeoutMs = 0;
                    connectionParams.maxRetries = 0;
                    Transport transport = registry.openTransport(connectionParams);
                    if (transport == null) {
                        throw new TransportException("Could not create transport for channel :" + channel);
                    } else {
                        this.associatedTransport = transport;
                        Log2.info("TWhisperLinkTransport", "Response associated transport info :" + remoteTransportPort + ". Associated transport :" + associatedTransport, null);
                    }
                }
            }

            // The direct-connection info is kept only when this side asked for an app connection
            // and the reply carries a non-empty value.
            if ( appConnection ) {
                String appConnInfo = ( String ) headers.get( "x-amzn-app-conn-info" );
                if ( StringUtils.isEmpty( appConnInfo ) == false ) {
                    this.appConnInfo = appConnInfo;

                    Log2.info( "TWhisperLinkTransport", "Response got for the direct application connection: " + this.appConnInfo, null );
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent write and flush calls send the reply once. A client returns
     * true without writing. A server sends the status line, any extra headers and a blank line,
     * then flushes. A false result tells callers to skip their data.
     */
    public final synchronized boolean writeResponseHeaders() throws TransportException {
        if (!writeHeadersPending) {
            return true;
        }
        writeHeadersPending = false;
        if (isClient) {
            return true;
        }
        // Reached when no handshake step set a status, so the reply defaults to success.
        if (responseCode == -1) {
            responseCode = 200;
        }

        StringBuilder response = new StringBuilder(256);

        // For example this gives "HTTP/1.0 200 OK\r\n", or "HTTP/1.0 401 Fail\r\n" for any other
        // code.
        response.append("HTTP/")
                .append("1.0")
                .append(' ')
                .append(responseCode)
                .append(' ')
                .append(responseCode == 200 ? "OK" : "Fail")
                .append('\r')
                .append('\n');

        if (headers != null && headers.size() != 0) {
            Set<Map.Entry> entries = this.headers.entrySet();
            for (Map.Entry entry : entries) {
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();
                // Values are written as they are and do not pass through writeHeader's line-break
                // check.
                response.append(name).append(':').append(value).append('\r').append('\n');
            }
        }

        response.append('\r').append('\n');

        try {
            Transport wrapped = this.wrapped;
            ArrayList registeredProtocols = TransportRegistry.protocols;
            if (wrapped instanceof WhisperLinkTransport) {
                throw new LayerException(
                        "Must use base layer transport for reading and writing response headers");
            }
            new HttpHeaderProtocol(wrapped, 1).writeHeaders(response.toString());
            this.wrapped.flush();

            return true;
        } catch (TransportException e) {
            int errorCode = e.code;
            // Codes 0 and 1 re-arm the flag so that a later write or flush tries the reply again.
            // Other codes are rethrown, and the flag stays cleared.
            if (errorCode == 0 || errorCode == 1) {
                Log2.debug(
                        "TWhisperLinkTransport",
                        "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.",
                        null);
                writeHeadersPending = true;
                return false;
            } else {
                throw e;
            }
        } catch (LayerException e) {
            throw new TransportException(e);
        }
    }

    /**
     * Builds the full client request in order: the request line, device and app id, service,
     * optional protocol, keys, channel, associated id, connection fields, app-connection flag,
     * timeout, then the blank line. The security check runs after the text is built but before
     * anything is sent, so a rejected service sends no bytes.
     */
    public final void writeRequestHeaders()
            throws UnsupportedEncodingException, ResponseError, TransportException, LayerException {
        requestBuilder = new StringBuilder();

        // Write the initial POST line
        {
            requestBuilder.append("POST ").append("/whisperlink ").append("HTTP/1.0").append("\r\n");
        }

        {
            // Write the device information
            writeHeader(requestBuilder, "x-amzn-dev-uuid", device.uuid);
            writeHeader(requestBuilder, "x-amzn-dev-name", device.name);
            writeHeader(requestBuilder, "x-amzn-dev-type", String.valueOf(device.deviceType));
            writeHeader(requestBuilder, "x-amzn-dev-version", String.valueOf(device.version));

            // Write Client App Id
            writeHeader(requestBuilder, "x-amzn-cli-app-id", clientAppId);
        }

        {
            // Write service information
            writeHeader(requestBuilder, "x-amzn-svc-uuid", service.sid);
            // Written as a decimal short; the server rejects values that do not parse as a short.
            writeHeader(requestBuilder, "x-amzn-svc-version", Short.toString(service.version));
        }

        {
            // The protocol header is left out when it is null or equals "bp", so the server then
            // creates no protocol handler.
            if (protocol != null && !"bp".equals(protocol)) {
                writeHeader(requestBuilder, "x-amzn-protocol", protocol);
            }
        }

        if (token != null && ServiceLocator.getInstance().hasService(TransportEndpoint.class)) {
            // fails whenever an endpoint is registered
            Checks.notNull(ServiceLocator.getInstance().getService(TransportEndpoint.class));
            throw null;
        }

        // The keys are sent only as a pair; if either one is empty, neither is written.
        if (!StringUtils.isEmpty(localPublicKey)
                && !StringUtils.isEmpty(remotePublicKey)) {
            writeHeader(requestBuilder, "x-amzn-loc-pub-key", localPublicKey);
            writeHeader(requestBuilder, "x-amzn-rem-pub-key", remotePublicKey);
        }

        if (channel != null) {
            writeHeader(requestBuilder, "x-amzn-channel", channel);
        }

        if (assocTransId != null) {
            writeHeader(requestBuilder, "x-amzn-assoc-trans-id", assocTransId);
        }

        writeHeader(requestBuilder, "x-amzn-connection-id", connectionId);

        writeHeader(requestBuilder, "x-amzn-connection-version", String.valueOf(connectionVersion));

        writeHeader(requestBuilder, "x-amzn-connection-metadata", connectionMetadata);

        writeHeader(requestBuilder, "x-amzn-svc-hash", serviceHash);

        writeHeader(requestBuilder, "x-amzn-account-hint", accountHint);

        writeHeader(requestBuilder, "x-amzn-amzn-dev-type", amznDeviceType);

        /**
         * Sending boolean Value if transport need opening a direct application connection
         */
        if ( appConnection ) {
            // Written only when the flag is set, so the value sent is always "true".
            writeHeader( requestBuilder, "x-amzn-app-conn", new Boolean(appConnection).toString());
        }

        // A server over a socket transport applies this value as its socket read timeout.
        if (serverReadTimeout != -1) {
            writeHeader(
                    requestBuilder, "x-amzn-ser-read-timeout", Integer.toString(serverReadTimeout));
        }

        String dname = (remoteDevice != null) ? remoteDevice.uuid : "null";
        Log2.info(
                "TWhisperLinkTransport",
                "Initiating connection to Service: "+service.sid+" Connection Id: "+connectionId
                    +" Channel: "+channel+" on Device: "+dname,null);

        requestBuilder.append("\r\n");

        checkServiceSecurity(service);

        Transport wrapped = this.wrapped;
        ArrayList registeredProtocols = TransportRegistry.protocols;
        if (wrapped instanceof WhisperLinkTransport) {
            throw new LayerException(
                    "Must use base layer transport for reading and writing connection headers");
        }
        new HttpHeaderProtocol(wrapped, 0).writeHeaders(requestBuilder.toString());
        // Flushed so that the server receives the whole request before the client blocks on
        // reading the reply.
        this.wrapped.flush();
        Log2.debug("TWhisperLinkTransport", "headers written", null);
    }

    /**
     * Returns the cached result after the first call, and throws while the device uuid is still
     * null. A peer without a service hash gets only uuid, account hint, name and version, with no
     * routes or type. Otherwise the channel's factory derives a route from the connection metadata
     * and the wrapped transport. The routes map holds at most one entry keyed by channel, and it
     * is left unset when no factory exists.
     */
    public final DeviceInfo2 assembleDevice() {
        if (assembledDevice != null) {
            return assembledDevice;
        }

        if (device.uuid == null) {
            throw new IllegalStateException("Cannot assemble device with a null UUID");
        }
        assembledDevice = new DeviceInfo2();
        assembledDevice.uuid = device.uuid;
        assembledDevice.accountHint = accountHint;
        assembledDevice.name = device.name;
        assembledDevice.setVersion(device.version);

        if (StringUtils.isEmpty(serviceHash)) {
            Log2.debug(
                    "TWhisperLinkTransport",
                    "Connection from an older device. Cannot assemble device from header",
                    null);
            return assembledDevice;
        }

        TransportFactory registry = ServiceLocator.getInstance().getTransportFactory(channel);
        if (registry != null) {
            InetRoute tcpChan = registry.openChannel(connectionMetadata, wrapped);
            HashMap<String, InetRoute> chanMap = new HashMap();
            if (tcpChan != null) {
                // A null route leaves an empty map rather than no map.
                chanMap.put(channel, tcpChan);
            }
            assembledDevice.routes = chanMap;
        }
        assembledDevice.setDeviceType(device.deviceType);
        DeviceUtils.setAmznDeviceType(assembledDevice, amznDeviceType);

        return assembledDevice;
    }

    /**
     * Opens the base transport if needed, then does nothing more when the handshake already ran. A
     * client writes its request and a server reads the incoming request. Only a client then reads
     * the reply and opens any associated transport.
     */
    public final void openConnection() throws TransportException {
        if (!wrapped.isOpen()) {
            wrapped.open();
        }

        if (opened.get()) {
            return;
        }

        if (isClient) {
            try {
                writeRequestHeaders();
            } catch (UnsupportedEncodingException e) {
                throw new TransportException(e);
            } catch (ResponseError recoverableException) {
                throw recoverableException;
            } catch (LayerException e) {
                Log2.warning("TWhisperLinkTransport", "Open Failure", e);
                throw new TransportException(e);
            }
        } else {
            try {
                readConnectionHeaders();
            } catch (ResponseError recoverableException) {
                throw recoverableException;
            } catch (LayerException e) {
                Log2.error("TWhisperLinkTransport", "Server open error", e);
                throw new TransportException(e);
            }
        }
        // Has to be set before readResponseHeaders, which throws code 1 when isOpen is false. If
        // that read then fails, the flag stays true.
        opened.set(true);

        {
            // The client reads the response after writing its request
            if (isClient) {
                readResponseHeaders();
                if (associatedTransport != null) {
                    // Opened only after a 200 reply, because readResponseHeaders throws on any
                    // other status first.
                    associatedTransport.open();
                }
            }
        }
    }

    /**
     * Server side of the handshake: reads the raw request, checks it and fills in service, device
     * and connection fields. Every rejection first sends a reply with status 400, 401 or 501
     * through writeResponseHeaders, then throws. The status 200 chosen here goes out on the first
     * write or flush.
     */
    public final void readConnectionHeaders() throws TransportException {
        String header;
        HashMap map = new HashMap(10);
        try {
            Transport wrapped = this.wrapped;
            ArrayList registeredProtocols = TransportRegistry.protocols;
            if (wrapped instanceof WhisperLinkTransport) {
                throw new LayerException(
                        "Must use base layer transport for reading and writing connection headers");
            }
            header = new HttpHeaderProtocol(wrapped, 0).readHeaders();
            this.readHeadersPending = false;
        } catch (ProtocolByteException e) {
            // An unreadable request is answered with 400 before the failure is passed up.
            this.responseCode = 400;
            writeResponseHeaders();
            throw new TransportException(e);
        } catch (TransportException e) {
            // Transport code 5 is reported as error 699 instead of being wrapped.
            if (e.code == 5) {
                throw new ResponseError(699, "Remote side has terminated connection prematurely");
            } else {
                throw new TransportException(e);
            }
        } catch (LayerException e) {
            throw new TransportException(e);
        }

        int begin = header.indexOf("POST /whisperlink ");
        String sid = null;
        String dname = null;
        String uuid = null;
        String deviceType = null;
        String rdeviceType = null;
        String chan = null;
        String locPubKey = null;
        String remPubKey = null;
        String protocolStr = null;
        String assocTransId = null;
        String appConn = null;

        if (begin != -1) {
            // "POST /whisperlink " is 18 characters, so begin moves past it, and the headers start
            // after the next line end. Without that prefix all fields stay null, and the request
            // is rejected below with 400.
            begin += 18;
            if (begin != -1) {
                int lineEnd = header.indexOf("\r\n", begin);
                if (lineEnd == -1) {
                    throw new ResponseError(604, "Invalid header format.");
                }
                lineEnd += 2;
                String searchKey = "x-amzn-connection-id";
                parseHeaders(lineEnd, header, map);
                this.connectionId = (String) map.get(searchKey);
                String format = "Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s";
                Log2.info("TWhisperLinkTransport",
                        String.format(format, map.get("x-amzn-dev-uuid"), map.get("x-amzn-svc-uuid"), this.connectionId, map.get("x-amzn-channel")),
                        null);
                protocolStr = (String) map.get("x-amzn-protocol");
                assocTransId = (String) map.get("x-amzn-assoc-trans-id");
                try {
                    // A validation failure answers 401 and rethrows the same exception.
                    validationResult = validateHeaders(map);
                } catch (Exception ex) {
                    Log2.warning("TWhisperLinkTransport", "Exception validating headers:", ex);
                    responseCode = 401;
                    writeResponseHeaders();
                    throw ex;
                }
                sid = (String) map.get("x-amzn-svc-uuid");
                dname = (String) map.get("x-amzn-dev-name");
                uuid = (String) map.get("x-amzn-dev-uuid");
                deviceType = (String) map.get("x-amzn-dev-type");
                rdeviceType = (String) map.get("x-amzn-dev-version");
                clientAppId = (String) map.get("x-amzn-cli-app-id");
                chan = (String) map.get("x-amzn-channel");
                locPubKey = (String) map.get("x-amzn-loc-pub-key");
                remPubKey = (String) map.get("x-amzn-rem-pub-key");
                serviceHash = (String) map.get("x-amzn-svc-hash");
                connectionMetadata = (String) map.get("x-amzn-connection-metadata");
                accountHint = (String) map.get("x-amzn-account-hint");
                amznDeviceType = (String) map.get("x-amzn-amzn-dev-type");
                appConn = (String) map.get( "x-amzn-app-conn" );

                String connVersion = (String) map.get("x-amzn-connection-version");
                String serverTimeoutStr = (String) map.get("x-amzn-ser-read-timeout");

                // An unparsable version clears the service hash and the other connection-info
                // fields, so assembleDevice then treats the peer as an older device.
                if (connVersion != null) {
                    try {
                        connectionVersion = Integer.valueOf(connVersion);
                    } catch (NumberFormatException nfe) {
                        Log2.error("TWhisperLinkTransport",
                                "Could not parse Connection Info Version. Info from this connection will not be used :" + nfe.getMessage(), null);
                        serviceHash = null;
                        connectionMetadata = null;
                        accountHint = null;
                        amznDeviceType = null;
                    }
                }

                if (serverTimeoutStr != null) {
                    try {
                        int serverReadTimeout = Integer.valueOf(serverTimeoutStr);
                        // Applied only on a server over a socket transport and when the value is
                        // not -1. For example "5000" sets both the stored timeout and the socket's
                        // read timeout to 5000 ms.
                        if (!isClient && serverReadTimeout != -1 &&
                                (wrapped instanceof SocketTransport)) {
                            Log2.info("TWhisperLinkTransport",
                                    "Setting the read timeout on server: " + serverReadTimeout,
                                    null);
                            SocketTransport socketTransport = (SocketTransport) wrapped;
                            socketTransport.timeout = serverReadTimeout;
                            try {
                                socketTransport.socket.setSoTimeout(serverReadTimeout);
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NumberFormatException ex) {
                        Log2.warning("TWhisperLinkTransport",
                                "Ignoring invalid serverReadTimeoutStr=" + serverTimeoutStr,
                                null);
                    }
                }
            }
        }

        // Service uuid, device name, device uuid and device type are required; the device version
        // is optional.
        if (sid == null || dname == null || uuid == null || deviceType == null) {
            responseCode = 400;
            writeResponseHeaders();
            throw new ResponseError(650, "Bad request for Connection Id: " + this.connectionId);
        }

        Log2.info("TWhisperLinkTransport",
                "Connection accepted for: sid: "+sid+" UUID: "+uuid+" APPID: "+
                    clientAppId+" Device Type: "+deviceType+" Connection Id: "+
                    this.connectionId+" Channel: "+chan,null);

        // A service that is not registered or fails the security check is answered with 401.
        try {
            verifyService(sid);
        } catch (Exception ex) {
            responseCode = 401;
            writeResponseHeaders();
            throw ex;
        }

        // Set to success here, but the number parsing and protocol steps below can still replace
        // it with 400 or 501.
        responseCode = 200;
        this.service.sid = sid;
        this.device.uuid = uuid;
        this.device.name = dname;
        try {
            // For example a device type of "abc" is answered with 400 and raises error 650.
            this.device.setDeviceType(Integer.parseInt(deviceType));
            if (rdeviceType != null) {
                this.device.setVersion(Integer.parseInt(rdeviceType));
            }
        } catch (NumberFormatException e) {
            responseCode = 400;
            writeResponseHeaders();
            throw new ResponseError(650, "Bad request for Connection Id: " + this.connectionId);
        }
        this.assocTransId = assocTransId;
        // The server creates the associated transport for the requested id and adds its port to
        // the reply headers, which are sent on the first write or flush.
        if (assocTransId != null) {
            //Return the associated transport :
            ExecutorConfig associatedTransportInfo = RokuTvHelper.createTransportForChannel(assocTransId);
            associatedTransport = (Transport) associatedTransportInfo.first;
            String remoteTransportPort = (String) associatedTransportInfo.second;
            Log2.info("TWhisperLinkTransport", "Associated transport requested :"+assocTransId+". Associated transport :"+associatedTransport+": string :"+remoteTransportPort, null);
            if (!StringUtils.isEmpty(remoteTransportPort)) {
                if (this.headers == null) {
                    this.headers = new HashMap(1);
                }
                this.headers.put("x-amzn-assoc-trans-port", remoteTransportPort);
            }
        }

        // An unknown protocol is answered with 501, and any associated transport already created
        // is closed and cleared before error 605 is thrown.
        if (protocolStr != null) {
            this.protocol = protocolStr;
            this.protocolInfo = TransportRegistry.createProtocolHandler(protocolStr, this);
            if (this.protocolInfo == null) {
                this.responseCode = 501;
                writeResponseHeaders();
                if (associatedTransport != null) {
                    associatedTransport.close();
                    associatedTransport = null;
                }
                throw new ResponseError(605, "Unsupported Protocol: " + this.protocol);
            }
        }

        // Channel and keys from the request are adopted only when the server flag is set, and keys
        // only as a non-empty pair.
        if (this.server) {
            // 'null' means there was no 'channel' HTTP header
            if (!StringUtils.isEmpty(chan)) {
                this.channel = chan;
            }

            if (!StringUtils.isEmpty(locPubKey)
                    && !StringUtils.isEmpty(remPubKey)) {
                localPublicKey = locPubKey;
                remotePublicKey = remPubKey;
            }
        }

        if( appConn != null ) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other value
            // turns the flag off.
            appConnection = Boolean.parseBoolean( appConn );
        }
    }

    /**
     * Requires the service and device uuid headers and checks that a version header, if present,
     * parses as a short. For example "40000" exceeds 32767 and raises error 601. A non-empty
     * channel is adopted on a server. Returns 0 when no TransportEndpoint service is registered.
     * Otherwise a server holding a token gets its stored validationResult.
     */
    public final int validateHeaders(HashMap headerFields) throws TransportException {
        if (((String) headerFields.get("x-amzn-svc-uuid")) == null) {
            throw new ResponseError(602, "Invalid ServiceID in header");
        }

        if (((String) headerFields.get("x-amzn-dev-uuid")) == null) {
            throw new ResponseError(603, "Invalid Device UUID in header");
        }

        if (headerFields.containsKey("x-amzn-svc-version")) {
            try {
                Short.valueOf((String) headerFields.get("x-amzn-svc-version"));
            } catch (NumberFormatException e) {
                throw new ResponseError(601, "Invalid version in header");
            }
        }

        String chan = (String) headerFields.get("x-amzn-channel");

        if (!StringUtils.isEmpty(chan)) {
            if (this.server) {
                this.channel = chan;
            }
        }
        Log2.debug("TWhisperLinkTransport", "validateHeaders channel:"+channel+";delegate:"+wrapped, null);

        if (ServiceLocator.getInstance().hasService(TransportEndpoint.class)) {
            if ((this.token == null) || !this.server) {
                // fails whenever an endpoint is registered without a token on the server side
                Checks.notNull(ServiceLocator.getInstance().getService(TransportEndpoint.class));
                throw null;
            }
            return this.validationResult;
        }

        return 0;
    }

    /**
     * Writes the buffered bytes in one call and starts a new 1470-byte array. It does nothing when
     * the buffer is empty.
     */
    public final void flushBuffer() throws TransportException {
        synchronized (lock) {
            if (bufferedLength > 0) {
                wrapped.write(writeBuffer, 0, bufferedLength);
                writeBuffer = new byte[1470];
                bufferedLength = 0;
            }
        }
    }
}
