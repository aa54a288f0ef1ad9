package transport;

import java.util.Hashtable;
import app.socket.Transport;
import app.socket.TransportException;

/**
 * Transport that is always open but can be neither read nor written.
 */
public final class CacheTransport extends Transport
{
    public static final Hashtable registry = new Hashtable();

    /**
     * Only stored; read and write do not use it.
     */
    public final String name;

    public CacheTransport(String name)
    {
        this.name = name;
    }

    @Override
    public final void open() { }

    @Override
    public final boolean isOpen() {
        // Stays true even after close, since close does nothing.
        return true;
    }

    @Override
    public final int read(byte[] buff, int ofs, int len) throws TransportException {
        // Any read fails; callers must not read this transport.
        throw new TransportException("Should not be read!!");
    }

    @Override
    public final void write(byte[] buff, int ofs, int len) {
        // Thrown through sneakyThrow because write declares no checked exception.
        throw sneakyThrow(new TransportException("Should not be written to!!"));
    }
    
    @Override
    public final void close() { }

    // rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
