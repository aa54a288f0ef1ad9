package app.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transport that reads from inputStream_ and writes to outputStream_ (the shape of Thrift's
 * TIOStreamTransport); a subclass such as SocketTransport sets the streams when it opens.
 */
public abstract class BufferedTransport extends Transport {
    /**
     * Null until a subclass opens the streams, and again after close().
     */
    public InputStream inputStream_ = null;
    public OutputStream outputStream_ = null;

    @Override
    public void close() {
        // Both streams are closed and dropped; errors from closing are only logged.
        if (this.inputStream_ != null) {
            try {
                this.inputStream_.close();
            } catch (IOException iox) {
                iox.printStackTrace();
            }
            this.inputStream_ = null;
        }
        if (this.outputStream_ != null) {
            try {
                this.outputStream_.close();
            } catch (IOException iox) {
                iox.printStackTrace();
            }
            this.outputStream_ = null;
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TransportException {
        if (this.inputStream_ == null) {
            throw new TransportException(1, "Cannot read from null inputStream");
        }
        int bytesRead;
        try {
            bytesRead = this.inputStream_.read(buf, off, len);
        } catch (IOException iox) {
            throw new TransportException(0, iox);
        }
        // The end of the stream is type 4, which ForwardingTransport reports as -1.
        if (bytesRead < 0) {
            throw new TransportException(4);
        }
        return bytesRead;
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        if (this.outputStream_ == null) {
            throw sneakyThrow(new TransportException(1, "Cannot write to null outputStream"));
        }
        try {
            this.outputStream_.write(buf, off, len);
        } catch (IOException iox) {
            // Thrown through sneakyThrow because write declares no checked exception.
            throw sneakyThrow(new TransportException(0, iox));
        }
    }

    @Override
    public void flush() {
        if (this.outputStream_ == null) {
            throw sneakyThrow(new TransportException(1, "Cannot flush null outputStream"));
        }
        try {
            this.outputStream_.flush();
        } catch (IOException iox) {
            throw sneakyThrow(new TransportException(0, iox));
        }
    }

    // rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
