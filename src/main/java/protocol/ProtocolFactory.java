package protocol;

import app.socket.Transport;

/**
 * Makes the protocol a server or client speaks over one transport.
 */
public interface ProtocolFactory {
    ProtocolHandler getProtocol(Transport transport);
}
