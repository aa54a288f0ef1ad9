package app.socket;

/**
 * Base of the byte transports (socket, buffered, bridged): open, read, write, flush and close.
 * Write, flush and readAll declare no checked exception; their TransportException is thrown
 * through sneakyThrow.
 */
public abstract class Transport {
    public abstract boolean isOpen();

    public abstract void open() throws TransportException;

    public abstract void close();

    public abstract int read(byte[] buf, int off, int len) throws TransportException;

    /**
     * Reads exactly len bytes into buf from index 0, calling read() until all are in. A read that
     * gives no bytes means the remote side has closed.
     */
    public int readAll(byte[] buf, int len) {
        int got = 0;
        try {
            while (got < len) {
                int ret = read(buf, got, len - got);
                if (ret <= 0) {
                    throw new TransportException("Cannot read. Remote side has closed. Tried to read " + len + " bytes, but only got " + got + " bytes.");
                }
                got += ret;
            }
        } catch (TransportException ex) {
            throw sneakyThrow(ex);
        }
        return got;
    }

    public abstract void write(byte[] buf, int off, int len);

    public void flush() {
    }

    /**
     * Address of the peer, or null where the transport has none.
     */
    public String getRemoteHost() {
        return null;
    }

    /**
     * Transports without a read buffer of their own give null, 0 and -1, and consume nothing.
     */
    public byte[] getBuffer() {
        return null;
    }

    public int getBufferPosition() {
        return 0;
    }

    public int getBytesRemainingInBuffer() {
        return -1;
    }

    public void consumeBuffer(int len) {
    }

    // rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
