package app.socket;

/**
 * Base of the byte transports (socket, buffered, bridged): open, read, write, flush and close.
 */
public abstract class Transport {
    public abstract boolean isOpen();

    public abstract void open() throws TransportException;

    public abstract void close();

    public abstract int read(byte[] buf, int off, int len) throws TransportException;

    public abstract void write(byte[] buf, int off, int len) throws TransportException;

    public void flush() throws TransportException {
    }
}
