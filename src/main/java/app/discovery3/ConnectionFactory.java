/*
 * Supplies a BasicProtocol for each transport, built with this factory's two fixed flags. The
 * no-argument constructor uses secure=false and enableCache=true.
 */
package app.discovery3;

import app.socket.Transport;

import protocol.ProtocolHandler;

import protocol.BasicProtocol;
import protocol.ProtocolFactory;

public final class ConnectionFactory
implements ProtocolFactory {
    public final boolean enableCache;
    public final boolean secure;
    public ConnectionFactory() {
        this(false, true);
    }

    @Override
    public final ProtocolHandler getProtocol(Transport transport) {
        return new BasicProtocol(transport, this.secure, this.enableCache);
    }

    /**
     * The first argument sets `secure` and the second `enableCache`.
     */
    public ConnectionFactory(boolean bl, boolean bl2) {
        this.secure = bl;
        this.enableCache = bl2;
    }
}
