package transport;

import protocol.ProtocolException;

/**
 * Protocol error that carries the unexpected byte that was read.
 */
public final class StreamEndException extends ProtocolException
{
    /**
     * The byte that was read where a different one was expected.
     */
    public final byte code;

    public StreamEndException(String epage, byte byte0) {
        super(epage);
        this.code = byte0;
    }
}
